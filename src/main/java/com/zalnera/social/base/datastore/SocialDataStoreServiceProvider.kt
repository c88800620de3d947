/*
 * Saves and restores the interactive-task preferences as bytes in a data store named
 * social_data_store, under one fixed key. Saving serializes the shared InteractiveTaskPrefHelper
 * instance. Loading unmarshalls a Parcel, reads a parcelable followed by two ints, and keeps the
 * object only when both ints match. In every other case it returns a new default helper. The
 * provider and its store are both lazily built singletons held in the companion object.
 */
package com.zalnera.social.base.datastore

import android.os.Parcel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.ext.toBytes
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper

class SocialDataStoreServiceProvider {

    fun saveInteractiveTaskPrefs(){
        MethodTracer.i(22777)
        // This is the same key that loadInteractiveTaskPrefs reads, which accepts the bytes only
        // if they parse as the parcelable followed by the two expected ints.
        getCommonSocialStore().putBytes("key_chat_interactive_pref",InteractiveTaskPrefHelper.instance.toBytes())
        MethodTracer.o(22777)
    }

    fun loadInteractiveTaskPrefs():InteractiveTaskPrefHelper{
        MethodTracer.i(22778)
        var bytes = getCommonSocialStore().getBytes("key_chat_interactive_pref")
        var sp1: InteractiveTaskPrefHelper? = null
        // An empty array, meaning nothing was stored, skips parsing and falls through to a new
        // default helper.
        if (bytes.isNotEmpty()) {
            Parcel.obtain().apply {
                try {
                    unmarshall(bytes, 0, bytes.size)
                    // unmarshall leaves the read position at the end of the data, so it has to be
                    // reset before anything can be read.
                    setDataPosition(0)
                    val s1 = readParcelable<InteractiveTaskPrefHelper>(InteractiveTaskPrefHelper::class.java.classLoader)
                    val readInt = readInt()
                    val readInt2 = readInt()
                    // The two trailing marker values must match, otherwise the stored data is discarded
                    if (readInt == 27491 && readInt2 == 24120) {
                        sp1 = s1
                    }
                } catch (e: Throwable) {
                    // A parse failure is logged and swallowed, which leaves sp1 null so that a
                    // default helper is returned.
                    e.printStackTrace()
                } finally {
                    // Running recycle in finally hands the pooled Parcel back even when parsing
                    // throws.
                    recycle()
                }
            }
        }
        // The result is only returned; this method does not assign it to
        // InteractiveTaskPrefHelper.instance.
        val loadInteractiveTaskPrefs: InteractiveTaskPrefHelper = sp1 ?: InteractiveTaskPrefHelper()
        MethodTracer.o(22778)
        return loadInteractiveTaskPrefs
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one provider is created even if the first
         * calls happen concurrently.
         */
        private val instanceLazy = lazy {
            MethodTracer.i(22771)
            val socialDataStoreServiceProvider = SocialDataStoreServiceProvider()
            MethodTracer.o(22771)
            socialDataStoreServiceProvider
        }
        @JvmStatic
        fun get(): SocialDataStoreServiceProvider{
            MethodTracer.i(22774)
            val socialDataStoreServiceProvider = getInstance()
            MethodTracer.o(22774)
            return socialDataStoreServiceProvider
        }
        /**
         * Built on first access, so the data store is not opened until preferences are saved or
         * loaded.
         */
        private val commonSocialStoreLazy = lazy {
            MethodTracer.i(22769)
            val baseDataStoreImpl = BaseDataStoreImpl("social_data_store")
            MethodTracer.o(22769)
            baseDataStoreImpl
        }
        private fun getCommonSocialStore():BaseDataStoreImpl{
            MethodTracer.i(22775)
            val baseDataStoreImpl = commonSocialStoreLazy.value
            MethodTracer.o(22775)
            return baseDataStoreImpl
        }
        private fun getInstance(): SocialDataStoreServiceProvider{
            MethodTracer.i(22773)
            val socialDataStoreServiceProvider = instanceLazy.value
            MethodTracer.o(22773)
            return socialDataStoreServiceProvider
        }
    }
}
