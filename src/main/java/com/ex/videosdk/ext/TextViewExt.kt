/*
 * Chainable TextView helpers: each returns the same view, so calls can be strung together. The
 * span functions copy the current text into a SpannableString, add one span and set the copy back
 * as the text.
 */
package com.ex.videosdk.ext

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ex.videosdk.ext.view.dp2px

/**
 * Colours (and underlines) the first occurrence of [text] in the current text; spans already set
 * stay.
 */
fun TextView.applyStyle(color: Int, text: String, underline: Boolean = false): TextView {
    // indexOf of an empty string is 0, which is why empty text is rejected below; text not found
    // gives -1, and the view is left unchanged.
    val start = this.text.indexOf(text)
    if (text.isEmpty() || start < 0) return this
    val spannable = SpannableString(this.text)
    // Example: for the text "Read the terms" and "terms", start is 9 and the exclusive end is 14.
    spannable.setSpan(ForegroundColorSpan(color), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (underline) {
        spannable.setSpan(UnderlineSpan(), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    return this
}

/**
 * A compound drawable of width x height dp: direction 0 left, 1 right, 2 top, 3 bottom. Resource 0
 * removes the drawables.
 */
fun TextView.setDrawableStyle(width: Int, height: Int, direction: Int, @DrawableRes res: Int): TextView {
    // Bounds are set from dp2px because setCompoundDrawables, unlike the WithIntrinsicBounds
    // variant, draws the drawable at its bounds as they are.
    val drawable = if (res == 0) null else ContextCompat.getDrawable(context, res)?.apply {
        setBounds(0, 0, width.dp2px, height.dp2px)
    }
    // The arguments go in the order left, top, right, bottom, so direction 1 fills the third slot
    // and 2 the second; any other direction clears all four.
    setCompoundDrawables(
        if (direction == 0) drawable else null,
        if (direction == 2) drawable else null,
        if (direction == 1) drawable else null,
        if (direction == 3) drawable else null
    )
    return this
}

fun TextView.setDrawable(width: Int, height: Int, direction: Int, @DrawableRes res: Int): TextView =
    setDrawableStyle(width, height, direction, res)

/** Colours the characters start until end; spans already set stay. */
fun TextView.setColorSpan(color: Int, start: Int, end: Int): TextView {
    val spannable = SpannableString(text)
    // start and end must lie within the text with start not after end, or setSpan throws
    // IndexOutOfBoundsException.
    spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    return this
}

/** Makes the characters start until end a coloured link that runs [onClick]; spans already set stay. */
fun TextView.setClickableSpan(color: Int, start: Int, end: Int, onClick: () -> Unit): TextView {
    val spannable = SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    // Without LinkMovementMethod the span is drawn but taps never reach onClick; the transparent
    // highlight hides the selection flash on tap.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    return this
}
