package com.ex.videosdk.ext

import java.lang.reflect.ParameterizedType

/**
 * The view model class of a screen: the second type argument (after the binding) of its direct
 * superclass.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClass(obj: Any): VM =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM

object ViewModelExt {
    fun <VM> getVmClazz(obj: Any): VM = getVmClass(obj)
}
