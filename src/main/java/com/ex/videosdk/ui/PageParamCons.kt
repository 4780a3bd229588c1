package com.ex.videosdk.ui

/**
 * Holds the keys used for arguments and extras, plus two enums. HomeTab ordinals serve as pager
 * positions, so its declaration order matters.
 */
object PageParamCons {
    //默认选择哪个tab
    const val DEFAULT_SELECT_TAB = "defaultSelectTab"

    const val ADVPOSITION = "advPosition"
    const val RECOMMENDPOSITION = "recommendPosition"
    const val ISFROMRECOMMEND = "isFromRecommend"

    const val VIDEO_INFO =  "VideoId"
    const val VIDEODETAIL =  "videoDetail"

    const val MENU_ID = "menuId"

    //标识是视频还是广告 0是视频，1为广告
    enum class VideoOrAdv(value: Int) {
        VIDEO(0), ADV(1)
    }

    //首页tab
    enum class HomeTab(value: Int) {
        Recommend(0), TV(1), Chasing(2)
    }

}
