package com.talledor.common.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that keeps its last value, so an observer added later gets it too.
 */
open class EventLiveData<T> : MutableLiveData<T>()
