/*
 * Applies a like or favorite response to HomeVideoViewModel. It sets isLike from a response flag,
 * then bumps a counter so observers see each change. Actions "1" and "4" read is_like and bump the
 * like counter. Action "2" reads is_favorites into the same isLike field and bumps the collect
 * counter. Any other action changes nothing.
 */
package com.ex.videosdk.ui.viewmodel

import com.ex.videosdk.bean.SetLikeOrCollectBean

class LikeCountUpdater(
    private val actionType: String,
    private val viewModel: HomeVideoViewModel
) : (SetLikeOrCollectBean) -> Unit {
    override fun invoke(result: SetLikeOrCollectBean) {
        when (actionType) {
            "1" -> {
                viewModel.isLike = result.is_like == 1
                // A null counter starts at 1; otherwise it goes up by one, so 3 becomes 4. Because
                // the value always changes, every response is seen as a new event.
                viewModel.liveDataSetLikeChangeEvent.value =
                    if (viewModel.liveDataSetLikeChangeEvent.value == null) 1 else viewModel.liveDataSetLikeChangeEvent.value!! + 1
            }

            "2" -> {
                viewModel.isLike = result.is_favorites == 1
                // This uses the same null-to-1, else plus-one rule as the like counter, but on the
                // collect counter.
                viewModel.liveDataSetCollectChangeEvent.value =
                    if (viewModel.liveDataSetCollectChangeEvent.value == null) 1 else viewModel.liveDataSetCollectChangeEvent.value!! + 1
            }

            "4" -> {
                viewModel.isLike = result.is_like == 1
                viewModel.liveDataSetLikeChangeEvent.value =
                    if (viewModel.liveDataSetLikeChangeEvent.value == null) 1 else viewModel.liveDataSetLikeChangeEvent.value!! + 1
            }

            else -> {
            }
        }
    }
}
