/*
 * Text view that switches between a collapsed and a full height on each tap. Every constructor
 * runs init, which sets an end ellipsis and installs the click listener; the listener picks the
 * new line limit from isExpanded and only then flips the flag, so collapsed means
 * DEFAULT_MAX_LINES (2) lines and expanded means no practical limit.
 */
package com.ex.videosdk.veiw

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView : AppCompatTextView {
    companion object {
        const val DEFAULT_MAX_LINES = 2 // 默认折叠时显示的行数
        const val ELLIPSIZE_TEXT = "...查看更多" // 折叠状态显示的文本
        const val COLLAPSE_TEXT = "...收起" // 展开状态显示的文本
    }

    // 记录是否已展开
    var isExpanded = false
    // 记录最大行数
    var maxLiness = 0
    // 原始文本
    var originText = ""

    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    // 初始化控件
    private fun init() {
        maxLiness = DEFAULT_MAX_LINES
        // The ellipsis only shows when the text runs past the current line limit, so it appears in
        // the collapsed state alone.
        setEllipsize(TextUtils.TruncateAt.END)
        setOnClickListener {
            if (isExpanded) {
                // 如果以前已展开就折叠
                setMaxLines(DEFAULT_MAX_LINES)
            } else {
                // 显示所有行
                setMaxLines(Integer.MAX_VALUE) // Integer.MAX_VALUE显示所有行。
            }
            // The flag is flipped after the limit is set, so the branch above reads the state
            // before this tap; starting from false, the first tap expands and the second
            // collapses.
            isExpanded = !isExpanded
        }
    }
}
