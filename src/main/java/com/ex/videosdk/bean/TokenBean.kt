package com.ex.videosdk.bean

/** token结果对象
 *
 */
data class TokenBean(
    val token: String = "" //Token
)
