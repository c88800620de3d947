/*
 * Wraps a single layout-memory strategy chosen by API level and forwards setting, clearing and
 * null checks on the cached SVGA entity to it. Each call is logged and traced, and the wrapper
 * keeps no entity state of its own.
 */
package com.zentezo.walrus.svga.memory;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.common.utils.WalrusLog;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 内存缓存池
 */
public class LiveSvgaLayoutMemory {
    public static final String TAG = "LiveSvgaLayoutMemory";
    private ISvgaLayoutMemory mISvgaLayoutMemory;
    private boolean lowTest = true;

    public LiveSvgaLayoutMemory() {
        // API level 26 is Android 8.0; devices at or above it get the normal strategy, older ones
        // the low one.
        if (Build.VERSION.SDK_INT >= 26) {
            WalrusLog.INSTANCE.i(TAG, "init NormalSvgaLayoutMemory");
            mISvgaLayoutMemory = new NormalSvgaLayoutMemory();
        } else {
            WalrusLog.INSTANCE.i(TAG, "init LowSvgaLayoutMemory");
            mISvgaLayoutMemory = new LowSvgaLayoutMemory();
        }
    }

    /**
     * 设置SvgAnimationEntity缓存数据
     */
    public void setMySVGAVideoEntity(SVGAVideoEntity svgaVideoEntity) {
        MethodTracer.i(18737);
        WalrusLog.INSTANCE.i(TAG, "setMySVGAVideoEntity");
        if (null != mISvgaLayoutMemory) {
            mISvgaLayoutMemory.setMySVGAVideoEntity(svgaVideoEntity);
        }
        MethodTracer.o(18737);
    }

    /**
     * 清除SvgAnimationEntity缓存数据
     */
    public void clearMySVGAVideoEntity() {
        MethodTracer.i(18738);
        WalrusLog.INSTANCE.i(TAG, "clearMySVGAVideoEntity");
        if (null != mISvgaLayoutMemory) {
            mISvgaLayoutMemory.setMySVGAVideoEntity(null);
        }
        MethodTracer.o(18738);
    }

    /**
     * The delegate is assigned in both constructor branches and nowhere else; if it were absent,
     * this reports true, treating the memory as empty.
     */
    public boolean isMySVGAVideoEntityNull() {
        MethodTracer.i(18739);
        if (null != mISvgaLayoutMemory) {
            boolean entityNull = mISvgaLayoutMemory.isMySVGAVideoEntityNull();
            MethodTracer.o(18739);
            return entityNull;
        }
        MethodTracer.o(18739);
        return true;
    }

    /**
     * Calls the delegate's own clear, as distinct from clearMySVGAVideoEntity, which only nulls
     * the stored entity.
     */
    public void clear() {
        MethodTracer.i(18740);
        WalrusLog.INSTANCE.i(TAG, "clear");
        if (null != mISvgaLayoutMemory) {
            mISvgaLayoutMemory.clear();
        }
        MethodTracer.o(18740);
    }
}
