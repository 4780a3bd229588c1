/*
 * Flutter view factory that builds a given PlatformView class by reflection. create reads args as
 * a map and calls the class's (Context, Int, Map) constructor, passing the supplied activity when
 * there is one and the engine's context otherwise.
 */
package com.example.bc_drama_plugin.native_view

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BCBaseViewFactory(
    private val activity: () -> Activity?,
    private val viewClass: Class<out PlatformView>
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Non-null args that are not a Map throw ClassCastException here.
        val creationParams = args as Map<String?, Any>?
        return viewClass.getConstructor(
            Context::class.java,
            Int::class.java,
            Map::class.java
        ).newInstance(activity() ?: context, viewId, creationParams)
    }
}
