/*
 * Process-wide singleton that holds at most one SVGA entity and can clear the global SVGA memory
 * cache registered under the layout cache key. The instance is created when the nested holder
 * class is first loaded by getInstance.
 */
package com.zalnera.common.svga;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.svga.SVGAConfigManager;
import com.dorvinia.cylavik.svga.cache.ISvgaCacheMemory;

/**
 * svga本地每次回收内存管理类
 */
public class LiveSvgaLayoutMemory {

    private LiveSvgaLayoutMemory() {
    }

    public static LiveSvgaLayoutMemory getInstance() {
        return SingletonHolder.getInstance();
    }


    private static abstract class SingletonHolder {
        private static final LiveSvgaLayoutMemory INSTANCE = new LiveSvgaLayoutMemory();


        static LiveSvgaLayoutMemory getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Package-private, so other classes in this package may read or replace it directly.
     */
    SVGAVideoEntity entity;

    private boolean enabled = true;


    /**
     * 清空缓存
     */
    public void clearCache() {
        MethodTracer.i(50811);
        ISvgaCacheMemory globalMemoryCache = SVGAConfigManager.INSTANCE.getMemoryCache(SvgaLocalManager.getLayoutCacheKey());
        if (null != globalMemoryCache) {
            globalMemoryCache.clear();
            Logz.tag("LiveSvgaLayoutMemory").i("Svga特效资源回收");
        }
        MethodTracer.o(50811);
    }

    public void clearEntity() {
        MethodTracer.i(50810);
        Logz.tag("LiveSvgaLayoutMemory").i("clearMySVGAVideoEntity");
        // The entity is cleared before the reference is dropped, so isEntityEmpty reports true
        // afterwards.
        SVGAVideoEntity entity = this.entity;
        if (null != entity) {
            entity.clear();
        }
        this.entity = null;
        MethodTracer.o(50810);
    }




    public boolean isEntityEmpty() {
        return null == entity;
    }


    /**
     * Replaces the reference without clearing any previous entity; call clearEntity first to
     * release it.
     */
    public void setEntity(SVGAVideoEntity entity) {
        MethodTracer.i(50809);
        Logz.tag("LiveSvgaLayoutMemory").i("setMySVGAVideoEntity");
        this.entity = entity;
        MethodTracer.o(50809);
    }
}
