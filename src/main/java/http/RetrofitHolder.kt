package http

import retrofit2.Retrofit

/**
 * Holds the app's Retrofit client, built by HttpApplicationInitializer.
 */
object RetrofitHolder {
    lateinit var retrofit: Retrofit
}
