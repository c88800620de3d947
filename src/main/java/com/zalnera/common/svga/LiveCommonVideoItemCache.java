/*
 * Memory cache of SVGA video entities keyed by string, with time-based expiry on top of an
 * LruCache. Each new add or non-empty lookup records a timestamp in a concurrent map. A task
 * posted to a shared executor every checkInterval seconds drops entries older than expireTime
 * milliseconds, and it stops once no timestamps remain. Every removal from the LruCache drops that
 * key's timestamp and clears the entity. Lookups check a global memory cache under the primary
 * cache key first.
 */
package com.zalnera.common.svga;

import android.util.LruCache;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.svga.SVGAConfigManager;
import com.dorvinia.cylavik.svga.cache.ISvgaCacheMemory;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SVGA loader 使用的缓存
 */
public class LiveCommonVideoItemCache implements ISvgaCacheMemory {
    private LruCache<String, SVGAVideoEntity> cache;
    private final String logTag = "SvgaLocalManager_VideoItemCache";

    /**
     * Key to time in milliseconds of the last add or non-empty lookup; its keys are kept in step
     * with those in cache.
     */
    private Map<String, Long> cacheTimes = new ConcurrentHashMap<>();
    private int expireTime = 2 * 60 * 1000;
    private long checkInterval = 5;
    private boolean scheduled = false;


    public LiveCommonVideoItemCache(int maxSize, long checkInterval, int expireTime) {
        super();
        this.checkInterval = checkInterval;
        this.expireTime = expireTime;

        // sizeOf is not overridden, so maxSize counts entries.
        cache = new LruCache<String, SVGAVideoEntity>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, SVGAVideoEntity oldValue, SVGAVideoEntity newValue) {
                MethodTracer.i(50799);
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (cacheTimes.containsKey(key)) {
                    cacheTimes.remove(key);
                }
                PPLogUtil.logTagged(logTag, " entryRemoved.. size = " + cache.size() + ", mCacheTimesSize= " + cacheTimes.size() + " ,key=" + key);
                clearEntity(oldValue);
                MethodTracer.o(50799);
            }
        };
    }

    /**
     * 清空entity
     */
    private void clearEntity(SVGAVideoEntity entity) {
        MethodTracer.i(50805);
        if (entity != null) {
            entity.clear();
        }
        MethodTracer.o(50805);
    }

    /**
     * 清理过期VideoEntity
     */
    private Runnable cleanTask = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(50798);
            Set<Map.Entry<String, Long>> entries = cacheTimes.entrySet();
            // Removing from cache fires entryRemoved, which deletes from cacheTimes during this
            // loop; ConcurrentHashMap iteration tolerates that without throwing.
            for (Map.Entry<String, Long> entry : entries) {
                long now = System.currentTimeMillis();
                if (now - entry.getValue() > expireTime) {
                    PPLogUtil.logTagged(logTag, "---->expireTime remove " + entry.getKey());
                    cache.remove(entry.getKey());
                }
            }
            if (cacheTimes.isEmpty()) {
                stopCleaning();
            } else {
                if (cache.size() != cacheTimes.size()) {//如果为自动回收的数据，同步移除
                    // Any cache key lacking a timestamp is removed, so the next run starts with
                    // matching key sets.
                    Set<String> keys = cache.snapshot().keySet();
                    for (String key : keys) {
                        if (!cacheTimes.containsKey(key)) {
                            cache.remove(key);
                            PPLogUtil.logTagged(logTag, "----->remove key= " + key);
                        }
                    }
                }
                scheduleNext();
            }
            MethodTracer.o(50798);
        }
    };

    /**
     * 执行下一次循环
     */
    private void scheduleNext() {
        MethodTracer.i(50807);
        PPLogUtil.logTagged(logTag, "oNext --->size=" + cache.size());
        MyTaskExecutor.INSTANCE.executeDelayed(cleanTask, checkInterval * 1000L);
        MethodTracer.o(50807);
    }

    private void startCleaning() {
        MethodTracer.i(50806);
        PPLogUtil.logTagged(logTag, "---->start");
        // scheduled lets only one run be posted from here until stopCleaning resets it.
        if (scheduled) {
            MethodTracer.o(50806);
            return;
        }
        PPLogUtil.logTagged(logTag, "---->after");
        scheduled = true;
        MyTaskExecutor.INSTANCE.executeDelayed(cleanTask, checkInterval * 1000L);
        MethodTracer.o(50806);
    }

    private void stopCleaning() {
        MethodTracer.i(50808);
        PPLogUtil.logTagged(logTag, "---->stop");
        scheduled = false;
        MyTaskExecutor.INSTANCE.cancel(cleanTask);
        MethodTracer.o(50808);
    }

    /**
     * 添加VideoEntity缓存
     */
    @Override
    public void addSVGAVideoEntityCache(String key, SVGAVideoEntity svgaVideoEntity) {
        MethodTracer.i(50801);
        // A key that already has a timestamp is ignored, so a second add neither replaces the
        // entity nor refreshes its time; the cleaner is still started if idle.
        if (!cacheTimes.containsKey(key)) {
            cacheTimes.put(key, System.currentTimeMillis());
            cache.put(key, svgaVideoEntity);
        }
        PPLogUtil.logTagged(logTag, "addEntry.. size = " + cache.size() + " ，mCacheTimesSize=" + cacheTimes.size());
        startCleaning();
        MethodTracer.o(50801);
    }

    @Override
    public void clear() {
        MethodTracer.i(50802);
        // evictAll fires entryRemoved for each entry, clearing timestamps and entities; the
        // cleaner stops on its next run once it finds no timestamps.
        cache.evictAll();
        MethodTracer.o(50802);
    }

    /**
     * 删除VideoEntity根据指定key
     */
    @Override
    public void clearVideoEntityByKey(String key) {
        MethodTracer.i(50803);
        if (cacheTimes.containsKey(key)) {
            cacheTimes.remove(key);
        }
        cache.remove(key);
        MethodTracer.o(50803);
    }

    @Override
    public SVGAVideoEntity getSVGAVideoEntityCache(String key) {
        MethodTracer.i(50804);
        ISvgaCacheMemory globalMemoryCache = SVGAConfigManager.INSTANCE.getMemoryCache(SvgaLocalManager.getPrimaryCacheKey());
        // An entity from the global cache is returned as is, leaving this cache's timestamps and
        // entries unchanged.
        if (null != globalMemoryCache && null != globalMemoryCache.getSVGAVideoEntityCache(key)) {
            SVGAVideoEntity entity = globalMemoryCache.getSVGAVideoEntityCache(key);
            MethodTracer.o(50804);
            return entity;
        }
        SVGAVideoEntity videoEntity = cache.get(key);
        // Only entities with images refresh their expiry; one with an empty imageMap is removed,
        // which also clears it, and null is returned.
        if (videoEntity != null && !videoEntity.imageMap.isEmpty()) {
            cacheTimes.put(key, System.currentTimeMillis());
        }
        if (null != videoEntity && videoEntity.imageMap.isEmpty()) {//如果没有包含照片,
            cache.remove(key);
            MethodTracer.o(50804);
            return null;
        }
        MethodTracer.o(50804);
        return videoEntity;
    }

}
