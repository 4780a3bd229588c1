/*
 * Kotlin extensions that build an explicit Intent for a target Activity, copy key-value pairs into
 * its extras through putParams and start it. The variants with a callback hand the Intent to
 * ResultLauncher, which adds a fresh GhostFragment to the activity's fragment manager with the
 * next request code, wrapping the callback in GhostFragmentCallback so the fragment is removed
 * after the result is delivered. Fragment variants work through the fragment's host activity and
 * do nothing, returning null, when the fragment is not attached.
 */
package com.ex.videosdk.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * 启动Activity相关方法，包括带回调处理的startActivityForResult
 */
/**
 * FragmentActivity静态启动Activity方法(一般用于直接启动Activity)
 */
inline fun <reified TARGET : Activity> FragmentActivity.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, TARGET::class.java).putParams(*params))
}
/**
 * FragmentActivity启动Activity方法,带回调处理
 */
inline fun <reified TARGET : Activity> FragmentActivity.startActivityForResult(vararg params: Pair<String, Any?>, noinline callback: ((Intent?) -> Unit)) {
    // The callback must be noinline because it is passed on as a value to ResultLauncher rather
    // than called in place.
    ResultLauncher.startActivityForResult(
        this,
        Intent(this, TARGET::class.java).putParams(*params),
        callback
    )
}

// 用于startActivityForResult递增请求码(同一Activity连续跳转,带回调)
@PublishedApi
internal object ResultLauncher {

    /**
     * Never reassigned in this object, so it stays 0 and accepted codes are stored exactly as
     * given.
     */
    private var initialRequestCode: Int = 0
    /**
     * Backing value of requestCode; only its setter writes it.
     */
    private var innerRequestCode: Int = 0
    var requestCode: Int
        get() = innerRequestCode
        set(code) {
            // The stored code stays in 0..254. Any value outside that range resets to
            // initialRequestCode, so incrementing from 254 gives 255, which is stored as 0.
            this.innerRequestCode =
                if (code >= 0 && code < 255) initialRequestCode + code else initialRequestCode
        }

