/*
 * Lazily created singleton that picks a thread count from the current network class and exposes a
 * cost figure that is read when image URLs are sized.
 */
package com.dorvinia.cylavik.library.glide.loader;

import android.content.Context;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.XLog;

/**
 * 网速评估工具,根据各种网络类型评估出当前网速以及对应的线程池变化
 */
public class SpeedUtil {
    private long costAvg;

    private static volatile SpeedUtil instance = null;

    /**
     * Double-checked locking: the volatile field makes the second null check under the lock see
     * another thread's assignment, so only one instance is built.
     */
    public static SpeedUtil getInstance() {
        MethodTracer.i(74395);
        if (instance == null) {
            synchronized (SpeedUtil.class) {
                if (instance == null) {
                    instance = new SpeedUtil();
                }
            }
        }
        MethodTracer.o(74395);
        return instance;
    }


    public int getThreadCount(Context context) {
        MethodTracer.i(74398);
        int threadCount;
        switch (ConnectivityUtils.getNetworkClass(context)) {
            //网络类型 1、2 使用 3 个线程
            case 1:
            case 2:
                threadCount = 3;
                break;
            default:
                // Other classes use the core count but never fewer than 3, so 8 cores give 8
                // threads and 2 cores give 3.
                threadCount = Math.max(3, Runtime.getRuntime().availableProcessors());
                break;
        }
        MethodTracer.o(74398);
        return threadCount;

    }

    public long getCost() {
        MethodTracer.i(74396);
        XLog.debugFormat("getCost costAvg=%s", costAvg);
        long l = costAvg;
        MethodTracer.o(74396);
        return l;
    }
}
