/*
 * Wraps a native encoder-test object behind a long handle. createImpl builds a WebRTC video
 * encoder factory and passes it to nativeCreate along with this instance and the device brand,
 * model and Android release. startEncoderTestTask and clearTestTask pass the handle to native
 * code, the first with the task settings as JSON. release frees the native object and zeroes the
 * handle. The public on* methods relay events to the observer registered at creation.
 */
package com.dorvinia.cylavik.dore.codecTest;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.HardwareVideoEncoder;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.e_2;

public class CodecTestServiceImpl extends CodecTestService {
    /**
     * Returns -1 if a handle already exists, -2 if nativeCreate returns 0, and 0 otherwise. The
     * observer is stored before the native call so it is in place as soon as the native object
     * exists.
     */
    public int createImpl(ICodecTestServiceObserver obs) {
        MethodTracer.i(49506);
        do {
            if (mNativeHandle != 0) {
                MethodTracer.o(49506);
                return -1;
            }

            mObserver = obs;
            EglBase.Context eglContext =  e_2.a().getEglBaseContext();
            VideoEncoderFactory encFactory = new DefaultVideoEncoderFactory(eglContext, false, false);
            mNativeHandle = nativeCreate(encFactory, this, android.os.Build.BRAND,
                    android.os.Build.MODEL, "Android " + android.os.Build.VERSION.RELEASE);
        } while (false);

        MethodTracer.o(49506);
        return (mNativeHandle == 0 ? -2 : 0);
    }

    @Override
    public void release() {
        MethodTracer.i(49509);
        // Does nothing when no handle is held, so repeated calls are harmless.
        do {
            if (mNativeHandle == 0) {
                break;
            }

            nativeRelease(mNativeHandle);
            mNativeHandle = 0;
            mObserver = null;
        } while (false);
        MethodTracer.o(49509);
    }

    @Override
    public int startEncoderTestTask(@NonNull EncodeTestAttr attr) {
        MethodTracer.i(49511);
        // Returns -1 without a handle; otherwise the native result.
        int ret = -1;
        do {
            if (mNativeHandle == 0) {
                break;
            }

            // Only for hardware encoding with a positive GOP length; getH264GopLength returns -1
            // when unset, which skips this call.
            if (attr.getUseHardwareEncoder() && attr.getH264GopLength() > 0) {
                HardwareVideoEncoder.setKeyFrameIntervalSec(attr.getH264GopLength());;
            }

            ret = nativeStartEncoderTestTask(mNativeHandle, attr.toJsonStr());
        } while (false);
        MethodTracer.o(49511);
        return ret;
    }

    @Override
    public void clearTestTask() {
        MethodTracer.i(49513);
        nativeClearTestTask(mNativeHandle);
        MethodTracer.o(49513);
    }

    //回调接口
    public void onError(int errCode, String errMsg) {
        // Each relay checks mObserver, which release() sets to null, so events after release are
        // dropped.
        MethodTracer.i(49515);
        if (mObserver != null) {
            mObserver.onError(errCode, errMsg);
        }
        MethodTracer.o(49515);
    }
    public void onEncoderTestTaskStart() {
        MethodTracer.i(49516);
        if (mObserver != null) {
            mObserver.onEncoderTestTaskStart();
        }
        MethodTracer.o(49516);
    }
    public void onEncoderTestProgress(float percent) {
        MethodTracer.i(49519);
        if (mObserver != null) {
            mObserver.onEncoderTestProgress(percent);
        }
        MethodTracer.o(49519);
    }
    public void onEncoderTestTaskStop(boolean isCancel, String stopDesc) {
        MethodTracer.i(49518);
        if (mObserver != null) {
            mObserver.onEncoderTestTaskStop(isCancel, stopDesc);
        }
        MethodTracer.o(49518);
    }
    public void onDebugMessage(String message) {
        MethodTracer.i(49521);
        if (mObserver != null) {
            mObserver.onDebugMessage(message);
        }
        MethodTracer.o(49521);
    }

    private ICodecTestServiceObserver mObserver = null;
    /**
     * Zero means no native object; each native call except nativeCreate takes this value.
     */
    private long mNativeHandle = 0;

    //native相关接口
    @Keep private static native long nativeCreate(VideoEncoderFactory encFactory, CodecTestServiceImpl inst,
                                                  String deviceBrand, String deviceModel, String androidVer);
    @Keep private static native void nativeRelease(long nativeHandle);
    @Keep private static native int nativeStartEncoderTestTask(long nativeHandle, String jsonStrCfg);
    @Keep private static native void nativeClearTestTask(long nativeHandle);
}
