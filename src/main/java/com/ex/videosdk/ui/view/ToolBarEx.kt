/*
 * Toolbar that builds its own back button and bold, centred title row in code instead of using the
 * platform title. initToolBar must run before setTitle has any effect, and it builds the row only
 * once. Later calls, even with another title, size or callback, change nothing.
 */
package com.ex.videosdk.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ex.videosdk.R
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.view.clickNoRepeat
import com.ex.videosdk.ext.view.dp2px
import com.ex.videosdk.ext.view.load
import com.ex.videosdk.ext.view.setTextEx

class ToolBarEx:Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
    var tvTitle: TextView? = null
    var imageBack: ImageView? = null
    var parentLayout: LinearLayout? = null
    /**
     * width, height and the 15 top offset go through dp2px, while topPadding is added exactly as
     * given.
     */
    fun initToolBar(title: String = "",  width: Int, height: Int, img: Int,topPadding:Int, onBackClick: () -> Unit) {


        if (imageBack == null) {
            parentLayout = LinearLayout(context)


            val layoutParamsP = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParamsP.setMargins(0,topPadding+15.dp2px,0,0)

            parentLayout?.layoutParams = layoutParamsP
            parentLayout?.orientation = LinearLayout.HORIZONTAL


            imageBack = ImageView(context)

            val layoutParams = LinearLayout.LayoutParams(width.dp2px, height.dp2px)
            imageBack?.layoutParams = layoutParams
            imageBack?.load(img)
            imageBack?.clickNoRepeat {
                onBackClick()
            }
            tvTitle = TextView(context)
            tvTitle?.setTextEx(title)?.textSize = 16f
            tvTitle?.maxLines = 1
            tvTitle?.ellipsize = TextUtils.TruncateAt.END
            tvTitle?.gravity = Gravity.CENTER
            tvTitle?.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            tvTitle?.setTextColor(context.getResourcesColor(R.color.black))
            val layoutParams1 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The end margin is one and a half converted icon widths; for example, 60 px gives 60
            // + 30 = 90, and integer division drops the odd half of an odd width. Weight 1 lets
            // the title take the remaining width.
            layoutParams1.setMargins(0, 0, width.dp2px + width.dp2px / 2, 0)
            layoutParams1.weight=1f
            tvTitle?.layoutParams = layoutParams1
            parentLayout?.addView(imageBack)
            parentLayout?.addView(tvTitle)
            this.addView(parentLayout)
        }
    }

    /**
     * This takes a String, so it is a new overload beside Toolbar's CharSequence setTitle rather
     * than an override. String arguments land in tvTitle, and before initToolBar it does nothing.
     */
    fun setTitle(title: String) {
        tvTitle?.text = title
    }

}
