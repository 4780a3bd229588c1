package com.ex.videosdk.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder that keeps the item's view binding.
 */
class VBViewHolder<VB : ViewBinding>(val binding: VB, itemView: View) : RecyclerView.ViewHolder(itemView)
