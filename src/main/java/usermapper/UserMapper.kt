/*
 * Copies the server profile field by field onto the object that UserInfoTable.load() returns.
 * Fields not set here keep whatever that object already held. Nothing is written here; the caller
 * has to save the result.
 */
package usermapper

import com.ixvevex.app.database.table.UserInfoTable
import com.ixvevex.app.http.response.UserInformationResponse

/**
 * The stored user row (UserInfoTable.load(), so saving replaces it) filled from the server's
 * profile; userId is the server's user id.
 */
fun UserInformationResponse.fillFromResponse(): UserInfoTable = UserInfoTable.load().apply {
    // A missing server id becomes 0.
    userId = this@fillFromResponse.id ?: 0
    nickname = this@fillFromResponse.nickname
    avatar = this@fillFromResponse.avatar
    phone = this@fillFromResponse.phone
    birthdayString = this@fillFromResponse.birthdayString
    anchor = this@fillFromResponse.anchor
    identity = this@fillFromResponse.identity
    name = this@fillFromResponse.name
    gender = this@fillFromResponse.gender
    description = this@fillFromResponse.description
    plantField = this@fillFromResponse.plantField
    province = this@fillFromResponse.province
    city = this@fillFromResponse.city
    area = this@fillFromResponse.area
    town = this@fillFromResponse.town
    address = this@fillFromResponse.address
    professionDesc = this@fillFromResponse.professionDesc
    isExpert = this@fillFromResponse.isExpert
    isVipFarmer = this@fillFromResponse.isVipFarmer
    // Each remaining field is copied across as it is, with no merging with the value already
    // stored.
    createdAt = this@fillFromResponse.createdAt
}
