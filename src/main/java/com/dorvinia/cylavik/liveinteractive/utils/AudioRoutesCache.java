/*
 * Holds the latest audio output route array under a private lock that getRouters, setRouters and
 * clear all take, so a read never sees the field half replaced. Null or empty input clears the
 * cache, and reads then return null rather than an empty array.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;

/***
 * 缓存音频输出路由列表，读写时均使用数组拷贝
 */
public class AudioRoutesCache {

    /**
     * Null means no routes; when non-null it has at least one element, because setRouters stores
     * null for an empty input.
     */
    private BaseAudioRouterType[] routers;
    private final Object lock = new Object();


    public BaseAudioRouterType[] getRouters() {

        try {
            MethodTracer.i(87257);
            synchronized (lock) {
                BaseAudioRouterType[] tmpBaseAudioRouterTypes = null;
                if (null != routers && routers.length > 0) {
                    // Each call gets a fresh array, so a caller that edits the result cannot
                    // change the cache; the route objects themselves are shared, not copied.
                    tmpBaseAudioRouterTypes = new BaseAudioRouterType[routers.length];
                    System.arraycopy(routers, 0, tmpBaseAudioRouterTypes, 0, routers.length);
                }
                return tmpBaseAudioRouterTypes;
            }
        } finally {
            MethodTracer.o(87257);
        }
    }


    public void clear() {
        synchronized (lock) {
            routers = null;
        }
    }

    public void setRouters(BaseAudioRouterType[] inRouters) {
        try {
            MethodTracer.i(87256);
            synchronized (lock) {
                // Storing a copy means later edits to the caller's array do not reach the cache.
                if (null != inRouters && inRouters.length > 0) {
                    BaseAudioRouterType[] tmpBaseAudioRouterTypes = new BaseAudioRouterType[inRouters.length];
                    System.arraycopy(inRouters, 0, tmpBaseAudioRouterTypes, 0, inRouters.length);
                    routers = tmpBaseAudioRouterTypes;
                } else {
                    routers = null;
                }
            }
        } finally {
            MethodTracer.o(87256);
        }

    }
}
