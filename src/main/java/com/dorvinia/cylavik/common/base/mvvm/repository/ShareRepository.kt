/*
 * Keeps a coroutine scope and a string-keyed cache of observable holders, so every caller asking
 * for the same key shares one LiveData or StateFlow instance. The scope is lateinit, so
 * setShareScope must run before getShareScope, or the read throws
 * UninitializedPropertyAccessException. Every method brackets its body with MethodTracer.i and
 * MethodTracer.o under its own number.
 */
package com.dorvinia.cylavik.common.base.mvvm.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
open class ShareRepository {
    private lateinit var shareScope: CoroutineScope

    /**
     * LiveData and StateFlow entries share this one key space. Asking for a key under the other
     * kind fails the safe cast, and the new holder overwrites the old entry.
     */
    private val cache = mutableMapOf<String, Any?>()

    fun getShareScope(): CoroutineScope {
        MethodTracer.i(53570)
        return shareScope.also {
            MethodTracer.o(53570)
        }
    }

    fun setShareScope(shareScope: CoroutineScope) {
        MethodTracer.i(53571)
        this.shareScope = shareScope
        MethodTracer.o(53571)
    }

    private fun getOrCreateLiveData(
        key: String,
        hasInitialValue: Boolean,
        initialValue: Any?
    ): MutableLiveData<Any?> {
        MethodTracer.i(53574)
        val cached = cache[key] as? MutableLiveData<Any?>
        if (cached != null) {
            MethodTracer.o(53574)
            return cached
        }
        return (
                if (hasInitialValue) {
                    // initialValue applies only when the holder is first created. Later calls for
                    // the same key return the existing holder with its current value.
                    MutableLiveData(initialValue)
                } else {
                    MutableLiveData()
                }
                ).also {
                cache[key] = it
                MethodTracer.o(53574)
            }
    }

    fun <T> getLiveData(key: String): MutableLiveData<T> {
        MethodTracer.i(53572)
        return (getOrCreateLiveData(key, false, null) as MutableLiveData<T>).also {
            MethodTracer.o(53572)
        }
    }

    fun getLiveDataWithInitialValue(key: String, initialValue: Any?): MutableLiveData<Any?> {
        MethodTracer.i(53573)
        return getOrCreateLiveData(key, true, initialValue).also {
            MethodTracer.o(53573)
        }
    }

    fun getStateFlow(key: String, initialValue: Any?): MutableStateFlow<Any?> {
        MethodTracer.i(53575)
        val cached = cache[key] as? MutableStateFlow<Any?>
        if (cached != null) {
            MethodTracer.o(53575)
            return cached
        }
        return MutableStateFlow(initialValue).also {
            cache[key] = it
        }.also {
            MethodTracer.o(53575)
        }
    }
}
