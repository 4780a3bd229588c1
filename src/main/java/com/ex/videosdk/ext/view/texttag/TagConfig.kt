/*
 * Mutable settings for one tag view: type is fixed at construction, and every other property has a
 * default and is set one by one.
 */
package com.ex.videosdk.ext.view.texttag

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * What TagItemViewEx.setConfig shows: sizes in px; a null image size falls back to the text size.
 */
class TagConfig(var type: Type) {
    var imageAlignText: Orientation = Orientation.LEFT
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var imageResource: Int? = null
    var imageDrawable: Drawable? = null
    var imageBitmap: Bitmap? = null
    var text: CharSequence? = null
    var textColor: Int = Color.BLACK
    var textSize: Float? = null
    /**
     * Gap in px between the image and the text; the default 0 puts them directly next to each
     * other.
     */
    var textMarginImage: Int = 0
}

/** The side of the text the image sits on. */
enum class Orientation {
    LEFT, TOP, RIGHT, BOTTOM
}
