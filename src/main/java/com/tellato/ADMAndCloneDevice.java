/*
 * Owns a native audio device object and exposes its clone virtual device to WebRTC as an
 * AudioDeviceModule. The constructor creates the native object and wraps the pointer returned for
 * the clone device. init, the start/stop methods and release all forward the stored handle to
 * native code. config and the callback setup in init change static state on WebRtcAudioRecord and
 * WebRtcAudioTrack, so they affect every user of those classes. Each public method is bracketed by
 * MethodTracer entry and exit calls with a matching id.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.webrtc.JniCommon;
import org.webrtc.Logging;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class ADMAndCloneDevice {
    private static final String TAG = "ADMAndCloneDevice";

    /**
     * Native pointer from nativeCreate; release resets it to 0.
     */
    private long mNativeHandle = 0;

    private FakeAudioDeviceModule mFakeRtcModule;

    public ADMAndCloneDevice() {
        mNativeHandle = nativeCreate();
        // The clone device pointer is fetched right after creation, so the fake module exists from
        // construction until release.
        mFakeRtcModule = new FakeAudioDeviceModule(nativeGetCloneVirtualDevice(mNativeHandle));
    }

    public void config(DrtcAudioModeType type, boolean useSysAec, boolean useSysAgc) {
        MethodTracer.i(69024);
        WebRtcAudioRecord.config(type, useSysAec, useSysAgc);
        WebRtcAudioTrack.config(type);
        MethodTracer.o(69024);
    }

    public AudioDeviceModule getFakeRtcAudioDeviceModule() {
        return mFakeRtcModule;
    }

    public void init(WebRtcAudioRecord.WebRtcAudioRecordErrorCallback micCallback, WebRtcAudioTrack.ErrorCallback speakerCallback) {
        MethodTracer.i(69019);
        // Native init runs before the error callbacks are installed on the static WebRTC record
        // and track classes.
        nativeInit(mNativeHandle);
        WebRtcAudioRecord.setErrorCallback(micCallback);
        WebRtcAudioTrack.setErrorCallback(speakerCallback);
        MethodTracer.o(69019);
    }

    /**
     * Releases the native device first, then drops the fake module's reference. Afterwards
     * getFakeRtcAudioDeviceModule returns null and a second release would throw
     * NullPointerException, so call this once.
     */
    public void release() {
        MethodTracer.i(69018);
        nativeRelease(mNativeHandle);
        mNativeHandle = 0;
        mFakeRtcModule.release();
        mFakeRtcModule = null;
        MethodTracer.o(69018);
    }

    public void startPlayout() {
        MethodTracer.i(69020);
        nativeStartPlayout(mNativeHandle);
        MethodTracer.o(69020);
    }

    public void startRecord() {
        MethodTracer.i(69022);
        nativeStartRecord(mNativeHandle);
        MethodTracer.o(69022);
    }

    public void stopPlayout() {
        MethodTracer.i(69021);
        nativeStopPlayout(mNativeHandle);
        MethodTracer.o(69021);
    }

    public void stopRecord() {
        MethodTracer.i(69023);
        nativeStopRecord(mNativeHandle);
        MethodTracer.o(69023);
    }

    private native static long nativeCreate();

    private native static void nativeInit(long nativeADMAndCloneDevice);

    private native static void nativeRelease(long nativeADMAndCloneDevice);

    private native static void nativeStartPlayout(long nativeADMAndCloneDevice);

    private native static void nativeStopPlayout(long nativeADMAndCloneDevice);

    private native static void nativeStartRecord(long nativeADMAndCloneDevice);

    private native static void nativeStopRecord(long nativeADMAndCloneDevice);

    private native static long nativeGetCloneVirtualDevice(long nativeADMAndCloneDevice);

    /**
     * Inner class that reads the outer TAG but keeps its own handle, which is the clone device
     * pointer rather than the outer native object.
     */
    public class FakeAudioDeviceModule implements AudioDeviceModule {
        private final long mNativeHandle;

        public FakeAudioDeviceModule(long nativeFakeAudioDeviceModules) {
            mNativeHandle = nativeFakeAudioDeviceModules;
        }

        @Override
        public long getNativeAudioDeviceModulePointer() {
            return mNativeHandle;
        }

        @Override
        public void release() {
            MethodTracer.i(68974);
            // Drops one native reference to the clone device pointer and leaves the outer native
            // object untouched.
            JniCommon.nativeReleaseRef(mNativeHandle);
            MethodTracer.o(68974);
        }

        /**
         * Neither mute call does anything for the clone device; each only logs an error.
         */
        @Override
        public void setSpeakerMute(boolean b) {
            MethodTracer.i(68975);
            Logging.e(TAG, "setSpeakerMute not support");
            MethodTracer.o(68975);
        }

        @Override
        public void setMicrophoneMute(boolean b) {
            MethodTracer.i(68976);
            Logging.e(TAG, "setMicrophoneMute not support");
            MethodTracer.o(68976);
        }
    }
}
