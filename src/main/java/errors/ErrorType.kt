/*
 * Fixed error kinds, each with a numeric code and the message shown to the user, both read through
 * the ErrorInfo properties.
 */
package errors

import l0.ErrorInfo

/**
 * The errors AppExceptionMapper gives to failures that are not the server's own answer.
 */
enum class ErrorType(override val key: Int, override val value: String) : ErrorInfo {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "数据解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后再试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后再试")
}
