package com.ex.videosdk.bean

/**
 * 用户信息对象
 *
 */
data class UserInfoBean(

        val user_id: String = "",
        val expire_time: Int = 0,

)
