/*
 * Shows an episode prefix plus a description, cut to two lines and ending in an expand label, and
 * a click toggles between that and the full text ending in a collapse label. setText builds the
 * prefix, resets to collapsed and trims the text in a getMultipleLines callback. The click
 * listener from init repeats that trim when collapsing and rebuilds the full string when
 * expanding. firstText, defText and isExpanded are the state shared by setText, the listener and
 * changeColor, so before setText an expand shows only the collapse label.
 */
package com.ex.videosdk.ext.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ex.videosdk.R
import com.ex.videosdk.ext.applyStyle
import com.ex.videosdk.ext.util.getResourcesColor
import com.ex.videosdk.ext.util.getResourcesString

class ExpandableTextView : AppCompatTextView {

    val DEFAULT_MAX_LINES = 2

    /**
     * Both labels are read once, at construction, with the view's context.
     */
    val ELLIPSIZE_TEXT = getResourcesString(context, R.string.expand)

    val COLLAPSE_TEXT = getResourcesString(context, R.string.retract)

    /**
     * The description alone, kept so the expand branch can rebuild the full text.
     */
    var defText = ""

    var firstText = ""

    /**
     * False means collapsed; only the click listener flips it, and setText resets it.
     */
    var isExpanded = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        maxLines = DEFAULT_MAX_LINES
        setOnClickListener {
            if (isExpanded) {
                maxLines = DEFAULT_MAX_LINES
                getMultipleLines(maxLines) {
                    // Cut the visible text so the expand label fits at its end
                    val linesEndIndex = it.length - ELLIPSIZE_TEXT.length + 2
                    // Worked case: 40 characters and a 4-character label give 38, so 38 characters
                    // plus the label are shown; a non-positive result keeps the whole string.
                    text = if (linesEndIndex > 0) {
                        "%s%s".format(it.substring(0, linesEndIndex), ELLIPSIZE_TEXT)
                    } else {
                        "%s%s".format(it, ELLIPSIZE_TEXT)
                    }
                    changeColor(ELLIPSIZE_TEXT)
                }
            } else {
                maxLines = Int.MAX_VALUE
                text = "$firstText$defText$COLLAPSE_TEXT"
                changeColor(COLLAPSE_TEXT)
            }
            // Toggled after the branch so the next click takes the other one.
            isExpanded = !isExpanded
        }

    }

    fun setText(
        texts: String,
        currEpisode: String,
        total: String
    ) : AppCompatTextView{
        // New text starts collapsed.
        maxLines = DEFAULT_MAX_LINES
        isExpanded = false
        defText = texts
        // An empty currEpisode formats the complete-set string with total only; otherwise
        // currEpisode and total both fill it, and " | " always ends the prefix.
        firstText = "" + if (TextUtils.isEmpty(currEpisode)) {
            String.format(getResourcesString(context, R.string.complete_set_episode) + " | ", total)
        } else {
            String.format(getResourcesString(context, R.string.the_episode_total_episode) + " | ", currEpisode, total)
        }
        text = firstText + texts
        getMultipleLines(maxLines) { str ->
            // Cut the visible text so the expand label fits at its end
            val linesEndIndex = str.length - ELLIPSIZE_TEXT.length + 2
            text = if (linesEndIndex > 0) {
                "%s%s".format(str.substring(0, linesEndIndex), ELLIPSIZE_TEXT)
            } else {
                "%s%s".format(str, ELLIPSIZE_TEXT)
            }
            changeColor(ELLIPSIZE_TEXT)
        }
        return this
    }

    internal fun changeColor(endText: String) {
        // Styles the end label, then the prefix, both white and underlined.
        applyStyle(
            getResourcesColor(context, R.color.white),
            endText,
            underline = true
        )
        applyStyle(
            getResourcesColor(context, R.color.white),
            firstText, underline = true
        )
    }

}
