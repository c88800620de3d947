/*
 * Implements the RtcEngine API on Android. Most calls go to a native engine through the long
 * handle that nativeInit returns, while video capture, preview rendering and audio routing are
 * handled in Java with WebRTC classes. The constructor parses the profile JSON, builds the
 * field-trial string and initializes the PeerConnectionFactory. It then gives the
 * RtcEngineObserver singleton the listener and this engine before passing it to nativeInit, and
 * doDestroy releases the handle. setupScreenShared stores the size, fps and projection result, and
 * joinChannel later starts capture with them. leaveChannel stops the capturer, screen audio,
 * remote view and orientation poller before the native leave.
 */
package com.dorvinia.cylavik.dore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorvinia.cylavik.dore.screenShared.MediaProjectionImpl;
import com.dorvinia.cylavik.dore.screenShared.ScreenAudioCapture;
import com.dorvinia.cylavik.dore.utilities.FrameRenderReport;
import com.dorvinia.cylavik.dore.utilities.RDSAgentReport;
import com.dorvinia.cylavik.liveinteractive.utils.CommandUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rds.RdsParam;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.tellato.IAudioFrameObserver;
import com.tellato.PushStreamConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.FileVideoCapturer;
import org.webrtc.HardwareVideoEncoder;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureViewRenderer;
import org.webrtc.TimestampAligner;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.YuvConverter;
import org.webrtc.e_2;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * The constructor registers this class as the static error callback of both WebRtcAudioRecord and
 * WebRtcAudioTrack, so audio device failures arrive at the onWebRtc... methods at the end of the
 * class.
 */
@Keep
public class RtcEngineImpl extends RtcEngine implements WebRtcAudioRecord.WebRtcAudioRecordErrorCallback, WebRtcAudioTrack.WebRtcAudioTrackErrorCallback {
    private final String TAG = "RtcEngineImpl_java";
    /**
     * Only initializeNativeLibs sets this, after System.loadLibrary returns, so if loading throws
     * it stays false and a later call tries again.
     */
    @Keep
    private static boolean isLibLoaded = false;
    /**
     * setClientRole replaces this value and it is reported through RDSAgentReport.setClientType.
     * Role 0 maps to broadcaster, 1 to audience, and any other role leaves it unchanged.
     */
    @Keep
    private String mRole = "broadcaster"; // 客户端角色 audience(连麦者)/boardcaster(主播), 默认为 boardcaster
    private final String MODE_MCU = "MCU";
    private String mRtcMode = MODE_MCU;
    private int mScenario = 0;
    /**
     * Static, so every instance shares it. CreateTextureView replaces it and leaveChannel clears
     * it. The render-time listener copies it to a local first, so if it is cleared in between,
     * that frame is skipped.
     */
    private static FrameRenderReport renderReport;

    /**
     * Held weakly, so each use calls get(). initScreenRotation and the orientation runnable return
     * or skip their work when the context is gone.
     */
    private final WeakReference mContext;
    private VideoSource mVideoSource = null;
    private VideoCapturer mVideoCapturer = null;
    private TextureViewRenderer mLocalView = null;
    private VideoTrack mVideoTrackLocal = null;
    private boolean mIsScreenShared = false;
    /**
     * This is the capture size joinChannel uses to start screen capture. setupScreenShared sets
     * it, and a valid device.encodeResolution in the join response overrides it.
     */
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * mResultCode and mIntent keep the MediaProjection permission result from setupScreenShared.
     * joinChannel later starts ScreenAudioCapture with them, and createScreenCapturer uses them as
     * well.
     */
    private int mResultCode;
    private Intent mIntent;
    private Handler setupScreenSharedHandler = null;
    private final EglBase.Context eglBaseContext;
    private long joinChannelTime;
    /**
     * The short side of the capture in pixels when the long side is 1280, derived by
     * initScreenRotation from the display aspect ratio.
     */
    private int ratioWidth;
    PeerConnectionFactory mPeerConnectionFactory;
    private YuvConverter yuvConverter;
    @Nullable
    private TimestampAligner timestampAligner;
    private int rotation = 0;
    private TextureViewRenderer mRemoteView = null;
    private ScreenAudioCapture mScreenAudioCapture = null;
    private int screenAudioCnt = 0;
    /**
     * getEnableAudioBwe sets this and recordScreenForTest from the profile during construction.
     * Either flag allows other apps to capture this app's audio on API 29+, and either one makes
     * setAudioMode use record and track mode 0.
     */
    private boolean isOpenLocaFileMode;
    /**
     * Mirrors the last enableVideo or disableVideo call. Video methods return -1 or null while it
     * is false, and leaveChannel stops the capturer only while it is true.
     */
    private boolean mEnableVideo = false;
    private boolean mIsEnabledSpeakerphone = true;
    private boolean recordScreenForTest;
    private boolean isSetupScreenShared = false;

    /**
     * Compared with Configuration.orientation, where PORTRAIT is 1 and LANDSCAPE is 2. Starting at
     * 0 means the first poll registers a change unless the orientation is undefined.
     */
    private int currentScreenOrientation = 0; // 横竖屏模式：0-默认，1-竖屏，2-横屏
    /**
     * getSdkVersion returns this Java string, and the constructor hands that result to
     * RDSAgentReport. nativeGetSdkVersion is not consulted here.
     */
    private static String DORE_SDK_VERSION = "2.2.9";

    /**
     * These are static and shared by all instances. joinChannel rebuilds both paths from
     * mQosTestIndex on every join; if the index was never set, string concatenation puts the text
     * null into the file names.
     */
    public static String mQosTestIndex;
    public static String pubDoreQosPath = "";
    public static String subDoreQosPath = "";
    /**
     * Starts at 1 and changes only through the rsp parsing in joinChannel. The remote first-frame
     * report sends "true" when it is 1 and "false" for any other value.
     */
    private int isNoPubVideoData = 1;

    /**
     * This native pointer comes from nativeInit and is the first argument of every native call
     * after it. doDestroy sets it to 0 after nativeUninit.
     */
    private long mNativeHandle;
    /**
     * True between startPreview and stopPreview. muteLocalVideoStream makes the local view visible
     * again on unmute only while this is set.
     */
    private boolean mIsPreview;

