/*
 * Drives a loading page whose image view animates while the page is attached. onViewCreate must
 * run before onAttach and onDetach, because both animation methods dereference the image view with
 * !!. Each method either starts or stops an Animatable drawable, or falls back to a view rotation
 * when the drawable is not animatable.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.ex.videosdk.R
import progress.BaseProgressDrawable
import progress.SpinnerDrawable
import callback.LayoutCallback

class LoadingProgressView : LayoutCallback() {
    var mProgressView: ImageView? = null
    var mProgressDrawable: BaseProgressDrawable? = null
    override fun onCreateView(): Int {
        return R.layout.evs_layout_loading
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
        onStartAnimator()
    }

    override fun onViewCreate(context: Context?, view: View?) {
        super.onViewCreate(context, view)
        mProgressView = view?.findViewById<ImageView>(R.id.ivLoading)
        mProgressDrawable = SpinnerDrawable()
        mProgressDrawable!!.setColor(-0x99999a)
        mProgressView!!.setImageDrawable(mProgressDrawable)
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }

    override fun onDetach() {
        super.onDetach()
        onFinish()
    }

    fun onFinish() {
        val drawable: Drawable? = mProgressView!!.drawable
        if (drawable is Animatable) {
            if (drawable.isRunning) {
                drawable.stop()
            }
        } else {
            // A zero-duration rotation to 0 degrees replaces any running rotation and snaps the
            // angle back to the start.
            mProgressView!!.animate().rotation(0f).setDuration(0)
        }
    }

    fun onStartAnimator() {
        mProgressView!!.visibility = View.VISIBLE
        val drawable: Drawable? = mProgressView!!.drawable
        if (drawable is Animatable) {
            drawable.start()
        } else {
            // Rotating 36000 degrees over 100000 ms gives 100 turns, which is one turn per second.
            mProgressView!!.animate().rotation(36000f).setDuration(100000)
        }
    }
}
