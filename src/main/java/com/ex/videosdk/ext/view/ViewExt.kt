/*
 * View helpers for visibility, debounced clicks, dp conversion, text watching and image loading.
 * Image loads run on a two-thread pool shared by every call; results are posted back to the view,
 * and the view's tag is used to drop results that are out of date.
 */
package com.ex.videosdk.ext.view

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

/**
 * Click listener that ignores further clicks on this view until interval ms have passed.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    // Captured per listener: each call installs a new listener with its own timer starting at 0,
    // which lets the first click through.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Example with interval 500: clicks at 1000 and 1300 ms run the action once, and a click
        // at 1500 runs it again. It uses wall-clock time, so a change of the system clock shifts
        // the gate.
        if (lastClickTime == 0L || currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            action(it)
        }
    }
}

fun TextView.setTextEx(text: CharSequence?): TextView {
    this.text = text
    return this
}

val Int.dp2px: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("getDp2pxOf")
fun getDp2px(dp: Int): Int = dp.dp2px

@JvmName("getDp2pxOfReceiver")
fun Int.getDp2px(): Int = dp2px

fun EditText.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s.toString())
    })
}

/**
 * After the next layout pass, gives the text shown in the first [lines] lines (all of it when it
 * fits).
 */
fun TextView.getMultipleLines(lines: Int, block: (visibleText: String) -> Unit) {
    post {
        // The layout is null before the view has been laid out, and the block is then never
        // called.
        val layout = layout ?: return@post
        val end = if (layout.lineCount > lines) layout.getLineEnd(lines - 1) else text.length
        block(text.subSequence(0, end).toString())
    }
}

/**
 * Never shut down; its two threads serve every load call in the process, so at most two downloads
 * run at once and the rest wait in its queue.
 */
private val imageLoader = Executors.newFixedThreadPool(2)

/**
 * An Int is a drawable resource; a String is an image URL fetched off the main thread (and
 * sampled down to about [width] px when given). Null, empty or unreadable sources leave the image
 * as it is.
 */
fun ImageView.load(src: Any?, width: Int = 0) {
    when (src) {
        is Int -> setImageResource(src)
        is String -> if (src.isNotEmpty()) {
            // Set before the download so the check afterwards can tell whether this view still
            // wants this URL; the view's tag is used for this purpose.
            tag = src
            imageLoader.execute {
                val bitmap = runCatching {
                    val connection = URL(src).openConnection() as HttpURLConnection
                    val bytes = try {
                        // The whole body is read into memory so it can be decoded twice, once for
                        // bounds and once for pixels.
                        connection.inputStream.use { it.readBytes() }
                    } finally {
                        connection.disconnect()
                    }
                    val options = BitmapFactory.Options()
                    if (width > 0) {
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                        // Example: a 1080 px wide image with width 300 gives 1080 / 300 = 3, and
                        // BitmapFactory rounds that down to the power of two 2.
                        options.inSampleSize = maxOf(1, options.outWidth / width)
                        options.inJustDecodeBounds = false
                    }
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                }.getOrNull()
                // A recycled view may have been given another source meanwhile.
                if (bitmap != null) post { if (tag == src) setImageBitmap(bitmap) }
            }
        }
    }
}
