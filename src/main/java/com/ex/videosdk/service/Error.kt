package com.ex.videosdk.service

/**
 * An ad's error, as the ad services report it to the screens and to the host.
 */
class Error(
    val errorCode: Int,
    val errorMsg: String?
)
