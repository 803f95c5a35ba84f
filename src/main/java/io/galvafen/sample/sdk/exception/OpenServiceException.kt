package io.galvafen.sample.sdk.exception

/**
 * A failure of an open SDK (WeChat sign-in or share): the SDK's [channel], its [errorCode] and
 * [errorMsg].
 */
class OpenServiceException(
    val channel: String,
    val errorCode: Int,
    val errorMsg: String,
    message: String?
) : Exception(message)
