/*
 * Float LiveData that starts at 0f and whose getValue unwraps with !!.
 */
package com.talledor.common.livedata

import androidx.lifecycle.MutableLiveData

class FloatLiveData(value: Float = 0f): MutableLiveData<Float>(value){
    override fun getValue(): Float {
        return super.getValue()!!
    }
}
