/*
 * Inflates every view binding class of the SDK by reflection under the app theme. It checks that
 * each binding's root and all its public instance fields are non-null, going down into nested
 * bindings of included layouts. An inflation error fails the test with the binding's name and the
 * exception thrown inside inflate.
 */
package com.ex.videosdk.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ex.videosdk.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    // One line a binding: every one the SDK holds.
    private val bindings = listOf(
        "EvsActivityHomeBinding",
        "EvsActivityOrderListBinding",
        "EvsActivityTvDetailListBinding",
        "EvsActivityVideoDetailListBinding",
        "EvsBrvahLeadingLoadMoreBinding",
        "EvsDialogFastGoBinding",
        "EvsDialogFollowCancelBinding",
        "EvsDialogLoadingBinding",
        "EvsDialogPaymentAgreementBinding",
        "EvsDialogSelectEpisodeBinding",
        "EvsDialogVideoSearchBinding",
        "EvsFragmentAdvBinding",
        "EvsFragmentChasingBinding",
        "EvsFragmentHomeBinding",
        "EvsFragmentRecommendBinding",
        "EvsFragmentRecommendNewBinding",
        "EvsFragmentTvListBinding",
        "EvsFragmentVideoAdvMaskBinding",
        "EvsFragmentVideoDetailListBinding",
        "EvsFragmentVideoRecomBinding",
        "EvsFragmentVideoRecommBinding",
        "EvsItemDialogSelectEpisodeNoBinding",
        "EvsItemDialogSelectEpisodePageNumBinding",
        "EvsItemDialogSelectPaymentGoodsBinding",
        "EvsItemVideoSearchHistoryBinding",
        "EvsItemVideoSearchVideoListBinding",
        "EvsLayoutBaseRecyclerviewBinding",
        "EvsLayoutEmptyBinding",
        "EvsLayoutErrorBinding",
        "EvsLayoutItemChasingBinding",
        "EvsLayoutItemFastGoBinding",
        "EvsLayoutItemItemTvlistBinding",
        "EvsLayoutItemOrderListBinding",
        "EvsLayoutItemTvDetailBinding",
        "EvsLayoutItemTvlistBinding",
        "EvsLayoutVideoBaseBinding",
        "EvsLayoutVideoBaseBottomBinding",
        "EvsLayoutVideoBaseTopBinding",
        "EvsLayoutVideoDetailListTopBinding",
        "EvsLayoutVideoRecommendCententBinding",
        "EvsLayoutVideoRecommendTopBinding",
        "EvsSrlClassicsFooterBinding",
        "EvsSrlClassicsHeaderBinding",
        "EvsXpopupAdapterTextBinding",
        "EvsXpopupAdapterTextMatchBinding",
        "EvsXpopupCenterImplConfirmBinding",
        "EvsXpopupCenterImplLoadingBinding",
        "EvsXpopupDrawerPopupViewBinding",
        "EvsXpopupImageViewerPopupViewBinding",
    )

    @Test
    fun everyBindingInflatesWithEveryFieldBound() {
        // Wrapping the application in AppTheme lets the theme attributes used by the layouts
        // resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (name in bindings) {
            // Each name from the list is loaded in this package, so a binding that no longer
            // exists fails with ClassNotFoundException. A new binding is covered only once it is
            // added to the list.
            val type = Class.forName("com.ex.videosdk.databinding.$name")
            // The form the screens call: inflate(LayoutInflater); a <merge> layout only has
            // inflate(LayoutInflater, ViewGroup) and needs its parent.
            val binding = try {
                // firstOrNull returns null when there is no one-argument inflate, and the elvis
                // then falls through to getMethod. getMethod throws NoSuchMethodException if the
                // two-argument form is missing too.
                type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                    ?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
            } catch (e: InvocationTargetException) {
                // Reflection wraps whatever inflate throws. Passing targetException on reports the
                // real inflation error, not the wrapper.
                throw AssertionError("$name does not inflate", e.targetException)
            }
            assertBound(name, binding as ViewBinding)
        }
    }

    private fun assertBound(name: String, binding: ViewBinding) {
        assertNotNull(name, binding.root)
        // fields returns only public members, and static ones are filtered out. That leaves the
        // binding's view and nested-binding references.
        for (field in binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }) {
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            // A nested binding gets the same check, with its dotted path of field names in any
            // failure message.
            if (value is ViewBinding) assertBound("$name.${field.name}", value)
        }
    }
}
