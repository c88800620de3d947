/*
 * Routes this component's log calls to Logz and puts "LzFDog:" in front of every tag, so all of
 * its output shares one tag prefix. Each overload builds the tag, calls Logz.tag once, and passes
 * the throwable, message, format arguments or object on unchanged to the method for its level (e,
 * w, d or i). Overloads that take no tag log under the bare prefix. The object keeps no state
 * besides the constant prefix, so no setup call is needed first.
 */
package com.zentezo.component.fdogsdk.utils

import com.dorvinia.cylavik.lzlogan.Logz

import kotlin.jvm.JvmStatic

object FDogLogzUtil {

    /**
     * The caller's tag is added by plain concatenation with no separator, so tag "Push" gives
     * "LzFDog:Push", and an empty tag gives just the prefix.
     */
    private const val TAG = "LzFDog:"

    @JvmStatic
    fun logE(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).e(t, message, *args)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).w(t, message, *args)
    }

    fun logD(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).d(t, message, *args)
    }

    fun logI(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).i(t, message, *args)
    }

    @JvmStatic
    fun logD(tag: String, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).d(message, *args)
    }

    @JvmStatic
    fun logE(tag: String, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).e(message, *args)
    }

    @JvmStatic
    fun logI(tag: String, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).i(message, *args)
    }

    @JvmStatic
    fun logW(tag: String, message: String?, vararg args: Any) {
        Logz.tag(TAG + tag ).w(message, *args)
    }

    @JvmStatic
    fun logE(message: String?) {
        Logz.tag(TAG ).e(message)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?) {
        Logz.tag(TAG + tag ).w(t)
    }

    fun logD(tag: String, t: Throwable?) {
        Logz.tag(TAG + tag ).d(t)
    }

    fun logI(tag: String, t: Throwable?) {
        Logz.tag(TAG + tag ).i(t)
    }

    @JvmStatic
    fun logD(tag: String, o: Any?) {
        Logz.tag(TAG + tag ).d(o)
    }

    @JvmStatic
    fun logE(tag: String, t: Throwable?) {
        Logz.tag(TAG + tag ).e(t)
    }

    @JvmStatic
    fun logI(tag: String, o: Any?) {
        Logz.tag(TAG + tag ).i(o)
    }

    @JvmStatic
    fun logW(t: Throwable?) {
        Logz.tag(TAG ).w(t)
    }

    @JvmStatic
    fun logD(o: Any?) {
        Logz.tag(TAG ).d(o)
    }

    @JvmStatic
    fun logE(t: Throwable?) {
        Logz.tag(TAG ).e(t)
    }

    @JvmStatic
    fun logI(o: Any?) {
        Logz.tag(TAG ).i(o)
    }

    @JvmStatic
    fun logW(tag: String, o: Any?) {
        Logz.tag(TAG + tag ).w(o)
    }

    @JvmStatic
    fun logE(tag: String, o: Any?) {
        Logz.tag(TAG + tag ).e(o)
    }

    @JvmStatic
    fun logW(o: Any?) {
        Logz.tag(TAG ).w(o)
    }
}
