/*
 * Gson model that pairs a material type code with its display name.
 */
package com.ixvevex.app.http.response

import com.google.gson.annotations.SerializedName

data class MaterialTypeResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("name")
        val name: String
)
