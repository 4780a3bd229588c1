package com.ex.videosdk.bean.order

/**
 * 商品列表响应体
 */
data class GoodsListBean(
    val goods_id: Int = 0, //商品ID
    val goods_type: Int = 0, //商品类型 1 会员 2 会员时长商品 3 兑换码商品 4单集  5专辑 6 短剧购买商品 7短剧包年包月商品 8看剧返利商品 9 现金短剧 10 物品 11现金剧 12现金剧单集 13 普通剧 14等级
    val goods_title: String = "",// 商品标题
    val goods_price: Int = 0, //商品售价 分
    val describe_text: String = "", //商品简述
    val vip_valid_days: Int = 0, //vip天数
    val unlock_episode_num: Int = 0, //解锁集数 解锁倍率
    val special_text: String = "", //活动文案
    var default: Int = 0, //是否默认选中商品 0 否 1 是
    val pay_strategy_id: Int = 0, //使用组合支付分组ID【不为0，表示使用组合支付分组】
    var disabled: Int = 0 //是否禁用 0先用 1禁用
)
