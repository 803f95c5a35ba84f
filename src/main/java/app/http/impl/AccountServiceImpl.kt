package app.http.impl

import app.http.service.AccountService
import http.RetrofitHolder

/**
 * The account endpoints (AccountService) over the app's Retrofit client.
 */
class AccountServiceImpl private constructor(api: AccountService) : AccountService by api {
    companion object {
        fun get() = AccountServiceImpl(RetrofitHolder.retrofit.create(AccountService::class.java))
    }
}
