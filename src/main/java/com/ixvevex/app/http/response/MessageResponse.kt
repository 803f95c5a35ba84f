/*
 * Gson model of a message, with defaults on every field, so absent JSON keys keep them.
 */
package com.ixvevex.app.http.response

import com.google.gson.annotations.SerializedName

data class MessageResponse(
        @SerializedName("content") var content: String? = "",
        @SerializedName("createdAt") var createdAt: Long? = 0,
        @SerializedName("title") var title: String? = "",
        @SerializedName("type") var type: Int? = 0
)
