/*
 * Gson model of one live session. The companion status codes drive the state checks and the
 * localized label from getStatusString, while startAt is compared with the device clock.
 */
package com.ixvevex.app.http.response

import com.google.gson.annotations.SerializedName
import com.ixvevex.app.dev.R

import resource.ResourceHelper

data class LiveResponse(
        @SerializedName("cover")
        val cover: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("groupId")
        val groupId: String?,
        @SerializedName("intro")
        val intro: String,
        @SerializedName("maxNum")
        val maxNum: Int,
        @SerializedName("playUrl")
        val playUrl: String,
        @SerializedName("playback")
        val playback: String,
        @SerializedName("startAt")
        val startAt: Long,
        @SerializedName("status")
        val status: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("maxOnline")
        val maxOnline: Int,
        @SerializedName("url")
        val url: String
) {

    fun isCountDownEnd(): Boolean {
        // startAt is in seconds and the clock is in milliseconds, so startAt is scaled first:
        // startAt 90 becomes 90000 ms, and the countdown counts as ended once the clock passes
        // that.
        return System.currentTimeMillis() > startAt.times(1000)
    }

    fun isLiveEnd(): Boolean {
        return status == END
    }

    fun getStatusString(): String {
        // Only END and BEGAN get their own labels. NOT_BEGIN and any unlisted code, such as 3,
        // fall to the else branch and show the to-be-begin string.
        return when (status) {
            END -> {
                ResourceHelper.getString(R.string.str_end)
            }
            BEGAN -> {
                ResourceHelper.getString(R.string.str_living)
            }
            else -> {
                ResourceHelper.getString(R.string.str_to_be_begin)
            }
        }
    }


    /**
     * 未开始
     */
    fun isLiveNotBegin(): Boolean {
        return status == NOT_BEGIN
    }

    /**
     * 已开始
     */
    fun isLiving(): Boolean {
        return status == BEGAN
    }

    companion object {
        const val NOT_BEGIN = 0
        const val BEGAN = 1
        const val END = 2
    }
}
