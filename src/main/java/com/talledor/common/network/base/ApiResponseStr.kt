/*
 * Reply envelope whose data is a string. Unlike ApiResponse, success means code 200, and the
 * reported message comes from message, not msg or errMsg.
 */
package com.talledor.common.network.base

import network2.ApiResult

/**
 * 泛传实体类，必须继承 ApiResult
 */
data class ApiResponseStr(
    val code: Int = -1,
    val message: String = "",
    val errMsg: String = "",
    val msg: String = "",
    val data: String = "",
    val result: Boolean = false
) : ApiResult() {

    override fun getResponseCode() = code
    override fun getResponseMsg() = message
    override fun getResponseData() = data
    override fun isSuccess() = code == 200

}
