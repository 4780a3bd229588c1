package com.ex.videosdk.ext.view.texttag

/**
 * TagItemViewEx.setConfig accepts TEXT, IMAGE and TEXT_IMAGE; URL makes it throw.
 */
enum class Type {
    // 纯文本
    TEXT,

    // 纯图片
    IMAGE,

    // 文本加图片
    TEXT_IMAGE,

    // 网络图片
    URL
}
