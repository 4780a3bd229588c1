package com.ex.videosdk.bean

import com.ex.videosdk.BCVideoSDK

//sdk配置
data class SDKConfig(
    val launch_type: Int = 0,
    val is_flow_placement: Int = 0,//信息流广告位
    val is_banner_placement:Int = 0, // 横幅广告位
    val motivation_placement_id: String = "", // 激励广告位ID
    val motivation_ad_type: MutableList<Int>? = mutableListOf(), // 激励广告类型
    val motivation_unlock_num: Int? = 1,// 一个激励广告能解锁集数
    val is_access_ylh:Int = 0, //是否接入优量汇
    val flags: Int? = 0,
    val license_url: String = "", //解密key地址
    val license_key: String = "", //kid
    val protected_adaptive: String = "",
    val play_ad_gap: Int = 0,//播放页广告间隔
    val recommend_ad_gap: Int = 0,//推荐页广告间隔
    val payment_agreement_title: String = "付费协议",//付费协议名称
    val member_agreement_title: String = "会员协议",//会员协议名称
    val payment_agreement: String = "",//付费协议内容
    val member_agreement: String = "",//会员协议内容
    val mediums: MutableList<SDKConfigMedium>? = mutableListOf(),//媒体
    val mediumAdPlatformMap: MutableMap<Int, SDKConfigMedium> = mutableMapOf(),//按广告平台索引的媒体
    val default_play_rate: Float = BCVideoSDK.getInstance().language,//默认取SDK的language值
)
