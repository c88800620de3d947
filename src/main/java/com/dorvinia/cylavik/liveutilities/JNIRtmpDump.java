/*
 * Drives a native RTMP receiver: the constructor allocates a native handle, rtmpInit opens a URI
 * on it, rtmpRead pulls data as byte arrays, and rtmpRelease frees it. The native side reports
 * back through synchronInfoCallBack and rtmpDumpCallBack. These forward to the listener set with
 * setRTMPPlayerListener, together with the URI stored by rtmpInit. The isAlive flag is only stored
 * and read here.
 */
package com.dorvinia.cylavik.liveutilities;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveplayer.LivePlayerController;

public class JNIRtmpDump {

    private final static String TAG = "JNIRtmpDump";
    private long handle; // native handle, 0 when allocation failed
    private boolean isAlive = false;
    private LivePlayerController.ILivePlayerListener mLivePlayerListener;
    private String mRtmpUri;

    static {
        System.loadLibrary("rtmpdump");
    }

    public JNIRtmpDump() {
        handle = rtmpReceiveAlloc();
        // A failed allocation is only logged; the object is still built, and later calls pass the
        // 0 handle to the native code.
        if (handle == 0) {
            AVLog.error(TAG, "JNIRtmpDump error!");
        }
    }

    private native long rtmpReceiveAlloc();

    private native int rtmpReceiveInit(long handle, String uri, int type);

    private native byte[] rtmpReceiveRead(long handle);

    private native void rtmpReceiveRelease(long handle);

    public boolean isAlive() {
        return this.isAlive;
    }

    public void setAlive(boolean alive) {
        this.isAlive = alive;
    }

    public void synchronInfoCallBack(byte[] msg, int msgLen) {
        MethodTracer.i(90156);
        if (mLivePlayerListener != null) {
            mLivePlayerListener.onReceiveSynchronData(msg, msgLen);
        }
        MethodTracer.o(90156);
    }

    public void rtmpDumpCallBack(int infoCode, byte[] strLog) {
        MethodTracer.i(90155);
        Log.e("rtmpDumpCallBack", "rtmpDumpCallBack CallBack errorID = " + infoCode);

        // Codes other than 1001 and 1002 are only logged by the line above.
        switch (infoCode) {
            case 1001: // error
                if (strLog != null) {
                    String getLiveMsg = new String(strLog);
                    // The bytes are decoded with the platform charset and cut at the first NUL,
                    // which the native text is expected to contain. The listener then gets that
                    // message followed directly by the URI, and logging happens only when a
                    // listener is set.
                    String strError = getLiveMsg.subSequence(0, getLiveMsg.indexOf("\0")).toString();
                    if (mLivePlayerListener != null) {
                        mLivePlayerListener.onError(strError + mRtmpUri);
                        AVLog.error(TAG, "RtmpPlayThread rtmpInit failed! mRtmpUri = " + mRtmpUri);
                        AVLog.error(TAG, "RtmpPlayThread rtmpInit failed! strLog = " + strError);
                    }
                }
                break;
            case 1002: // null stream
                if (mLivePlayerListener != null) {
                    mLivePlayerListener.onNullStream(mRtmpUri);
                    AVLog.error(TAG, "RtmpPlayThread rtmpInit suc, but Null Stream. mRtmpUri = " + mRtmpUri);
                }
                break;
        }
        MethodTracer.o(90155);
    }

    public int rtmpInit(String uri, int type) {
        MethodTracer.i(90157);
        // Stored before the native init so the error and null-stream callbacks can name this URI.
        mRtmpUri = uri;
        int recode = rtmpReceiveInit(handle, uri, type);
        MethodTracer.o(90157);
        return recode;
    }

    public byte[] rtmpRead() {
        MethodTracer.i(90158);
        byte[] reData = rtmpReceiveRead(handle);
        MethodTracer.o(90158);
        return reData;
    }

    public void setRTMPPlayerListener(LivePlayerController.ILivePlayerListener listener) {
        mLivePlayerListener = listener;
    }

    public void rtmpRelease() {
        MethodTracer.i(90159);
        // Clearing the listener first means callbacks that arrive from here on are dropped.
        mLivePlayerListener = null;
        rtmpReceiveRelease(handle);
        MethodTracer.o(90159);
    }

}
