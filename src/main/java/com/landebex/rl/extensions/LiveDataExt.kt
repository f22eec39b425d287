/*
 * observe runs the action only for non-null values. emit sets the value on a MutableLiveData and
 * throws IllegalArgumentException for any other LiveData.
 */
package com.landebex.rl.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer { response ->
        if (response != null) {
            action(response)
        }
    })
}

fun <T> LiveData<T>.emit(value: T) {
    if (this is MutableLiveData) {
        // This uses setValue, so it must be called on the main thread.
        this.value = value
    } else throw IllegalArgumentException("$this isn't a valid MutableLiveData instance")
}