    private final AudioManager audioManager;

    /**
     * The order of steps matters. getEnableAudioBwe parses the profile and, as a side effect, sets
     * isOpenLocaFileMode and recordScreenForTest, which the capture-policy and field-trial steps
     * below read. PeerConnectionFactory.initialize must run before the factory is built, and the
     * observer singleton gets its listener and engine before it is passed to nativeInit.
     */
    public RtcEngineImpl(Context context, String appName, String profile, ILizhiRtcEventHandler listener) {

        mContext = new WeakReference(context);
        // The returned path is only logged here; an empty string means the copy failed.
        String modelPath = copyModelToSdcard(context, "log_fcnn_939_0.9488_128_2048_32.mnn");
        Logging.d("RtcEngineImpl_java", "music model path is=" + modelPath);
        WebRtcAudioRecord.setErrorCallback(this);
        WebRtcAudioTrack.setErrorCallback(this);
        // Field trials are concatenated as Name/Group/ pairs, so each appended entry must end with
        // a slash for the next one to parse.
        String fieldTrials = "";
        fieldTrials += "WebRTC-MediaTekH264/Enabled/";

        boolean enableAudioBWE = getEnableAudioBwe(profile);
        if (enableAudioBWE) {
            fieldTrials += "WebRTC-Audio-SendSideBwe/Enabled/";
        }

        fieldTrials += "WebRTC-Video-BalancedDegradation/Enabled/";

        fieldTrials += "WebRTC-MediaTekH264/Enabled/";

        Logz.tag(TAG).d("dore localFileMode = " + isOpenLocaFileMode);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // setAllowedCapturePolicy exists only from API 29, so older devices skip this block and
        // keep the platform default policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isOpenLocaFileMode || recordScreenForTest) {
                audioManager.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
                if (recordScreenForTest) {
                    WebRtcAudioRecord.setRecordMode(0);
                    WebRtcAudioTrack.setTrackMode(0);
                }
            } else {
                audioManager.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);
            }
        }

        if (isOpenLocaFileMode) {
            fieldTrials += "WebRTC-DecoderDataDumpDirectory/" + ";sdcard;Download;/";
        }

        // This EGL context is reused by the encoder factory, by every SurfaceTextureHelper and by
        // every renderer init in this class, so they all share one GL context.
        eglBaseContext = e_2.a().getEglBaseContext();

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials(fieldTrials)
                .setEnableInternalTracer(false)
                .createInitializationOptions());

        // The hardware encoders share the EGL context. The two booleans disable the Intel VP8
        // encoder and enable the H.264 High Profile, while decoding below uses software decoders
        // only.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(eglBaseContext, false, true);

        //构建PeerConnectionFactory
        mPeerConnectionFactory = PeerConnectionFactory.builder().setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).setVideoEncoderFactory(encoderFactory).createPeerConnectionFactory();

        RtcEngineObserver.getInstance().setObserver(listener);
        RtcEngineObserver.getInstance().setRtcEngineObserver(this);

        // The native engine receives the same observer singleton that was just bound to the
        // listener and to this engine.
        mNativeHandle = nativeInit(context, appName, RtcEngineObserver.getInstance());

        Logging.d(TAG, "RtcEngineImpl create ptr=" + mNativeHandle);
        // Reporting starts with the SDK version, the app name as vendor key and the default role.
        // reinitialize and setClientRole update the key and role later.
        RDSAgentReport.create(context, 0, null);
        RDSAgentReport.setSdkVersion(getSdkVersion());
        RDSAgentReport.setVendorKey(appName);
        RDSAgentReport.setClientType(mRole);
    }

    /**
     * Returns null unless the projection request result is RESULT_OK. The MediaProjection stop
     * callback passed in has an empty body.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private VideoCapturer createScreenCapturer(int CODE, final Intent data, int FPS) {
        if (CODE != Activity.RESULT_OK) {
            return null;
        }
        return new ScreenCapturerAndroid(
                FPS, data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
            }
        });
    }

    /**
     * Unconditionally logs and returns false. As a result, every caller that guards on it returns
     * -1 or null before doing any work: camera capturer creation, the video mute calls, local and
     * remote video setup, screen sharing, and preview start and stop.
     */
    private boolean checkVideoIsValid() {
        String s = "do not support video";
        Logging.e(TAG, s);
        return false;
    }

    /**
     * Combines CommandUtil's check with substrings of Build.PRODUCT and x86-family substrings of
     * Build.CPU_ABI. Because "sdk" already matches the longer names, any product containing sdk
     * counts, as does any device whose primary ABI is x86-family. joinChannel sends the result to
     * native code.
     */
    private boolean checkEmulator() {
        boolean isCheckEmulator = CommandUtil.getInstance().isEmulatorDevice() || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator");
        String cpuABI = Build.CPU_ABI;
        isCheckEmulator = isCheckEmulator || cpuABI.contains("x86") || cpuABI.contains("i686") || cpuABI.contains("amd64");
        Logging.d(TAG, "[emu] isEmulator=" + isCheckEmulator);
        return isCheckEmulator;
    }

    /**
     * Copies an asset to <external storage>/lizhi/<name> once and returns that path. An existing
     * file is reused without checking its content. Returns "" if the directory cannot be created,
     * the asset reads as empty or the copy fails (a partial file is deleted).
     */
    private String copyModelToSdcard(@NonNull Context context, String assetsModelName) {
        //设置文件路径//
        File sdDir = null;
        sdDir = Environment.getExternalStorageDirectory();
        String filename = sdDir.getAbsolutePath() + "/lizhi";
        File file = new File(filename);
        // mkdir, not mkdirs, creates only the lizhi directory itself. A failure returns "" before
        // any asset is opened.
        if (!file.exists()) {
            boolean mkdir = file.mkdir();
            if (!mkdir) {
                String info = "copyModelToSdcard mkdir error";
                Logging.e(TAG, info);
                return "";
            }
        }
        String outPath = filename + "/" + assetsModelName;
        File fileModel = new File(outPath);
        if (fileModel.exists()) {
            return outPath;
        }
        // try-with-resources closes the asset stream on every path, including the early return for
        // an empty read.
        try (InputStream inputStream = context.getResources().getAssets().open(assetsModelName)) {
            // The asset is read into a buffer sized by available(), repeating read() until the
            // buffer is full or the stream ends. Only an empty read (<= 0 bytes) is rejected.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            int bytesRead = 0;
            int n;
            while (bytesRead < size && (n = inputStream.read(buffer, bytesRead, size - bytesRead)) > 0) {
                bytesRead += n;
            }
            if (bytesRead <= 0) {
                String info = "copyModelToSdcard read model error";
                Logging.e(TAG, info);
                return "";
            }
            // Nested inside the outer try, so an IOException from opening or writing the output
            // reaches the same catch that deletes fileModel.
            try (OutputStream fos = new FileOutputStream(outPath)) {
                fos.write(buffer, 0, bytesRead);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            fileModel.delete();
            return "";
        }
        return outPath;

    }

    /**
     * After the guards, returns the first Camera1 device whose facing matches isFront, or null if
     * none matches. Camera1Enumerator(false) yields byte-buffer capturers rather than texture
     * capturers.
     */
    private VideoCapturer createCameraCapturer(boolean isFront) {
        if (!checkVideoIsValid()) {
            return null;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return null;
        }
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        for (String creatname : enumerator.getDeviceNames()) {
            if (isFront ? enumerator.isFrontFacing(creatname) : enumerator.isBackFacing(creatname)) {
                VideoCapturer vc = enumerator.createCapturer(creatname, null);
                if (vc != null) {
                    return vc;
                }
            }
        }
        return null;
    }

    /**
     * The FileVideoCapturer constructor opens the file, so a missing or unreadable file is caught
     * and yields null, the same result as disabled video.
     */
    private VideoCapturer createFileCapturer(String filepath) {
        try {
            if (mEnableVideo) {
                VideoCapturer vc = new FileVideoCapturer(filepath);
                return vc;
            } else {
                Logging.w(TAG, "video disable");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing until a capturer exists. The orientation poller calls it with fps 0 and a size
     * swapped between portrait and landscape.
     */
    private void changeCaptureFormat(int wid, int hei, int fps) {
        Logz.tag(TAG).i("changeCaptureFormat w=" + wid + " h=" + hei + " r=" + fps);
        if (mVideoCapturer == null) {
            return;
        }
        mVideoCapturer.changeCaptureFormat(wid, hei, fps);
    }

    /**
     * ratio is always the long side over the short side, so the result does not depend on the
     * current orientation. For example, a 1080x2340 display gives ratio 2.1667 and ratioWidth
     * (int)(1280/2.1667) = 590, so portrait capture becomes 590x1280 and landscape 1280x590.
     */
    private void initScreenRotation() {
        Context context = (Context) mContext.get();
        if (null == context) {
            return;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        float ratio = 0f;
        if (width > height) {
            ratio = width / (float)height;
        } else {
            ratio = height / (float)width;
        }
        ratioWidth = (int) (1280/ratio);

        // Each successful setupScreenShared posts the poller again. The removeCallbacks call in
        // leaveChannel drops every pending post of this runnable.
        AppHandlers.mainThreadPoster.post(screenOrientationRunnable);
    }

    /**
     * Polls the display orientation every 500 ms on AppHandlers.mainThreadPoster. It keeps reposting
     * itself until leaveChannel removes it, so every start needs a matching removeCallbacks.
     */
    private Runnable screenOrientationRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = (Context) mContext.get();
            // Work happens only when the orientation changes, so repeated polls in the same
            // orientation just reschedule.
            if (null != context && currentScreenOrientation != context.getResources().getConfiguration().orientation) {
                currentScreenOrientation = context.getResources().getConfiguration().orientation;
                if (currentScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Orientations other than portrait and landscape update the stored state and
                    // the report, but leave the capture format unchanged.
                    changeCaptureFormat(ratioWidth, 1280, 0);
                } else if (currentScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeCaptureFormat(1280, ratioWidth, 0);
                }
                // Reports 0 for portrait and 90 for every other orientation value.
                RdsParam param = RdsParam.create("pubScreenSwitch", currentScreenOrientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 90);
                RDSAgentReport.postEventDnsResolve("EVENT_VIDEO_RTC_STATUS", param, true);
            }
            // Reposts even when the context is gone, so polling goes on until leaveChannel removes
            // it.
            AppHandlers.mainThreadPoster.postDelayed(screenOrientationRunnable, 500);
        }
    };

    /**
     * Must run on the thread of setupScreenSharedHandler's looper or it throws
     * IllegalStateException. It releases the YUV converter, quits that looper and disposes the
     * timestamp aligner when one exists.
     */
    private void release() {
        if (setupScreenSharedHandler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread.");
        }
        yuvConverter.release();
        yuvConverter = null;
        setupScreenSharedHandler.getLooper().quit();
        if (timestampAligner != null) {
            timestampAligner.dispose();
        }
    }

    /**
     * Any nonzero enableAudioBWE turns send-side audio BWE on; for example, {"enableAudioBWE":2}
     * gives true. The two mode flags become false when their keys are absent. Malformed JSON
     * leaves both flags at their prior values and returns false.
     */
    private boolean getEnableAudioBwe(String profile) {
        boolean isEnable = false;
        try {
            JSONObject obj = new JSONObject(profile);
            if (obj.has("enableAudioBWE")) {
                int enableAudioBWE = obj.optInt("enableAudioBWE");
                isEnable = (enableAudioBWE == 0) ? false : true;
                Logging.d(TAG, "enableAudioBWE=" + isEnable);
            }
            isOpenLocaFileMode = obj.optBoolean("localFileModel");
            recordScreenForTest = obj.optBoolean("recordScreenForTest");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnable;
    }

    /**
     * Clamps videoFPS to 5..60. A value of 0, or a non-numeric value that optInt reads as 0,
     * becomes 5, and 120 becomes 60. The default of 25 applies only when the key is absent or rsp
     * is not JSON.
     */
    private int getVideoFps(String profile) {
        //默认25fps
        int videoFps = 25;
        try {
            JSONObject obj = new JSONObject(profile);
            if (obj.has("videoFPS")) {
                videoFps = obj.optInt("videoFPS");
                if (videoFps > 60) {
                    videoFps = 60;
                }
                if (videoFps < 5) {
                    videoFps = 5;
                }
                Logging.d(TAG, "videoFPS=" + videoFps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoFps;
    }

    /**
     * Clamps gopInterval to 1..600 seconds, so 0 becomes 1. The result is always applied to the
     * static HardwareVideoEncoder setting, so a join without the key resets the interval to 5.
     */
    private void setVideoGop(String profile) {
        //默认5s
        int gop = 5;
        try {
            JSONObject obj = new JSONObject(profile);
            if (obj.has("gopInterval")) {
                gop = obj.optInt("gopInterval");
                if (gop > 600) {
                    gop = 600;
                }
                if (gop < 1) {
                    gop = 1;
                }
                Logging.d(TAG, "gopInterval=" + gop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HardwareVideoEncoder.setKeyFrameIntervalSec(gop);
    }

    /**
     * Reads device.encodeResolution. optString followed by a re-parse accepts device as either a
     * nested object or a JSON string. "1280x720" sets mWidth to 1280 and mHeight to 720.
     * Non-positive sizes, or text that does not split into exactly two parts, keep the previous
     * size. A non-number throws NumberFormatException, which is caught here.
     */
    private void updateResolution(String profile) {
        try {
            JSONObject object = new JSONObject(profile);
            if (object.has("device")) {
                JSONObject deviceObj = new JSONObject(object.optString("device"));
                String encodeResolution = deviceObj.optString("encodeResolution");
                Logz.tag(TAG).i("encodeResolution=" + encodeResolution);
                if (!TextUtils.isEmpty(encodeResolution)) {
                    String[] infoArray = encodeResolution.split("x");
                    if (infoArray.length == 2) {
                        int width = Integer.parseInt(infoArray[0]);
                        int height = Integer.parseInt(infoArray[1]);
                        if (width > 0 && height > 0) {
                            mWidth = width;
                            mHeight = height;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These resolve against the dore library that initializeNativeLibs loads; calling one before
     * the load throws UnsatisfiedLinkError. Every method after nativeInit takes its handle as the
     * first argument.
     */
    @Keep
    private native static String nativeGetSdkVersion();

    @Keep
    private native long nativeInit(Context context, String appId, RtcEngineObserver observer);

    @Keep
    protected native static int nativeUninit(long ptr);

    @Keep
    protected native static int nativeSetAppId(long ptr, String appId);

    @Keep
    private native int nativeJoinChannel(long ptr, String channelId, long uid, String rsp);

    @Keep
    private native int nativeLeaveChannel(long ptr);

    @Keep
    private native int nativeEnableVideo(long ptr, boolean enable);

    @Keep
    private native int nativeSetEnabledSpeakerphone(long ptr, boolean enable);

    @Keep
    private native boolean nativeIsSpeakerphoneEnabled(long ptr);

    @Keep
    private native int nativeSetParameters(long ptr, String config);

    @Keep
    private native int nativeSetDispatchAddress(long ptr, String addresses, int port);

    @Keep
    private native int nativeSetDispatchRespond(long ptr, String respond);

    @Keep
    private native int nativeSetAudioProfile(long ptr, int profile);

    @Keep
    private native int nativeSetClientRole(long ptr, int role);

    @Keep
    private native int nativeRegisterAudioFrameObserver(long pt, IAudioFrameObserver observer);

    @Keep
    private native int nativeUnregisterAudioFrameObserver(long pt);

    @Keep
    private native int nativeAddPushRtmpStreamUrl(long ptr, String pushRtmpUrl, int channelCount, int sampleRate, int bitrate, int volIndicateType);

    @Keep
    private native int nativeRemovePushRtmpStreamUrl(long ptr);

    @Keep
    private native int nativeAdjustRemoteAudioVolume(long ptr, long uid, int volume);

    @Keep
    private native int nativeEnableAudioVolumeIndication(long ptr, int intervalMs);

    @Keep
    private native int nativeSetLogFile(long ptr, String logPath, int maxFileSize);


    @Keep
    private native int nativeMuteLocalAudioStream(long ptr, boolean isMute);

    @Keep
    private native int nativeMuteRemoteAudioStream(long ptr, long uid, boolean isMute);

    @Keep
    private native int nativeMuteAllRemoteAudioStreams(long ptr, boolean isMute);

    @Keep
    private native int nativeSendSyncInfo(long ptr, byte[] info);

    @Keep
    private native int nativeCreatFakeVideoCapture(long ptr, String path);

    @Keep
    private native int nativeMuteLocalVideoStream(long ptr, boolean isMute);

    @Keep
    private native int nativeMuteRemoteVideoStream(long ptr, long uid, boolean isMute);

    @Keep
    private native int nativeMuteAllRemoteVideoStreams(long ptr, boolean isMute);

    @Keep
    private native int nativeSetupScreenShared(long ptr, int width, int height);

    @Keep
    private native int nativeOnScreenAudioFrame(long ptr, byte[] audioBuffer);

    /**
     * Returns a native pointer that setupLocalVideo and setupScreenShared wrap in a Java
     * VideoSource. nativeCreateVideoTrack likewise returns a pointer that is wrapped in a
     * VideoTrack.
     */
    @Keep
    private native long nativeCreateVideoSource(long ptr, boolean fatest, boolean isscreen);

    @Keep
    private native long nativeCreateVideoTrack(long ptr, String id, long videoSource);

    /**
     * The remote renderer is handed to native code as the VideoSink that receives that uid's
     * frames.
     */
    @Keep
    private native long nativaSetupRemoteVideo(long ptr, long uid, VideoSink videoSink);

    @Keep
    private native long nativeGetPeerConnectionFactory(long ptr);

    public static synchronized void loadNativeLibrary() {
        //加载目标库
        System.loadLibrary("dore");
    }

    /**
     * Synchronized on the class, so concurrent first calls load the library once. A load failure
     * throws out of the method before the flag is set.
     */
    public static synchronized boolean initializeNativeLibs() {
        if (!isLibLoaded) {
            loadNativeLibrary();
            isLibLoaded = true;
        }
        return isLibLoaded;
    }

    /**
     * Checks FLAG_DEBUGGABLE in the application flags. Any exception, such as one from a null
     * context, yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSdkVersion() {
        return DORE_SDK_VERSION;
    }

    /**
     * Flushes pending reports before releasing the native engine. The handle is zeroed afterwards,
     * so later calls pass 0 to native code.
     */
    public void doDestroy() {
        RDSAgentReport.flushRDSAgent();
        Logging.d(TAG, "doDestroy ptr=" + mNativeHandle);
        nativeUninit(mNativeHandle);
        mNativeHandle = 0;
    }

    /**
     * Rebinds the observer and app id on the existing native engine without calling nativeInit
     * again. The context is only logged.
     */
    public void reinitialize(Context context, String appId, ILizhiRtcEventHandler observer) {
        Logging.d(TAG, "reinitialize context=" + context + " appId=" + appId + " observer=" + observer);
        RtcEngineObserver.getInstance().setObserver(observer);
        RtcEngineObserver.getInstance().setRtcEngineObserver(this);
        RDSAgentReport.setVendorKey(appId);
        nativeSetAppId(mNativeHandle, appId);
    }

    /**
     * Has an empty body. Local file mode comes only from the localFileModel profile key read
     * during construction.
     */
    @Override
    public void setLocalFileModel(boolean localFileMode) {
    }

    @Override
    public int addPushRtmpStreamUrl(@NonNull PushStreamConfig param) {
        Logging.d(TAG, "addPushRtmpStreamUrl ptr=" + mNativeHandle);
        return nativeAddPushRtmpStreamUrl(mNativeHandle, param.url, param.channel, param.sampleRate, param.bitRate, param.volIndicateType);
    }

    @Override
    public int addPushRtmpStreamUrl(String pushRtmpUrl, int channelCount, int sampleRate, int bitrate) {
        Logging.d(TAG, "addPushRtmpStreamUrl ptr=" + mNativeHandle);
        // The four-argument form always sends volIndicateType 1.
        return nativeAddPushRtmpStreamUrl(mNativeHandle, pushRtmpUrl, channelCount, sampleRate, bitrate, 1);
    }
    @Override
    public int adjustRemoteAudioVolume(long uid, int volume) {
        Logging.d(TAG, "adjustRemoteAudioVolume ptr=" + mNativeHandle);
        return nativeAdjustRemoteAudioVolume(mNativeHandle, uid, volume);
    }
    @Override
    public int creatFakeVideoCapture(String path) {
        Logging.d(TAG, "creatFakeVideoCapture ptr=" + mNativeHandle + " path=" + path);
        return nativeCreatFakeVideoCapture(mNativeHandle, path);
    }
    @Override
    public int disableVideo() {
        // The Java flag changes before the native call, whatever that call returns.
        mEnableVideo = false;
        Logging.d(TAG, "disableVideo ptr=" + mNativeHandle);
        return nativeEnableVideo(mNativeHandle, false);
    }
    @Override
    public int enableAudioVolumeIndication(int intervalMs) {
        Logging.d(TAG, "enableAudioVolumeIndication ptr=" + mNativeHandle);
        return nativeEnableAudioVolumeIndication(mNativeHandle, intervalMs);
    }
    @Override
    public int enableVideo() {
        mEnableVideo = true;
        Logging.d(TAG, "enableVideo ptr=" + mNativeHandle);
        return nativeEnableVideo(mNativeHandle, true);
    }
    @Override
    public boolean isSpeakerphoneEnabled() {
        Logging.d(TAG, "isSpeakerphoneEnabled ptr=" + mNativeHandle);
        return nativeIsSpeakerphoneEnabled(mNativeHandle);
    }

    @Override
    public int joinChannel(String roomId, long uid, String rsp) {
        Logging.d(TAG, "joinChannel ptr=" + mNativeHandle + " roomId=" + roomId + " uid=" + uid + " rsp=" + rsp);
        // Screen capture starts here only after setupScreenShared has set mIsScreenShared. GOP,
        // fps and resolution come from the join response, so a valid encodeResolution overrides
        // the size given to setupScreenShared.
        if (mIsScreenShared) {
            setVideoGop(rsp);
            // Encoder reports are forwarded to RDSAgentReport under the event name the encoder
            // supplies.
            HardwareVideoEncoder.setReportCallback(new HardwareVideoEncoder.ReportCallback() {
                @Override
                public void onReport(RdsParam param, String info) {
                    RDSAgentReport.postEventDnsResolve(info, param, true);
                }
            });
            int videoFps = getVideoFps(rsp);

            updateResolution(rsp);

            // Screen audio needs the projection result that setupScreenShared kept.
            if (mScreenAudioCapture != null) {
                mScreenAudioCapture.start(mResultCode, mIntent);
            }
            if (mVideoCapturer != null) {
                mVideoCapturer.startCapture(mWidth, mHeight, videoFps);
            }
        }
        RtcEngineObserver.getInstance().setUserId(uid);
        RtcEngineObserver.getInstance().setRoomId(roomId);
        pubDoreQosPath = Environment.getExternalStorageDirectory().getPath() + "/" + "Dore" + "_" + "Pub" + "_" + "TestCase" + "_" + mQosTestIndex + ".txt";
        subDoreQosPath = Environment.getExternalStorageDirectory().getPath() + "/" + "Dore" + "_" + "Sub" + "_" + "TestCase" + "_" + mQosTestIndex + ".txt";

        // The emulator flag reaches native code as its own parameters call, {"isEmulator": true or
        // false}, before the join.
        Boolean isEmulator = checkEmulator();
        JSONObject isEmulatorObj = new JSONObject();
        try {
            isEmulatorObj.put("isEmulator", isEmulator);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeSetParameters(mNativeHandle, isEmulatorObj.toString());

        // rsp is treated as comma-separated "key:value" pieces. Only the first piece containing
        // noPubVideoData is used; for example, "noPubVideoData:0" sets it to 0. A piece that does
        // not split into exactly two parts leaves the value at 1. Whitespace, quotes and a closing
        // brace are stripped from the value first; any other non-integer value throws before the
        // native join, and a null rsp throws at isEmpty().
        if (!rsp.isEmpty()) {
            String[] configArray = rsp.split(",");
            for (int i = 0; i < configArray.length; ++i) {
                if (configArray[i].contains("noPubVideoData")) {
                    String[] noPubVideoDataArray = configArray[i].split(":");
                    if (noPubVideoDataArray.length == 2) {
                        isNoPubVideoData = Integer.parseInt(noPubVideoDataArray[1].replaceAll("[\\s\"}]", ""));
                    }
                    break;
                }
            }
        }

        // joinChannelTime is the baseline for the elapsed time reported when the first remote
        // frame renders.
        joinChannelTime = System.currentTimeMillis();
        return nativeJoinChannel(mNativeHandle, roomId, uid, rsp);
    }

    /**
     * Tears down in this order: the capturer (only while video is enabled), screen audio, the
     * remote view, the shared render report, the report flush, the orientation poller, and last
     * the native leave.
     */
    @Override
    public int leaveChannel() {
        try {
            if (mVideoCapturer != null && mEnableVideo) {
                mVideoCapturer.stopCapture();
                mVideoCapturer.dispose();
                mVideoCapturer = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared so that a later joinChannel starts no screen capture unless setupScreenShared
        // runs again.
        mIsScreenShared = false;
        if (mScreenAudioCapture != null) {
            mScreenAudioCapture.stop();
            mScreenAudioCapture = null;
        }
        if (mRemoteView != null) {
            mRemoteView.release();
            mRemoteView = null;
        }
        renderReport = null;
        RDSAgentReport.flushRDSAgent();
        Logging.d(TAG, "leaveChannel ptr=" + mNativeHandle);
        AppHandlers.mainThreadPoster.removeCallbacks(screenOrientationRunnable);
        return nativeLeaveChannel(mNativeHandle);
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean mute) {
        Logging.d(TAG, "muteAllRemoteAudioStreams ptr=" + mNativeHandle);
        return nativeMuteAllRemoteAudioStreams(mNativeHandle, mute);
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean mute) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        Logging.d(TAG, "muteAllRemoteVideoStreams ptr=" + mNativeHandle);
        return nativeMuteAllRemoteVideoStreams(mNativeHandle, mute);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Logging.d(TAG, "muteLocalAudioStream ptr=" + mNativeHandle);
        // Mutes through the static WebRtcAudioRecord setter and also tells native code. The native
        // result is returned.
        WebRtcAudioRecord.setMicrophoneMute(mute);
        return nativeMuteLocalAudioStream(mNativeHandle, mute);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        // Disabling the track hides the local view with alpha 0. Enabling shows it only while
        // preview is on. The method returns 0 whatever the native call returns.
        if (mVideoTrackLocal != null) {
            mVideoTrackLocal.setEnabled(!mute);
        }
        if (mVideoTrackLocal != null && !mVideoTrackLocal.enabled()) {
            if (mLocalView != null) {
                mLocalView.setAlpha(0F);
            }
        }
        if (mVideoTrackLocal != null && mVideoTrackLocal.enabled()) {
            if (mIsPreview) {
                if (mLocalView != null) {
                    mLocalView.setAlpha(1F);
                }
            }
        }
        Logging.d(TAG, "muteLocalVideoStream ptr=" + mNativeHandle);
        nativeMuteLocalVideoStream(mNativeHandle, mute);
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(long uid, boolean mute) {
        Logging.d(TAG, "muteRemoteAudioStream ptr=" + mNativeHandle);
        return nativeMuteRemoteAudioStream(mNativeHandle, uid, mute);
    }
    @Override
    public int muteRemoteVideoStream(long uid, boolean mute) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        Logging.d(TAG, "muteRemoteVideoStream ptr=" + mNativeHandle);
        return nativeMuteRemoteVideoStream(mNativeHandle, uid, mute);
    }

    @Override
    public int removePushRtmpStreamUrl() {
        Logging.d(TAG, "removePushRtmpStreamUrl ptr=" + mNativeHandle);
        return nativeRemovePushRtmpStreamUrl(mNativeHandle);
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        Logging.d(TAG, "registerAudioFrameObserver ptr=" + mNativeHandle);
        return nativeRegisterAudioFrameObserver(mNativeHandle, observer);
    }

    @Override
    public int unregisterAudioFrameObserver() {
        Logging.d(TAG, "unregisterAudioFrameObserver ptr=" + mNativeHandle);
        // The native result is discarded and 0 is always returned.
        nativeUnregisterAudioFrameObserver(mNativeHandle);
        return 0;
    }

    @Override
    public int sendSyncInfo(byte[] info) {
        Logging.d(TAG, "sendSyncInfo ptr=" + mNativeHandle);
        return nativeSendSyncInfo(mNativeHandle, info);
    }

    @Override
    public int setAudioMode(int mode) {
        // Mode 0 selects record and track mode 3, mode 1 selects mode 0, and other values change
        // nothing. In local-file or record-screen test mode, mode 0 is set whatever is passed. The
        // method always returns 0.
        if (isOpenLocaFileMode || recordScreenForTest) {
            WebRtcAudioRecord.setRecordMode(0);
            WebRtcAudioTrack.setTrackMode(0);
        } else {
            Logging.d(TAG, "setAudioMode mode=" + mode);
            if (mode == 0) {
                WebRtcAudioRecord.setRecordMode(3);
                WebRtcAudioTrack.setTrackMode(3);
            } else if (mode == 1) {
                WebRtcAudioRecord.setRecordMode(0);
                WebRtcAudioTrack.setTrackMode(0);
            }
        }
        return 0;
    }
    @Override
    public int setAudioProfile(int profile) {
        Logging.d(TAG, "setAudioProfile ptr=" + mNativeHandle);
        return nativeSetAudioProfile(mNativeHandle, profile);
    }
    @Override
    public int setClientRole(int role) {
        Logging.d(TAG, "setClientRole ptr=" + mNativeHandle);
        // An unknown role keeps the previous mRole but is still passed to native code.
        if (role == 0) {
            mRole = "broadcaster";
        } else if (role == 1) {
            mRole = "audience";
        }
        RDSAgentReport.setClientType(mRole);
        return nativeSetClientRole(mNativeHandle, role);
    }
    @Override
    public void setDispatchAddress(java.util.ArrayList<String> dispatchAddresses, int port) {
        // Each address is prefixed with ";", so ["h1","h2"] becomes ";h1;h2" with a leading
        // separator. A null list returns without a native call, and an empty list sends "".
        StringBuilder addressesBuilder = new StringBuilder();
        if (dispatchAddresses == null) {
            return;
        }
        for (String address : dispatchAddresses) {
            addressesBuilder.append(";");
            addressesBuilder.append(address);
        }
        Logging.d(TAG, "setDispatchAddress ptr=" + mNativeHandle);
        nativeSetDispatchAddress(mNativeHandle, addressesBuilder.toString(), port);
    }
    @Override
    public void setDispatchRespond(String rsp) {
        Logging.d(TAG, "setDispatchRespond ptr=" + mNativeHandle);
        nativeSetDispatchRespond(mNativeHandle, rsp);
    }
    @Override
    public int setEnabledSpeakerphone(boolean enabled) {
        Logging.d(TAG, "setEnabledSpeakerphone enabled=" + enabled);
        int ret = 0;
        // Switches routing through AudioManager directly rather than through native code. Returns
        // -1 only when no AudioManager was obtained.
        if (audioManager == null) {
            ret = -1;
        } else {
            mIsEnabledSpeakerphone = enabled;
            audioManager.setSpeakerphoneOn(enabled);
        }
        return ret;
    }

    @Override
    public void setLogFile(String logPath, int maxFileSize) {
        nativeSetLogFile(mNativeHandle, logPath, maxFileSize);
    }

    /**
     * Known keys update Java state and the report ids first. Whether or not parsing succeeds, the
     * full config string is then passed to native code, including the audioDeviceErrorInfo objects
     * the error callbacks post.
     */
    @Override
    public void setParameters(String config) {
        if (config == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(config);
            if (obj.has("rtcModel_")) {
                mRtcMode = obj.optString("rtcModel_");
            }
            if (obj.has("profile")) {
                int profile = obj.optInt("profile");
            }
            if (obj.has("scenario")) {
                mScenario = obj.optInt("scenario");
            }
            if (obj.has("transactionId")) {
                RDSAgentReport.setTransactionId(obj.optLong("transactionId"));
            }
            if (obj.has("callId")) {
                RDSAgentReport.setCallId(obj.optString("callId", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logging.d(TAG, "setParameters ptr=" + mNativeHandle);
        nativeSetParameters(mNativeHandle, config);
    }

    @Override
    public int setupLocalVideo(TextureView view) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        // Cleared here, so setMirror below mirrors the camera preview.
        mIsScreenShared = false;
        //创建videoSource并循环capturer采集到本地预览view,并且发送出去
        mVideoSource = new VideoSource(nativeCreateVideoSource(mNativeHandle, false, false));
        mVideoCapturer = createCameraCapturer(true);
        // The capturer must be initialized with a SurfaceTextureHelper and the source's capturer
        // observer before startCapture. Capture starts at 720x1280 and 23 fps.
        mVideoCapturer.initialize(SurfaceTextureHelper.create("SurfaceTextureHelper", eglBaseContext), (Context)mContext.get(), mVideoSource.getCapturerObserver());
        mVideoCapturer.startCapture(720, 1280, 23); //这里竖屏指定分辨率
        mVideoTrackLocal = new VideoTrack(nativeCreateVideoTrack(mNativeHandle, "test", mVideoSource.getNativeVideoTrackSource()));
        mVideoTrackLocal.setEnabled(true);
        if (view != null) {
            mLocalView = (TextureViewRenderer) view;
            mLocalView.setMirror(!mIsScreenShared);
            // The view starts hidden; startPreview adds it as a sink and makes it visible.
            mLocalView.setAlpha(0F); //默认不可见！！！！！！！
            mLocalView.init(eglBaseContext, null);
        }
        return 0;
    }

    @Override
    public int setupRemoteVideo(long uid, TextureView view) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        if (view != null) {
            mRemoteView = (TextureViewRenderer) view;
            // Released before init so that a renderer that was used before can be initialized
            // again. With a null view, the previous mRemoteView, possibly null, goes to native
            // code.
            mRemoteView.release();
            RendererCommon.RendererEvents rendererEvents = new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    // Counts from the last joinChannel. For example, a join at 1000 ms and a first
                    // frame at 3500 ms report 2500.
                    long elapsed = System.currentTimeMillis() - joinChannelTime;
                    RdsParam param = RdsParam.create("subVideoActualRenderTimeoutMs", elapsed);
                    String noPubVideoDataInRoom = (isNoPubVideoData == 1) ? "true" : "false";
                    param.put("noPubVideoDataInRoom", noPubVideoDataInRoom);
                    param.put("info", "onFirstRenderRemoteVideoFrame");
                    RDSAgentReport.postEventDnsResolve("EVENT_VIDEO_RTC_STATUS", param, true);
                    Logging.d(TAG, "onFirstFrameRendered elapsed: " + elapsed);

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                }
            };

            mRemoteView.init(eglBaseContext, rendererEvents);
            mRemoteView.setAlpha(1F); //这里默认可见
        }
        nativaSetupRemoteVideo(mNativeHandle, uid, mRemoteView);
        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public int setupScreenShared(int width, int height, int fps, int result, Intent data) {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        // Set before either branch runs, so it stays true even when setup returns -1.
        isSetupScreenShared = true;

        // Local-file mode feeds a fixed .y4m file from Download at 720x1280 and 25 fps and starts
        // capture at once. Normal mode defers startCapture to joinChannel. The method returns -1
        // when storage is not mounted or the projection result is not RESULT_OK.
        if (isOpenLocaFileMode) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String filePath = Environment.getExternalStorageDirectory() + "/Download/video_1280x720_30_tag_403x110.y4m";
                Logging.d(TAG, "filePath: " + filePath);
                mVideoSource = new VideoSource(nativeCreateVideoSource(mNativeHandle, false, true));
                mVideoCapturer = createFileCapturer(filePath);
                mVideoCapturer.initialize(SurfaceTextureHelper.create("SurfaceTextureHelper", eglBaseContext), (Context)mContext.get(), mVideoSource.getCapturerObserver());
                mVideoCapturer.startCapture(720, 1280, 25);
                mVideoTrackLocal = new VideoTrack(nativeCreateVideoTrack(mNativeHandle, "test", mVideoSource.getNativeVideoTrackSource()));
                mVideoTrackLocal.setEnabled(true);
                nativeSetupScreenShared(mNativeHandle, 720, 1280);
                return 0;
            } else {
                Logging.d(TAG, "no found sdcard in this devece!");
            }
        } else {
            Logging.d(TAG, "setupScreenShared w=" + width + " h=" + height + " fps=" + fps + " code=" + result);
            mIsScreenShared = true;
            mWidth = width;
            mHeight = height;
            mFps = fps;
            mResultCode = result;
            mIntent = data;
            try {
                // Any previous capturer is stopped and disposed before the screen capturer
                // replaces it.
                if (mVideoCapturer != null) {
                    mVideoCapturer.stopCapture();
                    mVideoCapturer.dispose();
                    mVideoCapturer = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mVideoCapturer = createScreenCapturer(mResultCode, mIntent, mFps);
            if (mVideoCapturer != null) {
                mVideoSource = new VideoSource(nativeCreateVideoSource(mNativeHandle, false, true));
                mVideoCapturer.initialize(SurfaceTextureHelper.create("SurfaceTextureHelper", eglBaseContext), (Context)mContext.get(), mVideoSource.getCapturerObserver());

                // Starts orientation polling, which resizes this capturer whenever the display
                // orientation changes.
                initScreenRotation();

                mVideoTrackLocal = new VideoTrack(nativeCreateVideoTrack(mNativeHandle, "ScreenShared", mVideoSource.getNativeVideoTrackSource()));
                mVideoTrackLocal.setEnabled(true);
                nativeSetupScreenShared(mNativeHandle, width, height);
                // The audio capture object is reused until leaveChannel clears it; only its frame
                // listener is replaced here.
                if (mScreenAudioCapture == null) {
                    mScreenAudioCapture = new ScreenAudioCapture((Context)mContext.get());
                }
                mScreenAudioCapture.setAudioFrameListener(new MediaProjectionImpl.AudioFrameListener() {
                    @Override
                    public void onFrame(byte[] data, long timestamp) {
                        // Each projection audio frame goes straight to native code; the timestamp
                        // is not used.
                        screenAudioCnt++;
                        nativeOnScreenAudioFrame(mNativeHandle, data);
                    }
                });
                return 0;
            } else {
                Logging.e(TAG, "mVideoCapturer create failed, resultCode is " + mResultCode);
            }
        }

        return -1;
    }

    @Override
    public TextureView CreateTextureView(Context context) {
        TextureViewRenderer textureViewRenderer = new TextureViewRenderer(context);
        // Every call replaces the shared renderReport, so views created earlier add their frame
        // times to the newest report.
        renderReport = new FrameRenderReport();
        RDSAgentReport.setRenderReport(renderReport);
        textureViewRenderer.setOnRenderTimeListener(costTime -> {
            FrameRenderReport report = renderReport;
            if (null != report) {
                report.addFrameRenderCostTime(costTime);
            }
        });
        return textureViewRenderer;
    }

    @Override
    public int startPreview() {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        // Attaches the local view as a sink and shows it, then hides it again if the track is
        // disabled, for example after muteLocalVideoStream(true).
        if (mLocalView != null && mVideoTrackLocal != null) {
            mLocalView.setAlpha(1F);
            mVideoTrackLocal.addSink(mLocalView);
            mIsPreview = true;
        }
        if (!mVideoTrackLocal.enabled()) {
            mLocalView.setAlpha(0F);
        }
        return 0;
    }

    @Override
    public int stopPreview() {
        if (!checkVideoIsValid()) {
            return -1;
        }
        if (!mEnableVideo) {
            Logging.w(TAG, "video disable");
            return -1;
        }
        // Detaches and hides the local view. The track and capturer keep running, so sending
        // continues.
        if (mLocalView != null && mVideoTrackLocal != null) {
            mVideoTrackLocal.removeSink(mLocalView);
            mLocalView.setAlpha(0F);
            mIsPreview = false;
        }
        return 0;
    }


    void onJoinChannelSuccess(long uid, long elapsed) {
        // These callbacks only log; the uid and elapsed values go nowhere else from here.
        Logging.d(TAG, "onJoinChannelSuccess uid=" + uid);
    }

    void onFirstLocalAudioFrame(long elapsed) {
        Logging.d(TAG, "onFirstLocalAudioFrame elpasedMs=" + elapsed);
    }

    void onSendLocalVideoPackage(long elapsed) {
        Logging.d(TAG, "onSendLocalVideoPackage elpasedMs=" + elapsed);
    }

    /**
     * Audio device error callbacks report codes 200..205 to the observer immediately. The same
     * code is then forwarded to native code as {"audioDeviceErrorInfo": code}, posted to
     * AppHandlers.mainThreadPoster so setParameters runs on that handler's thread.
     */
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
        RtcEngineObserver.getInstance().onError(200, errorMessage);
        // The local obj is effectively final, so the posted runnable can capture it. put can throw
        // JSONException, which this method declares.
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 200);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });
    }

    @Override
    public void onWebRtcAudioRecordStartError(WebRtcAudioRecord.AudioRecordStartErrorCode errorCode, String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
        // errorCode is only logged; the observer gets the message with the fixed code 201.
        RtcEngineObserver.getInstance().onError(201, errorMessage);
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 201);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });

    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioRecordError: " + errorMessage);
        // Code 202 marks a recording failure after start, as opposed to 200 for init and 201 for
        // start.
        RtcEngineObserver.getInstance().onError(202, errorMessage);
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 202);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });
    }


    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
        // Track errors use 203..205, mirroring the recording codes 200..202 for init, start and
        // runtime failures.
        RtcEngineObserver.getInstance().onError(203, errorMessage);
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 203);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });
    }

    @Override
    public void onWebRtcAudioTrackStartError(String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioTrackStartError: " + errorMessage);
        // Unlike the record start callback, this one receives no error code enum, only the
        // message.
        RtcEngineObserver.getInstance().onError(204, errorMessage);
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 204);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) throws JSONException {
        Logging.e(TAG, "onWebRtcAudioTrackError: " + errorMessage);
        // The posted setParameters call also logs and forwards the object to native code with the
        // current handle.
        RtcEngineObserver.getInstance().onError(205, errorMessage);
        JSONObject obj = new JSONObject();
        obj.put("audioDeviceErrorInfo", 205);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                setParameters(obj.toString());
            }
        });
    }
}
