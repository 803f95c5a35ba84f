/*
 * Defines the ObjectBox entity that holds one user's profile fields. Its companion uses
 * TableOperations to read the first stored row and to insert rows.
 */
package com.ixvevex.app.database.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import persistence.TableOperations

@Entity
class UserInfoTable {
    /**
     * An id of 0 marks an object that ObjectBox has not stored yet, and ObjectBox assigns a new id
     * when it is put.
     */
    @Id
    var id: Long = 0
    var province: String? = null
    var town: String? = null
    var plantField: String? = null
    var description: String? = null
    var gender: Int? = null
    var nickname: String? = null
    var phone: String? = null
    var userId: Long = 0
    var createdAt: Long? = null
    var avatar: String? = null
    var area: String? = null
    var isExpert: Boolean? = null
    var professionDesc: String? = null
    var identity: List<String>? = null
    var isVipFarmer: Boolean? = null
    var name: String? = null
    var anchor: Boolean? = null
    var city: String? = null
    var birthdayString: String? = null
    var address: String? = null

    companion object : TableOperations<UserInfoTable> {
        override val tableClass: Class<UserInfoTable> by lazy { UserInfoTable::class.java }

        /**
         * Returns the first result of query(). When there is none, it returns a new unsaved
         * instance with id 0 that is not written to the box.
         */
        fun queryFirstOrNew() = query().findFirst() ?: UserInfoTable()

        fun insertEntity(entity: UserInfoTable) = insert(entity)
    }
}
