/*
 * Builds a fixed profile list and routes each edit through a child screen. onViewAttached adds an
 * avatar row and three text rows, and each row's click launches an editor through
 * viewIF.resultLauncher. The result callback then updates the row and calls refreshUser. For the
 * avatar the path is a permission request, a camera or album pick, the crop screen, the upload,
 * the avatar change request and a reload. Every subscription joins lifecycleComposite, and
 * onDestroy dismisses the avatar dialog before the base teardown.
 */
package com.ixvevex.app.viewmodel.mine

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import app.binding.ViewModelBinder
import app.dialog.EditAvatarDialog
import app.error.ErrorConsumers
import app.helper.MediaUploader
import app.helper.UserInfoHelper
import app.http.transformer.RequestTransformers
import app.permission.requestCamera
import app.permission.requestStorage
import app.ui.ViewIF

import chooser.ImageChooser

import com.ixvevex.app.dev.R
import com.ixvevex.app.entity.AddressDataEntity
import com.ixvevex.app.enum_.InputType
import com.ixvevex.app.http.request.UserInformationRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.InputInformationActivity
import com.ixvevex.app.view.mine.AddressActivity
import com.ixvevex.app.view.mine.EditAvatarActivity
import com.ixvevex.app.viewmodel.mine.item.ItemAvatarInformationVModel
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemUserInformationVModel

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import usermapper.fillFromResponse

import java.io.File

/**
 * My profile: the avatar (photo or album picture, cropped, uploaded), nickname, address and
 * description; each saved change reloads the stored user, which the mine header follows.
 */
class MyInformationVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {
    /**
     * This is a getter, not a stored value, so each read sees whatever refreshUser last saved into
     * LocalUser.
     */
    private val user get() = LocalUser.get().data
    /**
     * Lazy, so the row takes the avatar as it is when first added; after that, new avatars reach
     * it only through changeAvatar.
     */
    private val avatarVModel by lazy { ItemAvatarInformationVModel(user.avatar.orEmpty()) { avatarDialog.show() } }
    /**
     * Created on first access; the album handler is passed before the camera one.
     */
    private val avatarDialog by lazy { EditAvatarDialog(context, ::photoAlbum, ::takePhoto) }

    override fun initHeader(header: () -> ViewGroup) {
        ViewModelBinder.bind(header(), this, ItemBlackTitleHeader(getString(R.string.str_mine_my_information)) {
            viewIF.activity.finish()
        })
    }

    override fun onViewAttached(view: View) {
        // The list is fixed, so pull-to-refresh and load-more are both turned off.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableLoadMore(false)
        adapter.add(avatarVModel)
        adapter.add(createInputRow(R.string.str_nickname, user.nickname, InputType.NAME))
        // Reloads the user only when the result code equals InputType.ADDRESS.type, and rewrites
        // the row after the reload, because address() reads the refreshed user.
        adapter.add(createRow(R.string.str_mine_address, address()) { row ->
            val entity = AddressDataEntity(user.province, user.city, user.area, user.town)
            viewIF.resultLauncher.launch(AddressActivity.createIntent(context, entity)) {
                if (it.resultCode == InputType.ADDRESS.type) {
                    refreshUser { row.changeContent(address()) }
                }
            }
        })
        adapter.add(createInputRow(R.string.str_describe, user.description, InputType.DESCRIBE).apply { showLine = false })
        adapter.notifyDataChangedByDiffUtil()
    }

    /**
     * Joins province, city, area and town with no separator and treats nulls as empty, so null,
     * "A", "B", null gives "AB".
     */
    private fun address() = listOf(user.province, user.city, user.area, user.town).joinToString("") { it.orEmpty() }

    private fun createRow(@StringRes title: Int, value: String?, onClick: (ItemUserInformationVModel) -> Unit): ItemUserInformationVModel {
        // lateinit lets the click lambda refer to the row it belongs to; the lambda runs only on a
        // click, after the assignment below.
        lateinit var row: ItemUserInformationVModel
        row = ItemUserInformationVModel(getString(title), value.orEmpty()) { onClick(row) }
        return row
    }

    /**
     * A row edited on the input page of [type], which saves the text itself.
     */
    private fun createInputRow(@StringRes title: Int, value: String?, type: InputType) = createRow(title, value) { row ->
        val intent = InputInformationActivity.createIntent(context, type.type, row.name.get().orEmpty())
        viewIF.resultLauncher.launch(intent) {
            // Success is signalled by the result code equalling this row's type value, not by
            // RESULT_OK; only then are the returned "data" text shown and the user reloaded.
            if (it.resultCode == type.type) {
                row.changeContent(it.data?.getStringExtra("data"))
                refreshUser {}
            }
        }
    }

    /**
     * Reloads the user from the server into LocalUser, then runs [then].
     */
    private fun refreshUser(then: () -> Unit) {
        UserInfoHelper.fetchUserDetail()
            .doOnNext {
                // The stored user is replaced only when the fetch emits, and then runs after the
                // save, so it reads the new values through user.
                LocalUser.get().saveUser(it.fillFromResponse())
                then()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---refreshUser---"))
            .addTo(lifecycleComposite)
    }

    private fun takePhoto() {
        viewIF.activity.requestCamera {
            if (it.isOk) {
                // getExternalFilesDir can return null, and in that case an empty directory string
                // is passed on.
                val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath.orEmpty()
                crop(ImageChooser.instance.takePhotoTo(context, directory))
            }
        }
    }

    private fun photoAlbum() {
        viewIF.activity.requestStorage {
            if (it.isOk) {
                crop(ImageChooser.instance.chooseFromAlbum(context))
            }
        }
    }

    /**
     * Crops the picked picture on the crop page, then uploads it and saves it as the avatar.
     */
    private fun crop(picked: Observable<File>) {
        // The crop screen is launched from the main thread, so the emission of the picked file is
        // moved there first.
        picked.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { file ->
                val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Uri.fromFile(file).toString() else file.absolutePath
                viewIF.resultLauncher.launch(EditAvatarActivity.createIntent(context, image)) {
                    val path = it.data?.getStringExtra("data")
                    // Uploads only on RESULT_OK with a returned path; a cancelled crop leaves the
                    // avatar as it was.
                    if (it.resultCode == Activity.RESULT_OK && path != null) {
                        uploadAvatar(File(path))
                    }
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---pickAvatar---"))
            .addTo(lifecycleComposite)
    }

    private fun uploadAvatar(file: File) {
        // The upload yields the media url, which the change request stores as the avatar; map
        // keeps that url as the value so the row can show it once the server accepts.
        MediaUploader.uploadMedia(file)
            .compose(RequestTransformers.schedulerTransformer())
            .flatMap { url -> UserInfoHelper.changeUserInformation(UserInformationRequest(avatar = url)).map { url } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { url ->
                avatarVModel.changeAvatar(url)
                // The avatar row is already updated directly, so the reload needs no follow-up
                // action.
                refreshUser {}
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---uploadAvatar---"))
            .addTo(lifecycleComposite)
    }

    override fun onDestroy() {
        // Dismissed before the base teardown so the dialog is not left attached to the finishing
        // window.
        avatarDialog.dismiss()
        super.onDestroy()
    }
}
