/*
 * Renders one tag as a LinearLayout that holds an image, a text, or both, according to a
 * TagConfig. setConfig is the only entry point. It re-adds both lazily created children in the
 * order the alignment asks for, sizes the image, and then shows or hides each child by type. Text,
 * image and spacing are applied only for the types that display them. A view can be reconfigured
 * any number of times because the children are removed and re-added on every call.
 */
package com.ex.videosdk.ext.view.texttag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class TagItemViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, then reused by every later setConfig call, so each config
     * overwrites the image state left by the last one.
     */
    private val imageView: AppCompatImageView by lazy { AppCompatImageView(context) }
    private val textView: AppCompatTextView by lazy { AppCompatTextView(context) }

    init {
        gravity = Gravity.CENTER
    }

    /**
     * Uses the first source that is set, in the order resource, drawable, bitmap. If all three are
     * null, the image shown by an earlier config stays.
     */
    private fun setImage(config: TagConfig) {
        imageView.apply {
            when {
                config.imageResource != null -> {
                    setImageResource(config.imageResource!!)
                }

                config.imageDrawable != null -> {
                    setImageDrawable(config.imageDrawable)
                }

                config.imageBitmap != null -> {
                    setImageBitmap(config.imageBitmap)
                }
            }
        }
    }

    /**
     * A missing dimension falls back to the text size currently set on the text view, in pixels.
     * For example, a 42px text with no width or height gives a 42×42 image. setConfig calls this
     * before setTextView, so the fallback uses the size left by the previous config and not the
     * new config's textSize.
     */
    private fun setImageSize(imageWidth: Int?, imageHeight: Int?) {
        val layoutParams =
            LayoutParams(imageWidth ?: textView.textSize.toInt(),
                imageHeight ?: textView.textSize.toInt())
        imageView.layoutParams = layoutParams
    }

    /**
     * The gap is a transparent square divider drawn between the two children. Its side of
     * textMarginImage pixels spaces them both horizontally and vertically.
     */
    private fun setMargin(textMarginImage: Int) {
        showDividers = SHOW_DIVIDER_MIDDLE
        val divider = GradientDrawable().apply {
            setSize(textMarginImage, textMarginImage)
            setColor(Color.TRANSPARENT)
        }
        setDividerDrawable(divider)
    }

    private fun setOrientation(orientation: Orientation) {
        // A later config places the same two children again.
        removeAllViews()
        // LEFT and TOP put the image first, RIGHT and BOTTOM put the text first. Any other value
        // returns with no children attached.
        when (orientation) {
            Orientation.LEFT -> {
                setOrientation(HORIZONTAL)
                addView(imageView)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            Orientation.TOP -> {
                setOrientation(VERTICAL)
                addView(imageView)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            Orientation.RIGHT -> {
                setOrientation(HORIZONTAL)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }

            Orientation.BOTTOM -> {
                setOrientation(VERTICAL)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }

            else -> return
        }
    }

    private fun setTextView(config: TagConfig) {
        textView.apply {
            text = config.text
            setTextColor(config.textColor)
            // A null textSize re-applies the current size in pixels, so it stays unchanged.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (config.textSize
                    ?: textSize))
        }
    }

    fun setConfig(config: TagConfig) {
        setOrientation(config.imageAlignText)
        setImageSize(config.imageWidth, config.imageHeight)
        when (config.type) {
            Type.TEXT -> {
                textView.visibility = VISIBLE
                imageView.visibility = GONE
                setTextView(config)
            }

            Type.TEXT_IMAGE -> {
                textView.visibility = VISIBLE
                imageView.visibility = VISIBLE
                setImage(config)
                setTextView(config)
                setMargin(config.textMarginImage)
            }

            Type.IMAGE -> {
                textView.visibility = GONE
                imageView.visibility = VISIBLE
                setImage(config)
            }
            else -> {
                throw IllegalArgumentException(
                    TagItemViewEx::class.java.simpleName + "不支持此类型")
            }
        }
    }

}
