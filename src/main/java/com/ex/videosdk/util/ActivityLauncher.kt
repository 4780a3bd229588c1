/*
 * Starts activities from a FragmentActivity, Context or Fragment, building each Intent from a
 * target class plus key/value pairs passed through putParams. The result-returning variants need
 * no onActivityResult override: each one adds a fresh GhostFragment to the activity's
 * supportFragmentManager, stamped with the next lastRequestCode. That fragment launches the intent
 * once it is attached and forwards the result to the callback, which then removes the fragment.
 * finishWithResult is the receiving end, setting RESULT_OK with params and finishing the source
 * activity. Every launch shares the single lastRequestCode counter.
 */
package com.ex.videosdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

object ActivityLauncher {
    // Wraps back to 1 instead of overflowing.
    var lastRequestCode = 0
        @JvmStatic get
        set(value) {
            // At Int.MAX_VALUE - 1, lastRequestCode++ yields MAX_VALUE, which is stored as 1, so
            // incrementing never lands on MAX_VALUE or wraps negative.
            field = if (value >= Int.MAX_VALUE) 1 else value
        }

    /**
     * Reified overload: TARGET's class is resolved at the inline call site, so it behaves like the
     * KClass overload that follows.
     */
    inline fun <reified TARGET : Activity> startActivity(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter,
                TARGET::class.java
            ).putParams(*params)
        )
    }

    fun startActivity(
        starter: FragmentActivity,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter,
                target.java
            ).putParams(*params)
        )
    }

    inline fun <reified TARGET : Activity> startActivity(
        starter: Context,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter,
                TARGET::class.java
            ).putParams(*params)
        )
    }

    fun startActivity(
        starter: Context,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter,
                target.java
            ).putParams(*params)
        )
    }

    inline fun <reified TARGET : Activity> startActivity(
        starter: Fragment,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter.context,
                TARGET::class.java
            ).putParams(*params)
        )
    }

    fun startActivity(
        starter: Fragment,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(
            Intent(
                starter.context,
                target.java
            ).putParams(*params)
        )
    }

    inline fun <reified TARGET : Activity> startActivityForResult(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) {
        val intent = Intent(
            starter,
            TARGET::class.java
        ).putParams(*params)
        val manager = starter.supportFragmentManager
        val fragment = GhostFragment()
        // The increment goes through the wrapping setter, and the new value is handed to the
        // fragment through init.
        lastRequestCode++
        fragment.init(lastRequestCode, intent) { i ->
            callback.invoke(i)
            // Removal happens after the callback, so each launch's fragment leaves the manager
            // once its result arrives. commitAllowingStateLoss lets this commit run even after the
            // activity has saved its state, where commit would throw.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        // The fragment is added without a container, so it has no view, and the add triggers
        // onAttach, which starts the intent. All launches share the same tag, so several pending
        // fragments can coexist under it.
        manager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    inline fun <reified TARGET : Activity> startActivityForResult(
        starter: Fragment,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) {
        // A fragment without an activity launches nothing, and its callback never runs.
        val activity = starter.activity
        if (activity != null) {
            val intent = Intent(
                activity,
                TARGET::class.java
            ).putParams(*params)
            val manager = activity.supportFragmentManager
            val fragment = GhostFragment()
            lastRequestCode++
            fragment.init(lastRequestCode, intent) { i ->
                callback.invoke(i)
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            manager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Takes a ready Intent, so its action, flags and extras are used exactly as built.
     */
    fun startActivityForResult(
        activity: FragmentActivity?,
        intent: Intent,
        callback: (Intent?) -> Unit
    ) {
        // With a null activity nothing launches and the callback is never invoked.
        if (activity == null) return
        val manager = activity.supportFragmentManager
        val fragment = GhostFragment()
        lastRequestCode++
        fragment.init(lastRequestCode, intent) { i ->
            callback.invoke(i)
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        manager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    fun startActivityForResult(
        activity: FragmentActivity?,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>,
        callback: (Intent?) -> Unit
    ) {
        // Same null rule as the overload above, with the Intent built from target and params.
        if (activity == null) return
        val intent = Intent(activity, target.java).putParams(*params)
        val manager = activity.supportFragmentManager
        val fragment = GhostFragment()
        lastRequestCode++
        fragment.init(lastRequestCode, intent) { i ->
            callback.invoke(i)
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        manager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    fun finishWithResult(src: Activity, vararg params: Pair<String, Any?>) {
        // The Intent is non-null, so a GhostFragment waiting on this activity passes it to its
        // callback rather than null.
        src.setResult(Activity.RESULT_OK, Intent().putParams(*params))
        src.finish()
    }

    /**
     * Returns null and does nothing when the fragment has no activity.
     */
    fun finishWithResult(src: Fragment, vararg params: Pair<String, Any?>) =
        src.activity?.let { finishWithResult(it, *params) }

    /** Opens the host app's launch screen from a fragment: the login/list/more buttons that call it name no SDK screen. */
    fun launch(src: Fragment) {
        // A detached fragment has no context, so nothing starts; a package with no launch intent
        // is also skipped.
        val context = src.context ?: return
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { src.startActivity(it) }
    }

    /**
     * Behaves exactly like launch.
     */
    fun init(src: Fragment) = launch(src)
}
