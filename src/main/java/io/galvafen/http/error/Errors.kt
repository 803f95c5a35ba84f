package io.galvafen.http.error

/**
 * Errors made from a non-success envelope: 401 (login needed) and any other server code.
 */
object Errors {
    class AuthorizationException(val code: Int, message: String?) : RuntimeException(message)

    class ApiResponseException(val code: Int, message: String?) : RuntimeException(message)
}
