/*
 * Forwards push-module logging to Logz under a tag made of the "LzPush:" prefix plus the caller's
 * tag, or the bare prefix when no tag is given. Overloads differ by which of tag, throwable,
 * format message with arguments, or arbitrary object they accept, and each calls the Logz method
 * of the same level letter. Every call is wrapped in MethodTracer.i and MethodTracer.o, using one
 * number per overload that is the same on entry and exit.
 */
package com.zentezo.component.push.lzpushbase.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

object PushLogzUtil {

    /**
     * Prepended to every tag, so logI("Token", ...) logs under "LzPush:Token".
     */
    private const val TAG = "LzPush:"

    @JvmStatic
    fun logE(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        MethodTracer.i(84866)
        // The spread operator passes args on as separate format arguments; without it Logz would
        // receive the whole array as one argument.
        Logz.tag(TAG + tag).e(t, message, *args)
        MethodTracer.o(84866)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        MethodTracer.i(84882)
        Logz.tag(TAG + tag).w(t, message, *args)
        MethodTracer.o(84882)
    }

    fun logD(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        MethodTracer.i(84877)
        Logz.tag(TAG + tag).d(t, message, *args)
        MethodTracer.o(84877)
    }

    fun logI(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        MethodTracer.i(84872)
        Logz.tag(TAG + tag).i(t, message, *args)
        MethodTracer.o(84872)
    }

    @JvmStatic
    fun logD(tag: String, message: String?, vararg args: Any) {
        MethodTracer.i(84878)
        Logz.tag(TAG + tag).d(message, *args)
        MethodTracer.o(84878)
    }

    @JvmStatic
    fun logE(tag: String, message: String?, vararg args: Any) {
        MethodTracer.i(84867)
        Logz.tag(TAG + tag).e(message, *args)
        MethodTracer.o(84867)
    }

    @JvmStatic
    fun logI(tag: String, message: String?, vararg args: Any) {
        MethodTracer.i(84873)
        Logz.tag(TAG + tag).i(message, *args)
        MethodTracer.o(84873)
    }

    @JvmStatic
    fun logW(tag: String, message: String?, vararg args: Any) {
        MethodTracer.i(84883)
        Logz.tag(TAG + tag).w(message, *args)
        MethodTracer.o(84883)
    }

    /**
     * With no tag argument, these overloads log under "LzPush:" alone.
     */
    @JvmStatic
    fun logE(message: String?) {
        MethodTracer.i(84868)
        Logz.tag(TAG).e(message)
        MethodTracer.o(84868)
    }

    @JvmStatic
    fun logW(tag: String, t: Throwable?) {
        MethodTracer.i(84884)
        Logz.tag(TAG + tag).w(t)
        MethodTracer.o(84884)
    }

    fun logD(tag: String, t: Throwable?) {
        MethodTracer.i(84879)
        Logz.tag(TAG + tag).d(t)
        MethodTracer.o(84879)
    }

    fun logI(tag: String, t: Throwable?) {
        MethodTracer.i(84874)
        Logz.tag(TAG + tag).i(t)
        MethodTracer.o(84874)
    }

    /**
     * A Throwable passed with a tag resolves to the (String, Throwable?) overload, because Kotlin
     * picks the more specific parameter type; other values land here.
     */
    @JvmStatic
    fun logD(tag: String, o: Any?) {
        MethodTracer.i(84880)
        Logz.tag(TAG + tag).d(o)
        MethodTracer.o(84880)
    }

    @JvmStatic
    fun logE(tag: String, t: Throwable?) {
        MethodTracer.i(84869)
        Logz.tag(TAG + tag).e(t)
        MethodTracer.o(84869)
    }

    @JvmStatic
    fun logI(tag: String, o: Any?) {
        MethodTracer.i(84875)
        Logz.tag(TAG + tag).i(o)
        MethodTracer.o(84875)
    }

    /**
     * A Throwable given alone resolves here rather than to logW(Any?), for the same reason.
     */
    @JvmStatic
    fun logW(t: Throwable?) {
        MethodTracer.i(84885)
        Logz.tag(TAG).w(t)
        MethodTracer.o(84885)
    }

    @JvmStatic
    fun logD(o: Any?) {
        MethodTracer.i(84881)
        Logz.tag(TAG).d(o)
        MethodTracer.o(84881)
    }

    @JvmStatic
    fun logE(t: Throwable?) {
        MethodTracer.i(84870)
        Logz.tag(TAG).e(t)
        MethodTracer.o(84870)
    }

    @JvmStatic
    fun logI(o: Any?) {
        MethodTracer.i(84876)
        Logz.tag(TAG).i(o)
        MethodTracer.o(84876)
    }

    @JvmStatic
    fun logW(tag: String, o: Any?) {
        MethodTracer.i(84886)
        Logz.tag(TAG + tag).w(o)
        MethodTracer.o(84886)
    }

    @JvmStatic
    fun logE(tag: String, o: Any?) {
        MethodTracer.i(84871)
        Logz.tag(TAG + tag).e(o)
        MethodTracer.o(84871)
    }

    @JvmStatic
    fun logW(o: Any?) {
        MethodTracer.i(84887)
        Logz.tag(TAG).w(o)
        MethodTracer.o(84887)
    }
}
