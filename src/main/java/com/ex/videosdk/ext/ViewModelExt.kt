/*
 * Reads a screen's generic superclass by reflection. It throws ClassCastException when the direct
 * superclass is not parameterized, and ArrayIndexOutOfBoundsException when the superclass has
 * fewer than two type arguments.
 */
package com.ex.videosdk.ext

import java.lang.reflect.ParameterizedType

/**
 * The view model class of a screen: the second type argument (after the binding) of its direct
 * superclass.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClass(screen: Any): VM =
    (screen.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM

object ViewModelExt {
    fun <VM> getVmClazz(screen: Any): VM = getVmClass(screen)
}
