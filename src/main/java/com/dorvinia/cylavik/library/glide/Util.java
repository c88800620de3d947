/*
 * Inspects Glide load failures to decide whether and how a request should be retried.
 * unwrapException descends along first causes to the innermost GlideException. The two private
 * checks read an HTTP status from that exception's first cause. getRetryType combines those checks
 * with the URL scheme and the cache flag to produce a retry code.
 */
package com.dorvinia.cylavik.library.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class Util {

    /**
     * 剥掉外层包装，拿到最原始的exception
     */
    public static GlideException unwrapException(GlideException exception) {
        // Only the first cause is followed: if A has causes [B, IOException] and B has causes
        // [SocketException], the result is B, and null in gives null out.
        MethodTracer.i(71826);
        if (exception == null) {
            MethodTracer.o(71826);
            return null;
        }

        List<Throwable> throwables = exception.getCauses();
        if (throwables == null || throwables.isEmpty()) {
            MethodTracer.o(71826);
            return exception;
        }

        if (!(throwables.get(0) instanceof GlideException)) {
            MethodTracer.o(71826);
            return exception;
        }

        GlideException result = unwrapException((GlideException) throwables.get(0));
        MethodTracer.o(71826);
        return result;
    }

    private static boolean isClientError(GlideException exception) {
        MethodTracer.i(71828);
        if (exception == null) {
            MethodTracer.o(71828);
            return false;
        }

        List<Throwable> throwables = exception.getCauses();
        if (throwables == null || throwables.isEmpty()) {
            MethodTracer.o(71828);
            return false;
        }

        if (!(throwables.get(0) instanceof HttpException)) {
            MethodTracer.o(71828);
            return false;
        }

        HttpException httpException = (HttpException) throwables.get(0);

        int code = httpException.getStatusCode();

        // Any 4xx status counts, for example 404 or 403; 5xx statuses and non-HTTP causes do not.
        boolean result = code >= 400 && code < 500;

        MethodTracer.o(71828);
        return result;
    }

    private static boolean isForbidden(GlideException exception) {
        MethodTracer.i(71829);
        if (exception == null) {
            MethodTracer.o(71829);
            return false;
        }

        List<Throwable> throwables = exception.getCauses();
        if (throwables == null || throwables.isEmpty()) {
            MethodTracer.o(71829);
            return false;
        }

        if (!(throwables.get(0) instanceof HttpException)) {
            MethodTracer.o(71829);
            return false;
        }

        HttpException httpException = (HttpException) throwables.get(0);
        boolean result = httpException.getStatusCode() == 403;
        MethodTracer.o(71829);
        return result;
    }

    /**
     * 0：为不重试；1：直接重试，2：走全部重试链路
     */
    public static int getRetryType(String url, boolean cache, GlideException originalException) {
        MethodTracer.i(71825);
        // True only for a non-empty URL that is not from cache and whose text does not start with
        // the lowercase prefix https, for example a plain http URL with cache false.
        boolean notSecurity = !TextUtils.isEmpty(url) && !cache && !url.startsWith("https");

        GlideException unwrapException = unwrapException(originalException);

        boolean isClientError = isClientError(unwrapException);

        // 403 is checked first, so it yields 2 even for https or cached URLs. Otherwise a 500 on
        // an uncached plain http URL gives 1, a 404 gives 0, and a null exception with such a URL
        // also gives 1, since it counts as no client error.
        if (isForbidden(unwrapException)) {
            MethodTracer.o(71825);
            return 2;
        }
        if (!isClientError && notSecurity) {
            MethodTracer.o(71825);
            return 1;
        }
        MethodTracer.o(71825);
        return 0;
    }


}
