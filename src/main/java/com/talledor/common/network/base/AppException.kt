/*
 * Exception carrying a numeric code, a message for the user and a separate log string.
 */
package com.talledor.common.network.base

import l0.ErrorInfo

class AppException : Exception {
    var errCode: Int
    var errorMsg: String // 异常对应的错误提示
    var errorLog: String?
    constructor(error: ErrorInfo, e: Throwable?) : super() {
        this.errCode = error.key
        this.errorMsg = error.value
        // errorLog is the cause's message, or null when there is no cause.
        this.errorLog = e?.message
    }
    constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
        this.errCode = errCode
        this.errorMsg = error ?: "请求失败，请稍后再试"
        // A null errorLog falls back to the user message, while the default argument is an empty
        // string.
        this.errorLog = errorLog ?: errorMsg
    }

}
