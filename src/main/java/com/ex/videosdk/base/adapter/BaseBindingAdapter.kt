/*
 * A generic list adapter whose view holders wrap a ViewBinding made by reflection from the
 * subclass's first type argument. The initial data is copied into a new mutable list for the base
 * adapter.
 */
package com.ex.videosdk.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: List<T> = mutableListOf()) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(data.toMutableList()) {

    var selectPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VBViewHolder<VB> {
        //通过反射得到VB的inflate方法
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val method = vbClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // Passing parent with attachToParent false gives the root the parent's layout params
        // without adding it to parent here.
        val vbObject = method.invoke(null, LayoutInflater.from(parent.context), parent, false)
        return VBViewHolder(vbObject as VB, vbObject.root)
    }
}
