/*
 * Both functions only forward to setOnItemClickThrottled with the same 500 ms default, so each
 * call sets up its own time gate and adds no logic of its own.
 */
package adapterext

import android.view.View
import click.setOnItemClickThrottled
import com.ex.videosdk.base.adapter.BaseQuickAdapter

fun BaseQuickAdapter<*, *>.itemClickNoRepeat(
    interval: Long = 500,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = setOnItemClickThrottled(interval, action)

fun BaseQuickAdapter<*, *>.setOnItemClickNoRepeat(
    interval: Long = 500,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = setOnItemClickThrottled(interval, action)
