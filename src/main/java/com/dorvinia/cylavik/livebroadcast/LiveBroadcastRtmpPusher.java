/*
 * Opens one RTMP sending session on its own thread and passes encoded packets to the native sender
 * once that session is up. initRtmpUrl stores the url and starts the thread, and run then makes up
 * to three connect attempts 100 ms apart, reporting progress through RtmpPusherListener.
 * sendPacket and release can be called from other threads, so they share lock with the point in
 * run where the engine and handle are swapped. A Thread can be started only once, so each instance
 * serves a single url, and a new connection needs a new instance.
 */
package com.dorvinia.cylavik.livebroadcast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIRtmpSenderEngine;

/**
 * 流媒体发送器
 */
public class LiveBroadcastRtmpPusher extends Thread {

    public interface RtmpPusherListener {
        void onInitRtmpStart(String rtmpUrl);
        void onInitRtmpSuccess(boolean isSuc, int errCode);
        void onInitRtmpfinished();
        void onNetworkInterrupt(String rtmpUrl);
    }

    private RtmpPusherListener listener = null;
    private JNIRtmpSenderEngine engine = null;
    /**
     * Native handle returned by rtmpSendAlloc; it means something only while engine is non-null,
     * and the two are set and cleared together under lock.
     */
    private long sendHandle = 0;
    private String url = null;
    /**
     * Counts failed connect attempts in this run; it returns to 0 on success and is passed to
     * onInitRtmpSuccess as its errCode argument.
     */
    private int retryCount = 0;
    private long startTime = 0;
    private long connectedTime = 0;
    private final Object lock = new Object();
    /**
     * Set by release, so a connection that finishes after release is freed at once instead of
     * being installed.
     */
    private boolean released = false;

    public LiveBroadcastRtmpPusher(RtmpPusherListener listener){
        AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher LiveBroadcastRtmpPusher !");
        this.listener = listener;
        retryCount = 0;
    }

    public long getConnectedTime() {
        // While attempts are failing, or after giving up, retryCount is non-zero, so both getters
        // report 0 rather than a time from an unfinished connection.
        if (retryCount == 0){
            return connectedTime;
        } else {
            return 0;
        }
    }

    public long getStartTime() {
        if (retryCount == 0){
            return startTime;
        } else {
            return 0;
        }
    }

    public void initRtmpUrl(String url){
        MethodTracer.i(72059);
        AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher initRtmpUrl url = " + url);
        this.url = url;
        // A second call on the same instance throws IllegalThreadStateException, because the
        // thread has already been started.
        this.start();
        MethodTracer.o(72059);
    }

    /**
     * 发送数据
     */
    public int sendPacket(byte[] buffer, int size) {
        MethodTracer.i(72060);
        synchronized (lock) {
            // Returns 0 when not connected or after release; the caller counts any value at or
            // below 0 as a failed send.
            if (engine != null) {
                int result = engine.rtmpSendPro(sendHandle, buffer, size);
                MethodTracer.o(72060);
                return result;

            }
        }
        MethodTracer.o(72060);
        return 0;
    }

    public void release() {
        MethodTracer.i(72063);
        AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher release !");
        synchronized (lock) {
            released = true;
            if (engine != null) {
                engine.rtmpSendRelease(sendHandle);
                engine = null;
            }
        }
        MethodTracer.o(72063);
    }

    @Override
    public void run() {
        MethodTracer.i(72062);
        AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher run start !");
        try {
            while(true) {
                if (listener != null){
                    listener.onInitRtmpStart(url);
                }
                // A null url ends the thread after onInitRtmpStart, and onInitRtmpfinished is not
                // called.
                if (url == null){
                    return;
                }
                startTime = System.currentTimeMillis();
                synchronized (lock) {
                    if (engine != null) {
                        engine.rtmpSendRelease(sendHandle);
                        engine = null;
                    }
                }
                JNIRtmpSenderEngine newEngine = new JNIRtmpSenderEngine();
                long newHandle = newEngine.rtmpSendAlloc();
                if (newEngine.rtmpSendInit(newHandle, url)) {
                    AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher rtmpSendInit true");
                    // release may run on another thread while rtmpSendInit blocks; checking
                    // released under the lock stops the new handle from being installed after
                    // release has already cleared the engine.
                    synchronized (lock) {
                        if (released) {
                            newEngine.rtmpSendRelease(newHandle);
                        } else {
                            engine = newEngine;
                            sendHandle = newHandle;
                        }
                    }
                    connectedTime = System.currentTimeMillis();
                    if (listener != null) {
                        // Here retryCount is the number of failed attempts before this success,
                        // for example 1 after one failure.
                        listener.onInitRtmpSuccess(true, retryCount);
                    }
                    retryCount = 0;
                    break;
                } else {
                    AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher rtmpSendInit false");
                    newEngine.rtmpSendRelease(newHandle);
                    retryCount++;
                    // Example: failures 1 and 2 each sleep 100 ms and loop again; the third
                    // failure reports false with errCode 3, then calls onNetworkInterrupt and
                    // stops trying.
                    if (retryCount < 3) {
                        Thread.sleep(100);
                    } else {
                        if (listener != null) {
                            listener.onInitRtmpSuccess(false, retryCount);
                            listener.onNetworkInterrupt(url);
                        }
                        break;
                    }
                }
            }

            if (listener != null) {
                listener.onInitRtmpfinished();
            }
            AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher rtmpSendInit end !");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AVLog.error("LiveBroadcastRtmpPusher", "LiveBroadcastRtmpPusher run finished !");
            MethodTracer.o(72062);
        }
    }
}
