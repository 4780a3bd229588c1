package com.ex.videosdk.bean.order

/**
 * 订单支付状态查询响应体
 */
data class CheckBean(
    val pay_state: Int = 0, //商品状态，0:未交易 1:交易成功 2:交易关闭（未支付被关闭）3:交易失败 4:退款中 5:已退款 6:退款拒绝（商家拒绝本次退款） 7退款失败(商家退款完成，但是钱没到账)
    val goods_type: Int = 0, //商品类型 1 会员 2 会员时长商品 3 兑换码商品 4单集 5专辑 6 短剧购买商品 7短剧包年包月商品 8看剧返利商品 9 现金短剧 10 物品 11现金剧 12现金剧单集 13 普通剧 14等级
    val episode_no_list: List<Int>? = arrayListOf()
)
