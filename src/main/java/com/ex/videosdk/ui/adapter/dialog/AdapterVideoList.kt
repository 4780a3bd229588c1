/*
 * Binds video search results and highlights the current search term in each row's title,
 * performer, tags and introduction. The term is held in mSearchTitle, which is empty by default,
 * so nothing is highlighted until the constructor or setSearchTitle supplies one. setSearchTitle
 * only stores the value, so rows already on screen keep their old highlight until they are bound
 * again.
 */
package com.ex.videosdk.ui.adapter.dialog

import android.text.TextUtils
import android.widget.TextView

import com.ex.videosdk.R
import com.ex.videosdk.base.adapter.BaseBindingAdapter
import com.ex.videosdk.base.adapter.VBViewHolder
import com.ex.videosdk.bean.video.VideoListBean
import com.ex.videosdk.databinding.EvsItemVideoSearchVideoListBinding
import com.ex.videosdk.ext.setColorSpan
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.view.gone
import com.ex.videosdk.ext.view.load
import com.ex.videosdk.ext.view.visible

import logging.Logger

class AdapterVideoList(val data: MutableList<VideoListBean>, private var mSearchTitle: String = "") :
    BaseBindingAdapter<EvsItemVideoSearchVideoListBinding, VideoListBean>(data) {

    fun setSearchTitle(searchTitle: String) {
        mSearchTitle = searchTitle
    }

    // Colors every occurrence of the search title inside the given text
    private fun setTextColor(textView: TextView, text: String?) {
        // Empty text or an empty term skips the search. indexOf is case-sensitive here.
        if (!TextUtils.isEmpty(text) && mSearchTitle.isNotEmpty()) {
            val mSearchTitleLength = mSearchTitle.length
            var startIndex = 0
            var index: Int
            do {
                index = text?.indexOf(mSearchTitle, startIndex) ?: -1
                if (index != -1) {
                    textView.setColorSpan(
                        getResourcesColor(context, R.color.color_FC694A),
                        index,
                        index + mSearchTitleLength
                    ).apply {
                        Logger.log(
                            "setSpecificTextColor, text: %s, startIndex: %s, index: %s, mSearchTitleLength: %s"
                                .format(
                                    text,
                                    index + mSearchTitleLength,
                                    index,
                                    mSearchTitleLength
                                )
                        )
                    }
                    // Searching resumes after the match, so matches never overlap. Text "abab"
                    // with term "ab" colors 0..2, then 2..4, and stops because startIndex 4 is
                    // greater than 4 - 2.
                    startIndex = index + mSearchTitleLength
                }
            } while (index != -1 && startIndex <= (text?.length?.minus(mSearchTitleLength) ?: 0))
        }
    }

    override fun onBindViewHolder(
        holder: VBViewHolder<EvsItemVideoSearchVideoListBinding>,
        position: Int,
        item: VideoListBean?
    ) {
        val binding = holder.binding
        item?.apply {
            // The text is set before setTextColor because the span call gets only the view and a
            // range.
            binding.tvVideoTitle.text=video_title
            setTextColor(binding.tvVideoTitle, video_title)
            if (TextUtils.isEmpty(performer)) {
                binding.tvVideoAuthor.gone()
            } else {
                binding.tvVideoAuthor.text = performer
                setTextColor(binding.tvVideoAuthor, performer)
                binding.tvVideoAuthor.visible()
            }
            // A null tag_list leaves the label empty. The highlight reads the text back from the
            // view, so it searches the joined string.
            binding.tvVideoLabel.text = tag_list?.joinToString(" ")
            setTextColor(binding.tvVideoLabel, binding.tvVideoLabel.text.toString())
            binding.tvVideoDesc.text = introduce
            setTextColor(binding.tvVideoDesc, introduce)
            binding.ivVideoImage.load(logo_img)
        }
    }
}
