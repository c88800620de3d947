/*
 * Keeps decoded SVGA entities in one process-wide LruCache keyed by string, reached through a
 * lazily created singleton. Lookups and removals both go through that cache, whose size limit is
 * derived from the maximum heap size.
 */
package com.zentezo.walrus.svga.manager;

import android.util.LruCache;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * SVGAVideoEntity 内存缓存管理（单例）
 */
public class SvgaPlayCacheManager {
    private static SvgaPlayCacheManager mInstance = null;
    private LruCache<String, SVGAVideoEntity> mMemoryCache;
    /**
     * maxMemory is in bytes, so this gives kilobytes; a 256 MB heap gives 262144, and CACHESIZE
     * becomes 262144 / 8 = 32768.
     */
    private int MAXMEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private int CACHESIZE = MAXMEMORY / 8;
    /**
     * 单例
     */
    public static final synchronized SvgaPlayCacheManager getInstance() {
        MethodTracer.i(18692);
        if (mInstance == null) {
            mInstance = new SvgaPlayCacheManager();
        }
        MethodTracer.o(18692);
        return mInstance;
    }

    public SvgaPlayCacheManager() {
        mMemoryCache = new LruCache<>(CACHESIZE);
    }

    public void addCache(String key, SVGAVideoEntity value) {
    }

    public void clearCache(String key) {
        MethodTracer.i(18693);
        // The lookup goes through LruCache.get, which throws on a null key, so a null key fails
        // here before remove is reached.
        if (getSVGAVideoEntityFromMemCache(key) != null) {
            mMemoryCache.remove(key);//clear specified cache
        }
        MethodTracer.o(18693);
    }

    public SVGAVideoEntity getSVGAVideoEntityFromMemCache(String key) {
        MethodTracer.i(18694);
        SVGAVideoEntity entity = mMemoryCache.get(key);
        MethodTracer.o(18694);
        return entity;
    }
}
