/*
 * Reads and writes Boolean, Long and String values in the MMKV store with ID "flash" through
 * static methods that Java can call. Each companion method forwards to the matching private Impl
 * method, and both layers emit paired MethodTracer markers. Every Impl method first checks MMKV's
 * root dir. If MMKV is uninitialized, it logs a warning and returns a default (false, 0 or the
 * empty string) or drops the write, and it never touches the store. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.zentezo.component.basetool.bridge

import androidx.annotation.Keep
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mmkv.MMKV

@Keep
class KvUtilBridge {
    private object Impl {
        private val TAG = "basetool.KvUtilBridge"
        /**
         * Bound to the "flash" store on first use, after the root-dir checks below have passed.
         */
        private val mmkv by lazy { MMKV.mmkvWithID("flash") }

        fun getBoolean(key: String): Boolean {
            MethodTracer.i(77357)
            // The check has to come before any use of mmkv, because the first access to the lazy
            // delegate opens the store through MMKV. A root dir that is empty counts as
            // uninitialized, the same as a null one.
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77357)
                return false
            }
            // A missing key reads as false, which is the same value returned when MMKV is
            // uninitialized, so callers cannot tell these cases apart.
            return mmkv.getBoolean(key, false).also {
                MethodTracer.o(77357)
            }
        }

        fun getLong(key: String): Long {
            MethodTracer.i(77358)
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77358)
                return 0
            }
            // A missing key reads as 0, exactly as in the uninitialized case. For example, a
            // counter that was never stored and one read before init both return 0.
            return mmkv.getLong(key, 0).also {
                MethodTracer.o(77358)
            }
        }

        fun getString(key: String): String {
            MethodTracer.i(77359)
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77359)
                return ""
            }
            // orEmpty turns a null from getString into the empty string, so callers always receive
            // a non-null String.
            return mmkv.getString(key, "").orEmpty().also {
                MethodTracer.o(77359)
            }
        }

        /**
         * The three set overloads are picked by the static type of value. Each one writes only
         * after the same root-dir check as the getters, and otherwise returns without storing
         * anything.
         */
        fun set(key: String, value: Boolean){
            MethodTracer.i(77354)
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77354)
                return
            }
            mmkv.putBoolean(key, value).apply()
            MethodTracer.o(77354)
        }

        fun set(key: String, value: Long){
            MethodTracer.i(77355)
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77355)
                return
            }
            mmkv.putLong(key, value).apply()
            MethodTracer.o(77355)
        }

        fun set(key: String, value: String){
            MethodTracer.i(77356)
            if (MMKV.getRootDir().isNullOrEmpty()) {
                Logger.w(TAG, "mmkv not initialized！")
                MethodTracer.o(77356)
                return
            }
            mmkv.putString(key, value).apply()
            MethodTracer.o(77356)
        }
    }

    @Keep
    companion object {
        @JvmStatic
        fun getBoolean(key: String): Boolean {
            MethodTracer.i(77363)
            return Impl.getBoolean(key).also {
                MethodTracer.o(77363)
            }
        }

        @JvmStatic
        fun getLong(key: String): Long {
            MethodTracer.i(77364)
            return Impl.getLong(key).also {
                MethodTracer.o(77364)
            }
        }

        @JvmStatic
        fun getString(key: String): String {
            MethodTracer.i(77365)
            return Impl.getString(key).also {
                MethodTracer.o(77365)
            }
        }

        @JvmStatic
        fun set(key: String, value: Boolean) {
            MethodTracer.i(77360)
            Impl.set(key, value)
            MethodTracer.o(77360)
        }

        @JvmStatic
        fun set(key: String, value: Long) {
            MethodTracer.i(77361)
            Impl.set(key, value)
            MethodTracer.o(77361)
        }

        @JvmStatic
        fun set(key: String, value: String) {
            MethodTracer.i(77362)
            Impl.set(key, value)
            MethodTracer.o(77362)
        }
    }

}
