package com.zalnera.common.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * A MutableLiveData that does not replay: an observer receives only the values set after it
 * started observing, never the value that was already there (no "sticky" event after a
 * configuration change or for a late subscriber). Every observer receives every later value.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private val version = AtomicInteger(0)

    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<in T> =
        wrappers.getOrPut(observer) { VersionObserver(version.get(), observer) }

    private inner class VersionObserver(
        private val startVersion: Int,
        private val observer: Observer<in T>,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (version.get() > startVersion) {
                observer.onChanged(value)
            }
        }
    }
}
