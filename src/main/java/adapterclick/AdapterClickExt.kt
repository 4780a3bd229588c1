package adapterclick

import android.view.View
import androidx.annotation.IdRes
import com.ex.videosdk.base.adapter.BaseQuickAdapter

/** Click on the item's child view [id]; register before the adapter creates its rows. */
fun BaseQuickAdapter<*, *>.onItemChildClick(
    @IdRes id: Int,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = addOnItemChildClickListener(id, action)
