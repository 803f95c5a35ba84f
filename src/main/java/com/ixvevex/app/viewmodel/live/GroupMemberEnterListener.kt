/*
 * Turns member-join events of the live course's chat group into hint lines in the host's comment
 * list, skipping the local user's own join. It then marks the comment list as not empty.
 */
package com.ixvevex.app.viewmodel.live

import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class GroupMemberEnterListener(private val hostVModel: LiveCourseLivingVModel) : V2TIMGroupListener() {

    override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
        super.onMemberEnter(groupID, memberList)

        // Joins of the user's other groups are not shown here.
        if (memberList.isNullOrEmpty() || groupID != hostVModel.live.groupId) {
            return
        }

        memberList.filterNot { it.userID == LocalUser.get().getUserKey().toString() }
            .map {
                val message = hostVModel.getString(R.string.str_enter_group_hint, it.nickName)
                ItemLiveMessageFullscreenVModel(message)
            }
            .forEach {
                // Each hint is added and diffed on its own, so the list refreshes once for each
                // member who joined.
                hostVModel.commentVModel.adapter.apply {
                    add(it)
                    notifyDataChangedByDiffUtil()
                }
            }

        hostVModel.isCommentEmpty.set(false)
    }
}