    /**
     * 回调处理(使用一个Fragment绑定到当前的Activity栈上,然后根据返回的requestCode去回调显示的结果)
     */
    fun startActivityForResult(
        activity: FragmentActivity, intent: Intent,
        callback: ((data: Intent?) -> Unit)
    ) {
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, instead of throwing. The addition may then be lost on state restore.
        activity.supportFragmentManager.let {
            // A new GhostFragment is made for every launch, so each pending launch has its own
            // fragment, code and callback.
            GhostFragment().apply {
                // Incremented before init so each launch gets the next code in turn. After 254 the
                // setter wraps the counter back to 0.
                ResultLauncher.requestCode++
                val ghostCallback = GhostFragmentCallback(callback, it, this)
                // The fragment gets ghostCallback.onSuccess, so whatever it passes there reaches
                // the caller's callback and then removes the fragment.
                init(
                    ResultLauncher.requestCode,
                    intent,
                    ghostCallback::onSuccess
                )
            }.let { fragment ->
                it.beginTransaction()
                    .add(fragment, GhostFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }

    }


    /**
     * Ties one launch's callback to the fragment and manager that carry it, so the fragment can be
     * removed once the launch is done.
     */
    internal class GhostFragmentCallback(
        private val callback: ((data: Intent?) -> Unit),
        private val fragmentManager: FragmentManager,
        private val fragment: Fragment
    ) {
        /**
         * The callback runs first, then the fragment is removed. onCancel only removes it, so a
         * cancelled launch never reaches the caller's callback.
         */
        fun onSuccess(data: Intent?) {
            callback(data)
            this.remove()
        }

        fun onCancel() {
            this.remove()
        }

        /**
         * Also uses commitAllowingStateLoss, so removal after state has been saved does not throw.
         */
        private fun remove() {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}

/**
 * FragmentActivity启动Activity的另一个方法，可以传入Class（一般用在在kt中获取不到Activity的类型时动态传入）
 */
fun FragmentActivity.startActivity(target: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, target.java).putParams(*params))
}

/**
 * (此方法有回调)FragmentActivity启动Activity的另一个方法，可以传入Class（一般用在在kt中获取不到Activity的类型时动态传入）
 */
fun FragmentActivity.startActivityForResult(
    target: KClass<out Activity>,
    vararg params: Pair<String, Any?>,
    callback: ((data: Intent?) -> Unit)
) {
    return ResultLauncher.startActivityForResult(
        this,
        Intent(this, target.java).putParams(*params),
        callback
    )
}
/**
 * (此方法有回调)FragmentActivity启动Activity的另一个方法,用于直接传入Intent
 */
fun FragmentActivity?.startActivityForResult(
    intent: Intent,
    callback: ((data: Intent?) -> Unit)
) = this?.let {
    // A null receiver returns null and launches nothing.
    ResultLauncher.startActivityForResult(
        it,
        intent,
        callback
    )
}


/**
 * Fragment静态启动Activity方法(一般用于直接启动Activity)
 */
inline fun <reified TARGET : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) = activity?.run {
    // Runs with the host activity as receiver, which is also the Intent's context; the expression
    // is Unit when attached and null otherwise.
    startActivity(Intent(this, TARGET::class.java).putParams(*params))
}

/**
 * Fragment启动Activity的另一个方法，可以传入Class（一般用在在kt中获取不到Activity的类型时动态传入）
 */
fun Fragment.startActivity(target: KClass<out Activity>, vararg params: Pair<String, Any?>) = activity?.run {
    startActivity(Intent(this, target.java).putParams(*params))
}
/**
 * (此方法有回调)Fragment启动Activity的另一个方法,用于直接传入Intent
 */
fun Fragment.startActivityForResult(
    intent: Intent,
    callback: (Intent?.() -> Unit)
) = this.activity?.let {
    // A callback with an Intent? receiver is accepted where (Intent?) -> Unit is expected, because
    // Kotlin treats both function types alike. The result intent arrives as the receiver.
    ResultLauncher.startActivityForResult(
        it,
        intent,
        callback
    )
}

/**
 * (此方法有回调)Fragment启动Activity的另一个方法，可以传入Class（一般用在在kt中获取不到Activity的类型时动态传入）
 */
fun Fragment.startActivityForResult(
    target: KClass<out Activity>,
    vararg params: Pair<String, Any?>,
    callback: (Intent?.() -> Unit)
) = this.activity?.let {
    // it is the host activity, used both as the Intent's context and as the FragmentActivity that
    // carries the ghost fragment.
    ResultLauncher.startActivityForResult(
        it,
        Intent(it, target.java).putParams(*params),
        callback
    )
}

/**
 * (此方法有回调)Fragment 动态启动Activity
 */
inline fun <reified TARGET : Activity> Fragment.startActivityForResult(vararg params: Pair<String, Any?>, noinline callback: (Intent?.() -> Unit)) =
    this.activity?.let {
        // Unlike the FragmentActivity variant, an unattached fragment yields null here and nothing
        // is launched.
        ResultLauncher.startActivityForResult(
            it,
            Intent(it, TARGET::class.java).putParams(*params),
            callback
        )
    }

/**
 * 将给定的参数放入Intent的extras中
 */
fun Intent.putParams(vararg params: Pair<String, Any?>): Intent {
    // With no params, the same intent is returned untouched.
    if (params.isEmpty()) return this
    // apply changes this intent and returns it, so the caller's own Intent object gains the
    // extras.
    return apply {
        // Pairs are applied in order, so a name that appears again overwrites the earlier extra of
        // that name.
        for ((name, value) in params) {
            // Branch order matters: Bundle comes before Parcelable, String before CharSequence,
            // and arrays before Serializable, so each value picks the most specific putExtra
            // overload. A null value, or a type matching no branch, adds no extra at all.
            when (value) {
                is Int -> putExtra(name, value)
                is Byte -> putExtra(name, value)
                is Char -> putExtra(name, value)
                is Long -> putExtra(name, value)
                is Float -> putExtra(name, value)
                is Short -> putExtra(name, value)
                is Double -> putExtra(name, value)
                is Boolean -> putExtra(name, value)
                is Bundle -> putExtra(name, value)
                is String -> putExtra(name, value)
                is IntArray -> putExtra(name, value)
                is ByteArray -> putExtra(name, value)
                is CharArray -> putExtra(name, value)
                is LongArray -> putExtra(name, value)
                is FloatArray -> putExtra(name, value)
                is Parcelable -> putExtra(name, value)
                is ShortArray -> putExtra(name, value)
                is DoubleArray -> putExtra(name, value)
                is BooleanArray -> putExtra(name, value)
                is CharSequence -> putExtra(name, value)
                is Array<*> -> when {
                    // isArrayOf checks the array's runtime component type. An Array<Any> that
                    // holds only strings skips these branches and goes to the Serializable cast.
                    value.isArrayOf<String>() -> putExtra(name, value as Array<String?>)
                    // The casts match the component type that isArrayOf has just confirmed.
                    value.isArrayOf<Parcelable>() -> putExtra(name, value as Array<Parcelable?>)
                    // A String array has already matched the first branch, so this one takes other
                    // CharSequence arrays.
                    value.isArrayOf<CharSequence>() -> putExtra(
                        name,
                        value as Array<CharSequence?>
                    )
                    else -> putExtra(name, value as Serializable)
                }
                is Serializable -> putExtra(name, value)
            }
        }
    }
}
