/*
 * Generic reply envelope exposed through ApiResult. Success means code 0, and code defaults to -1,
 * so a reply without a code reads as failure.
 */
package com.talledor.common.network.base

import network2.ApiResult

/**
 * 泛传实体类，必须继承 ApiResult
 */
data class ApiResponse<T>(
    val code: Int = -1,
    val msg: String = "",
    val data: T,
    val request_id: String = "",
) : ApiResult() {

    fun getRequestId() = request_id

    override fun getResponseCode() = code
    override fun getResponseMsg() = msg
    override fun getResponseData() = data
    override fun isSuccess() = code == 0

}
