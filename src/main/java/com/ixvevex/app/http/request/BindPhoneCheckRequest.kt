/*
 * Holds the phone number sent as JSON under the key phone.
 */
package com.ixvevex.app.http.request

import com.google.gson.annotations.SerializedName

data class BindPhoneCheckRequest(
    @SerializedName("phone")
    var phone: String? = ""
)
