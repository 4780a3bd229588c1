/*
 * Turns a recommend-list response into a DataState on liveDataRecommendList. On a refresh that
 * returns items, it also selects the first video in the shared app view model.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.base.SharedViewModels
import com.ex.videosdk.bean.RecommendListBean
import network2.DataState

class RecommendListHandler(
    private val isRefresh: Boolean,
    private val viewModel: HomeVideoViewModel
) : (RecommendListBean) -> Unit {
    override fun invoke(result: RecommendListBean) {
        // Checking isNotEmpty first keeps list[0] from being read when a refresh comes back empty.
        if (result.list.isNotEmpty() && isRefresh) {
            SharedViewModels.getAppViewModel().selectRecommendVideoDetail.value = result.list[0]
        }
        // An empty refresh sets both isEmpty and listEmpty, while an empty load-more sets only
        // listEmpty. A non-empty load-more sets listMore. A non-empty refresh sets none of these
        // three flags.
        viewModel.liveDataRecommendList.value =
            DataState(
                isOk = true,
                msg = "",
                isRefresh = isRefresh,
                listEmpty = result.list.isEmpty(),
                listMore = result.list.isNotEmpty() && !isRefresh,
                isEmpty = result.list.isEmpty() && isRefresh,
                isListData = result.list
            )
    }
}
