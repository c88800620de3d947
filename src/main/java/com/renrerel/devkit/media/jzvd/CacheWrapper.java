/*
 * Wraps an ExoPlayer Cache and forwards each call to the wrapped instance held in mRealCache,
 * passing arguments and results through unchanged. Every method except release places a
 * MethodTracer.i call before the forwarded call and a MethodTracer.o call after it, with the same
 * number in both. release does not forward; it only clears the field, so the wrapper cannot be
 * used after it.
 */
package com.renrerel.devkit.media.jzvd;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.util.NavigableSet;
import java.util.Set;

public class CacheWrapper  implements Cache{
    /**
     * Public and non-final, so outside code can read or replace the delegate. Each method reads it
     * at call time, so a replacement takes effect on the next call, and a null value makes that
     * call throw NullPointerException.
     */
    public Cache mRealCache;


    /**
     * The argument is stored without a check, so a null cache fails only later, with a
     * NullPointerException from the first forwarded call.
     */
    public  CacheWrapper(Cache cache){
        mRealCache=cache;
    }

    @Override
    public long getUid() {
        // Each method uses its own number, from 82523 to 82540, and passes that same number to
        // both tracer calls.
        MethodTracer.i(82523);
        // The result goes into a local so that MethodTracer.o can run after the delegate returns
        // and before this method returns.
        long uid = mRealCache.getUid();
        MethodTracer.o(82523);
        return uid;

    }

    @Override
    public NavigableSet<CacheSpan> addListener(String key, Listener listener) {
        MethodTracer.i(82524);
        // Nothing here is in a try/finally, so if the delegate throws, the MethodTracer.o call is
        // skipped and the exception reaches the caller unchanged.
        NavigableSet<CacheSpan> cacheSpans = mRealCache.addListener(key, listener);
        MethodTracer.o(82524);
        return cacheSpans;
    }

    @Override
    public void removeListener(String key, Listener listener) {
        MethodTracer.i(82525);
        mRealCache.removeListener(key, listener);
        MethodTracer.o(82525);
    }

    @Override
    public NavigableSet<CacheSpan> getCachedSpans(String key) {
        MethodTracer.i(82526);
        NavigableSet<CacheSpan> cachedSpans = mRealCache.getCachedSpans(key);
        MethodTracer.o(82526);
        return cachedSpans;
    }

    @Override
    public Set<String> getKeys() {
        MethodTracer.i(82527);
        Set<String> keys = mRealCache.getKeys();
        MethodTracer.o(82527);
        return keys;
    }

    @Override
    public long getCacheSpace() {
        MethodTracer.i(82528);
        long cacheSpace = mRealCache.getCacheSpace();
        MethodTracer.o(82528);
        return cacheSpace;
    }

    @Override
    public CacheSpan startReadWrite(String key, long position, long length) throws CacheException, InterruptedException {
        MethodTracer.i(82529);
        // In ExoPlayer's contract this call can block until the span is free. Any such wait falls
        // between the two tracer calls.
        CacheSpan cacheSpan = mRealCache.startReadWrite(key, position, length);
        MethodTracer.o(82529);
        return cacheSpan;
    }

    @Nullable
    @Override
    public CacheSpan startReadWriteNonBlocking(String key, long position, long length) throws CacheException {
        MethodTracer.i(82530);
        // A null result from the delegate is returned as is, which is why this override keeps
        // @Nullable.
        CacheSpan cacheSpan = mRealCache.startReadWriteNonBlocking(key, position, length);
        MethodTracer.o(82530);
        return cacheSpan;
    }

    @Override
    public File startFile(String key, long position, long length) throws CacheException {
        MethodTracer.i(82531);
        File file = mRealCache.startFile(key, position, length);
        MethodTracer.o(82531);
        return file;
    }

    @Override
    public void commitFile(File file, long length) throws CacheException {
        MethodTracer.i(82532);
        mRealCache.commitFile(file, length);
        MethodTracer.o(82532);
    }

    @Override
    public void releaseHoleSpan(CacheSpan holeSpan) {
        MethodTracer.i(82533);
        mRealCache.releaseHoleSpan(holeSpan);
        MethodTracer.o(82533);
    }

    @Override
    public void removeResource(String key) {
        MethodTracer.i(82534);
        mRealCache.removeResource(key);
        MethodTracer.o(82534);
    }

    @Override
    public void removeSpan(CacheSpan span) {
        MethodTracer.i(82535);
        mRealCache.removeSpan(span);
        MethodTracer.o(82535);
    }

    @Override
    public boolean isCached(String key, long position, long length) {
        MethodTracer.i(82536);
        boolean cached = mRealCache.isCached(key, position, length);
        MethodTracer.o(82536);
        return cached;
    }

    @Override
    public long getCachedLength(String key, long position, long length) {
        MethodTracer.i(82537);
        long cachedLength = mRealCache.getCachedLength(key, position, length);
        MethodTracer.o(82537);
        return cachedLength;
    }

    @Override
    public long getCachedBytes(String key, long position, long length) {
        MethodTracer.i(82538);
        long cachedBytes = mRealCache.getCachedBytes(key, position, length);
        MethodTracer.o(82538);
        return cachedBytes;
    }

    @Override
    public void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws CacheException {
        MethodTracer.i(82539);
        mRealCache.applyContentMetadataMutations(key, mutations);
        MethodTracer.o(82539);
    }

    @Override
    public ContentMetadata getContentMetadata(String key) {
        MethodTracer.i(82540);
        ContentMetadata contentMetadata = mRealCache.getContentMetadata(key);
        MethodTracer.o(82540);
        return contentMetadata;
    }

    // Only drops the reference; the wrapped cache itself is not released here.
    @Override
    public void release(){
        // Has no tracer calls. Calling it twice has no further effect, but any other method called
        // afterwards throws NullPointerException.
        mRealCache=null;
    }
}
