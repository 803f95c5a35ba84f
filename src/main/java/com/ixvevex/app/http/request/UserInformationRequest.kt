package com.ixvevex.app.http.request

/**
 * Profile changes; only the fields set are sent (Gson leaves nulls out). identityId is a
 * UserProfessionsResponse id; province/city/area are display names, town the detail line.
 */
data class UserInformationRequest(
    var name: String? = null,
    var remark: String? = null,
    var birthday: String? = null,
    var province: String? = null,
    var city: String? = null,
    var gender: Int? = null,
    var area: String? = null,
    var identityId: String? = null,
    var town: String? = null,
    var avatar: String? = null
)
