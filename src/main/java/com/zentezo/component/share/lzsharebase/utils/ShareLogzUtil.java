/*
 * Static wrappers around Logz that forward a message, throwable or format with arguments at the
 * error, warning, debug or info level. Overloads without a tag log under the bare "LzShare:" tag;
 * the others prefix the given tag, so "Wx" becomes "LzShare:Wx". Each body is bracketed by
 * MethodTracer i and o calls sharing one id per overload. Java picks fixed-arity overloads before
 * varargs ones, which decides where two-argument calls land.
 */
package com.zentezo.component.share.lzsharebase.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class ShareLogzUtil {

    /**
     * Joined by string concatenation, so a null tag gives "LzShare:null" rather than failing.
     */
    private static final String TAG = "LzShare:";

    private ShareLogzUtil() {
    }

    /**
     * Format and arguments are forwarded unchanged to Logz.
     */
    public static void logE(String tag, String format, Object... args) {
        MethodTracer.i(66123);
        Logz.tag(TAG+tag).e(format, args);
        MethodTracer.o(66123);
    }

    public static void logW(String tag, String format, Object... args) {
        MethodTracer.i(66141);
        Logz.tag(TAG+tag).w(format, args);
        MethodTracer.o(66141);
    }

    public static void logE(Throwable e) {
        MethodTracer.i(66126);
        Logz.tag(TAG).e(e);
        MethodTracer.o(66126);
    }

    public static void logW(Throwable e) {
        MethodTracer.i(66144);
        Logz.tag(TAG).w(e);
        MethodTracer.o(66144);
    }

    /**
     * A single String argument lands here, because logW has no String overload and the
     * tag-plus-format overload is varargs.
     */
    public static void logW(Object object) {
        MethodTracer.i(66147);
        Logz.tag(TAG).w(object);
        MethodTracer.o(66147);
    }

    /**
     * A call with two Strings, such as logE("Wx", "msg"), resolves here and not to the format
     * overload, since the fixed-arity form is chosen first.
     */
    public static void logE(String tag, Object object) {
        MethodTracer.i(66127);
        Logz.tag(TAG + tag).e(object);
        MethodTracer.o(66127);
    }

    public static void logW(String tag, Object object) {
        MethodTracer.i(66145);
        Logz.tag(TAG + tag).w(object);
        MethodTracer.o(66145);
    }

    /**
     * Throwable, format and arguments are forwarded together, so the stack trace is logged along
     * with the formatted message.
     */
    public static void logE(String tag, Throwable e, String format, Object... args) {
        MethodTracer.i(66122);
        Logz.tag(TAG+tag).e(e, format, args);
        MethodTracer.o(66122);
    }

    public static void logW(String tag, Throwable e, String format, Object... args) {
        MethodTracer.i(66140);
        Logz.tag(TAG+tag).w(e, format, args);
        MethodTracer.o(66140);
    }

    public static void logD(String tag, Throwable e, String format, Object... args) {
        MethodTracer.i(66135);
        Logz.tag(TAG + tag).d(e, format, args);
        MethodTracer.o(66135);
    }

    public static void logI(String tag, Throwable e, String format, Object... args) {
        MethodTracer.i(66128);
        Logz.tag(TAG + tag).i(e, format, args);
        MethodTracer.o(66128);
    }

    public static void logD(String tag, String format, Object... args) {
        MethodTracer.i(66136);
        Logz.tag(TAG+tag).d(format, args);
        MethodTracer.o(66136);
    }

    public static void logI(String tag, String format, Object... args) {
        MethodTracer.i(66129);
        Logz.tag(TAG+tag).i(format, args);
        MethodTracer.o(66129);
    }

    public static void logD(Object object) {
        MethodTracer.i(66139);
        Logz.tag(TAG).d(object);
        MethodTracer.o(66139);
    }

    public static void logI(Object object) {
        MethodTracer.i(66134);
        Logz.tag(TAG).i(object);
        MethodTracer.o(66134);
    }

    public static void logD(String tag, Object object) {
        MethodTracer.i(66138);
        Logz.tag(TAG + tag).d(object);
        MethodTracer.o(66138);
    }

    public static void logI(String tag, Object object) {
        MethodTracer.i(66132);
        Logz.tag(TAG + tag).i(object);
        MethodTracer.o(66132);
    }

    /**
     * Takes the bare prefix as tag.
     */
    public static void logE(String message) {
        MethodTracer.i(66124);
        Logz.tag(TAG).e(message);
        MethodTracer.o(66124);
    }

    /**
     * A Throwable second argument picks this overload over logE(String, Object), since Throwable
     * is the more specific type.
     */
    public static void logE(String tag, Throwable e) {
        MethodTracer.i(66125);
        Logz.tag(TAG+tag).e(e);
        MethodTracer.o(66125);
    }

    public static void logW(String tag, Throwable e) {
        MethodTracer.i(66142);
        Logz.tag(TAG+tag).w(e);
        MethodTracer.o(66142);
    }

    public static void logD(String tag, Throwable e) {
        MethodTracer.i(66137);
        Logz.tag(TAG+tag).d(e);
        MethodTracer.o(66137);
    }

    public static void logI(String tag, Throwable e) {
        MethodTracer.i(66131);
        Logz.tag(TAG + tag).i(e);
        MethodTracer.o(66131);
    }
}
