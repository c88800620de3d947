/*
 * Invokes callback methods on handler objects through java.lang.reflect, taking each handler as a
 * plain Object and calling the matching method of IZegoEventHandler, the custom video capture,
 * process and render handlers, the media player video and snapshot handlers, and the custom media
 * crypto factory and crypto. Method objects are cached in static fields in one of two ways: the
 * media-frame, render, unprocessed-data, snapshot and crypto lookups run once in the static block
 * and their callers only test for null, while the event, capture, process start/stop, key-frame
 * and traffic-control lookups run on first call. Checked reflection failures are caught and
 * dropped, so a missing method means the call simply does not happen. Helpers that return a value
 * then fall back to null, the source length or 1. Each method brackets its body with
 * MethodTracer.i and MethodTracer.o using one id, and the traffic-control helper reuses a single
 * shared ZegoTrafficControlInfo.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCustomMediaCrypto;
import im.zego.zegoexpress.callback.IZegoCustomMediaCryptoFactory;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

public class ZegoCallbackHelpers {
    private static final String TAG = "ZegoCallbackHelpers";
    /**
     * One instance is shared by every traffic-control call and its four fields are overwritten in
     * place each time, so a handler that keeps this reference later sees whatever values the most
     * recent call wrote.
     */
    static ZegoTrafficControlInfo trafficControlInfo = new ZegoTrafficControlInfo();

    // video frame

    static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod = null;
    /**
     * Set together with the four-argument overload above. Both fields are declared before the
     * static block, so their null initializers run first and the block's assignments stick.
     */
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = null;

    static {
        // Runs once at class load, in textual order with the field initializers. Each init method
        // wraps its own lookup in a try, so one missing interface method does not stop the others;
        // only the two grouped methods, for the video frame and for crypto, share a try
        // internally.
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
        initOnCapturedUnprocessedRawDataMethod();
        initOnCapturedUnprocessedTextureDataMethod();
        initOnGetSurfaceTextureMethod();
        initMediaPlayerSnapshotMethod();
        initCustomMediaCryptoMethod();

    }

    /**
     * Forwards one media player frame through whichever onVideoFrame overloads resolved at load.
     * The four-argument form drops extraInfo and the five-argument form passes it. If both
     * resolved, the handler gets two calls for the same frame, the plain one first; if neither
     * resolved, nothing is called. A null target makes invoke throw NullPointerException, which is
     * not in the catch and propagates to the caller.
     */
    public static void callMediaVideoFrameMethod(Object iZegoMediaPlayerVideoHandler,
                                                 ZegoMediaPlayer mediaPlayer, ByteBuffer[] bytes, int[] ints,
                                                 ZegoVideoFrameParam videoFrameParam, JSONObject extraInfo) {
        // The id passed to MethodTracer.i is passed again to MethodTracer.o on the way out,
        // including after a caught exception, so the two calls stay paired.
        MethodTracer.i(89831);
        try {
            if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(iZegoMediaPlayerVideoHandler, mediaPlayer, bytes, ints, videoFrameParam);
            }
            if (zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod != null) {
                zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.invoke(iZegoMediaPlayerVideoHandler, mediaPlayer, bytes, ints, videoFrameParam, extraInfo);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89831);
    }

    static private void initVideoFrameMethod() {
        MethodTracer.i(89830);
        try {
            // Both lookups share one try. If the four-argument overload is absent, the
            // five-argument lookup never runs and both fields stay null, so
            // callMediaVideoFrameMethod then does nothing even if the extra-info overload exists.
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod = IZegoMediaPlayerVideoHandler.class.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class);
            zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = IZegoMediaPlayerVideoHandler.class.getDeclaredMethod("onVideoFrame", ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, JSONObject.class);
        } catch (NoSuchMethodException e) {
        }
        MethodTracer.o(89830);
    }

    // IZegoEventHandler

    static Method OnPlayerVideoSizeChangedMethod = null;
    /**
     * These lazily filled fields have null initializers that run after the static block. That is
     * harmless because the block never assigns them, and each call helper fills its own field on
     * first use.
     */
    static Method OnPublishVideoSizeChangedMethod = null;
    static Method OnPublishVideoEncoderChangedMethod = null;
    static Method OnPlayerRenderVideoFirstFrameMethod = null;
    static Method OnPlayerSyncRecvRenderVideoFirstFrameMethod = null;
    static Method OnPlayerRenderCameraVideoFirstFrameMethod = null;
    static Method OnPlayerRenderMultiViewFirstFrameMethod = null;
    static Method OnPlayerRecvVideoFirstFrameMethod = null;
    static Method OnPlayerSyncRecvVideoFirstFrameMethod = null;
    static Method OnPlayerLowFpsWarningMethod = null;
    static Method OnRemoteCameraStateUpdateMethod = null;

    /**
     * Looks the method up on first use and caches it. When getDeclaredMethod throws
     * NoSuchMethodException, the field stays null and the same lookup is repeated, and fails
     * again, on every later call. width and height are boxed for invoke and unboxed back to int,
     * so 640 and 360 arrive as the same int values.
     */
    public static void callOnPlayerVideoSizeChangedMethod(Object iZegoEventHandler, String streamID, int width, int height) {
        MethodTracer.i(89849);
        try {
            if (OnPlayerVideoSizeChangedMethod == null) {
                OnPlayerVideoSizeChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerVideoSizeChanged", String.class, int.class, int.class);
            }
            OnPlayerVideoSizeChangedMethod.invoke(iZegoEventHandler, streamID, width, height);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89849);
    }

    /**
     * Arguments go in the order width, height, channel to match the looked-up signature. Changing
     * the order on either side makes the lookup throw, and the callback is then silently skipped
     * on every call.
     */
    public static void callOnPublisherVideoSizeChangedMethod(Object iZegoEventHandler, int width, int height, ZegoPublishChannel channel) {
        MethodTracer.i(89850);
        try {
            if (OnPublishVideoSizeChangedMethod == null) {
                OnPublishVideoSizeChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
            }
            OnPublishVideoSizeChangedMethod.invoke(iZegoEventHandler, width, height, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89850);
    }

    /**
     * The previous codec is passed first and the new one second. Both have type ZegoVideoCodecID,
     * so swapping them would still resolve and invoke without any error.
     */
    public static void callOnPublisherVideoEncoderChangedMethod(Object iZegoEventHandler, ZegoVideoCodecID codecID_From, ZegoVideoCodecID codecID_To, ZegoPublishChannel channel) {
        MethodTracer.i(89851);
        try {
            if (OnPublishVideoEncoderChangedMethod == null) {
                OnPublishVideoEncoderChangedMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoEncoderChanged", ZegoVideoCodecID.class, ZegoVideoCodecID.class, ZegoPublishChannel.class);
            }
            OnPublishVideoEncoderChangedMethod.invoke(iZegoEventHandler, codecID_From, codecID_To, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89851);
    }

    /**
     * Keeps no per-stream state: every call reaches the handler, so calling twice for one stream
     * ID delivers the event twice.
     */
    public static void callOnPlayerRenderVideoFirstFrameMethod(Object iZegoEventHandler, String streamID) {
        MethodTracer.i(89832);
        try {
            if (OnPlayerRenderVideoFirstFrameMethod == null) {
                OnPlayerRenderVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderVideoFirstFrame", String.class);
            }
            OnPlayerRenderVideoFirstFrameMethod.invoke(iZegoEventHandler, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89832);
    }

    /**
     * Same lazy lookup and dispatch as the render first-frame helper, but against
     * onPlayerSyncRecvRenderVideoFirstFrame, with its own cache field.
     */
    public static void callOnPlayerSyncRecvRenderVideoFirstFrameMethod(Object iZegoEventHandler, String streamID) {
        MethodTracer.i(89833);
        try {
            if (OnPlayerSyncRecvRenderVideoFirstFrameMethod == null) {
                OnPlayerSyncRecvRenderVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerSyncRecvRenderVideoFirstFrame", String.class);
            }
            OnPlayerSyncRecvRenderVideoFirstFrameMethod.invoke(iZegoEventHandler, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89833);
    }

    /**
     * Separate cache field from the generic render first-frame method, so a failed lookup here
     * does not affect that callback.
     */
    public static void callOnPlayerRenderCameraVideoFirstFrameMethod(Object iZegoEventHandler, String streamID) {
        MethodTracer.i(89834);
        try {
            if (OnPlayerRenderCameraVideoFirstFrameMethod == null) {
                OnPlayerRenderCameraVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderCameraVideoFirstFrame", String.class);
            }
            OnPlayerRenderCameraVideoFirstFrameMethod.invoke(iZegoEventHandler, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89834);
    }

    /**
     * channel here is a String, unlike the ZegoPublishChannel used by publish callbacks. The
     * signature has two String parameters, so streamID and channel are told apart only by
     * position.
     */
    public static void callOnPlayerRenderMultiViewFirstFrameMethod(Object iZegoEventHandler, String streamID, String channel) {
        MethodTracer.i(89835);
        try {
            if (OnPlayerRenderMultiViewFirstFrameMethod == null) {
                OnPlayerRenderMultiViewFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderMultiViewFirstFrame", String.class, String.class);
            }
            OnPlayerRenderMultiViewFirstFrameMethod.invoke(iZegoEventHandler, streamID, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89835);
    }

    /**
     * Dispatches onPlayerRecvVideoFirstFrame with the stream ID as its only argument, using the
     * same cache-on-first-use pattern.
     */
    public static void callOnPlayerRecvVideoFirstFrameMethod(Object iZegoEventHandler, String streamID) {
        MethodTracer.i(89836);
        try {
            if (OnPlayerRecvVideoFirstFrameMethod == null) {
                OnPlayerRecvVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
            }
            OnPlayerRecvVideoFirstFrameMethod.invoke(iZegoEventHandler, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89836);
    }

    /**
     * Same pattern as the receive first-frame helper, against the sync-receive variant, which has
     * its own field.
     */
    public static void callOnPlayerSyncRecvVideoFirstFrameMethod(Object iZegoEventHandler, String streamID) {
        MethodTracer.i(89837);
        try {
            if (OnPlayerSyncRecvVideoFirstFrameMethod == null) {
                // Like its siblings, this lookup resolves against the interface, so the cached
                // result can be reused for all later handlers.
                OnPlayerSyncRecvVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerSyncRecvVideoFirstFrame", String.class);
            }
            OnPlayerSyncRecvVideoFirstFrameMethod.invoke(iZegoEventHandler, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89837);
    }

    /**
     * The codec comes before the stream ID here, the reverse of most stream callbacks. The lookup
     * matches by type, so mismatched order fails the lookup rather than the invoke.
     */
    public static void callOnPlayerLowFpsWarningMethod(Object iZegoEventHandler, ZegoVideoCodecID codecID, String streamID) {
        MethodTracer.i(89838);
        try {
            if (OnPlayerLowFpsWarningMethod == null) {
                OnPlayerLowFpsWarningMethod = IZegoEventHandler.class.getDeclaredMethod("onPlayerLowFpsWarning", ZegoVideoCodecID.class, String.class);
            }
            OnPlayerLowFpsWarningMethod.invoke(iZegoEventHandler, codecID, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89838);
    }

    /**
     * The remote device state enum value is passed to the handler unchanged, including null.
     */
    public static void callOnRemoteCameraStateUpdateMethod(Object iZegoEventHandler, String streamID, ZegoRemoteDeviceState state) {
        MethodTracer.i(89839);
        try {
            if (OnRemoteCameraStateUpdateMethod == null) {
                OnRemoteCameraStateUpdateMethod = IZegoEventHandler.class.getDeclaredMethod("onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
            }
            OnRemoteCameraStateUpdateMethod.invoke(iZegoEventHandler, streamID, state);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89839);
    }

    // custom video capture, process and render handlers

    static Method CustomVideoCaptureOnStartMethod = null;
    /**
     * Capture and process handlers both declare onStart and onStop, so each needs its own Method
     * resolved on its own interface. Invoking one interface's Method on an object that implements
     * only the other throws IllegalArgumentException, which is not caught here.
     */
    static Method CustomVideoCaptureOnStopMethod = null;
    static Method CustomVideoCaptureOnRequestKeyFrameMethod = null;
    static Method CustomVideoProcessOnStartMethod = null;
    static Method CustomVideoProcessOnStopMethod = null;

    // Assigned from the static block above; no initializer so the value is not reset afterwards.
    static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod;
    /**
     * Resolved under the interface method name onRemoteVideoFrameRawData, not under this field's
     * name.
     */
    static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod;
    /**
     * Holds the encoded-frame render callback, which takes one ByteBuffer and an explicit length
     * instead of plane arrays.
     */
    static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod;

    /**
     * Resolved against IZegoCustomVideoCaptureHandler, distinct from the process handler's onStart
     * below.
     */
    public static void callCustomVideoCaptureOnStartMethod(Object iZegoCustomVideoCaptureHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89840);
        try {
            if (CustomVideoCaptureOnStartMethod == null) {
                CustomVideoCaptureOnStartMethod = IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onStart", ZegoPublishChannel.class);
            }
            CustomVideoCaptureOnStartMethod.invoke(iZegoCustomVideoCaptureHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89840);
    }

    /**
     * Uses its own cache field for the same reason, even though the method name and parameter list
     * match the capture variant.
     */
    public static void callCustomVideoProcessOnStartMethod(Object iZegoCustomVideoProcessHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89841);
        try {
            if (CustomVideoProcessOnStartMethod == null) {
                CustomVideoProcessOnStartMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onStart", ZegoPublishChannel.class);
            }
            CustomVideoProcessOnStartMethod.invoke(iZegoCustomVideoProcessHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89841);
    }

    /**
     * Lazy lookup of onStop on the capture interface. A failed lookup is retried on every call.
     */
    public static void callCustomVideoCaptureOnStopMethod(Object iZegoCustomVideoCaptureHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89844);
        try {
            if (CustomVideoCaptureOnStopMethod == null) {
                CustomVideoCaptureOnStopMethod = IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onStop", ZegoPublishChannel.class);
            }
            CustomVideoCaptureOnStopMethod.invoke(iZegoCustomVideoCaptureHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89844);
    }

    /**
     * Counterpart of the process onStart helper. It shares nothing with the capture onStop cache.
     */
    public static void callCustomVideoProcessOnStopMethod(Object iZegoCustomVideoProcessHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89845);
        try {
            if (CustomVideoProcessOnStopMethod == null) {
                CustomVideoProcessOnStopMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onStop", ZegoPublishChannel.class);
            }
            CustomVideoProcessOnStopMethod.invoke(iZegoCustomVideoProcessHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89845);
    }

    /**
     * Asks the capture handler for a key frame on the given channel. No result flows back; the
     * handler acts on its own.
     */
    public static void callCustomVideoCaptureOnRequestKeyFrameMethod(Object iZegoCustomVideoCaptureHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89843);
        try {
            if (CustomVideoCaptureOnRequestKeyFrameMethod == null) {
                CustomVideoCaptureOnRequestKeyFrameMethod = IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onRequestKeyFrame", ZegoPublishChannel.class);
            }
            CustomVideoCaptureOnRequestKeyFrameMethod.invoke(iZegoCustomVideoCaptureHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89843);
    }

    /**
     * The lookup was done at load, so each frame costs only a null check and an invoke. If that
     * lookup failed, every frame is dropped with no retry, unlike the lazily resolved event
     * callbacks. Buffers and arrays are passed by reference, so the handler reads the caller's
     * memory.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object iZegoCustomVideoRenderHandler, ByteBuffer[] data,
                                                                              int[] size, ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode, ZegoPublishChannel publishChannelIndex) {
        MethodTracer.i(89852);
        try {
            if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod != null) {
                CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(iZegoCustomVideoRenderHandler, data, size, param, flipMode, publishChannelIndex);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89852);
    }

    /**
     * Same eager scheme as the captured-frame helper, but it identifies the source by stream ID
     * instead of flip mode and publish channel.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object iZegoCustomVideoRenderHandler, ByteBuffer[] data,
                                                                                     int[] size, ZegoVideoFrameParam param, String streamID) {
        MethodTracer.i(89853);
        try {
            if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod != null) {
                CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(iZegoCustomVideoRenderHandler, data, size, param, streamID);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89853);
    }

    /**
     * dataLength is boxed to Integer and referenceTimeMillisecond to Long for invoke, then
     * unboxed. For example, 1500 and 12345L reach the handler as int 1500 and long 12345.
     */
    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object iZegoCustomVideoRenderHandler, ByteBuffer data,
                                                                                int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
        MethodTracer.i(89854);
        try {
            if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod != null) {
                CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(iZegoCustomVideoRenderHandler, data, dataLength, param, referenceTimeMillisecond, streamID);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89854);
    }

    /**
     * Runs only from the static block. A NoSuchMethodException leaves the field null, and nothing
     * later retries this lookup.
     */
    private static void initCaptureVideoFrameRawDataMethod() {
        MethodTracer.i(89829);
        try {
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onCapturedVideoFrameRawData", ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, ZegoVideoFlipMode.class, ZegoPublishChannel.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89829);
    }

    /**
     * Separate try from the other render lookups, so its failure leaves them unaffected.
     */
    private static void initCustomVideoRenderRemoteFrameDataMethod() {
        MethodTracer.i(89828);
        try {
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onRemoteVideoFrameRawData", ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, String.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89828);
    }

    /**
     * The parameter types, ByteBuffer, int, ZegoVideoEncodedFrameParam, long and String, must
     * match the interface exactly or the field stays null.
     */
    private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
        MethodTracer.i(89827);
        try {
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onRemoteVideoFrameEncodedData", ByteBuffer.class, int.class, ZegoVideoEncodedFrameParam.class, long.class, String.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89827);
    }

    // CustomVideoCaptureHandler

    static Method CustomVideoCapturOnEncodedDataTrafficControl = null;

    /**
     * Packs the four scalars into the shared trafficControlInfo before invoking. For example,
     * width 1280, height 720, fps 15 and bitrate 1200 become its fields. The lookup runs first, so
     * on NoSuchMethodException the object is left holding the previous call's values.
     */
    public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(Object iZegoCustomVideoCaptureHandler,
                                                                               int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
        MethodTracer.i(89842);
        try {
            if (CustomVideoCapturOnEncodedDataTrafficControl == null) {
                CustomVideoCapturOnEncodedDataTrafficControl = IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onEncodedDataTrafficControl", ZegoTrafficControlInfo.class, ZegoPublishChannel.class);
            }
            // The writes go to the one static object, not a fresh copy. The handler receives the
            // same instance on every call.
            trafficControlInfo.bitrate = bitrate;
            trafficControlInfo.fps = fps;
            trafficControlInfo.height = height;
            trafficControlInfo.width = width;
            CustomVideoCapturOnEncodedDataTrafficControl.invoke(iZegoCustomVideoCaptureHandler, trafficControlInfo, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89842);
    }

    // 发布

    static Method OnPublisherCapturedVideoFirstFrameMethod = null;
    /**
     * Lazily resolved like the other event fields. Their null initializers are harmless because
     * the static block does not set them.
     */
    static Method OnPublisherSendVideoFirstFrameMethod = null;
    static Method OnPublisherRenderVideoFirstFrameMethod = null;

    /**
     * Resolves onPublisherCapturedVideoFirstFrame on first use and passes only the publish
     * channel.
     */
    public static void callOnPublisherCapturedVideoFirstFrameMethod(Object iZegoEventHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89846);
        try {
            if (OnPublisherCapturedVideoFirstFrameMethod == null) {
                OnPublisherCapturedVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherCapturedVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherCapturedVideoFirstFrameMethod.invoke(iZegoEventHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89846);
    }

    /**
     * Same lazy dispatch for the first sent frame, cached in its own field.
     */
    public static void callOnPublisherSendVideoFirstFrameMethod(Object iZegoEventHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89847);
        try {
            if (OnPublisherSendVideoFirstFrameMethod == null) {
                OnPublisherSendVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherSendVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherSendVideoFirstFrameMethod.invoke(iZegoEventHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89847);
    }

    /**
     * Same lazy dispatch for the first rendered preview frame on the channel.
     */
    public static void callOnPublisherRenderVideoFirstFrameMethod(Object iZegoEventHandler, ZegoPublishChannel channel) {
        MethodTracer.i(89848);
        try {
            if (OnPublisherRenderVideoFirstFrameMethod == null) {
                OnPublisherRenderVideoFirstFrameMethod = IZegoEventHandler.class.getDeclaredMethod("onPublisherRenderVideoFirstFrame", ZegoPublishChannel.class);
            }
            OnPublisherRenderVideoFirstFrameMethod.invoke(iZegoEventHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89848);
    }

    // public custom video process

    // Assigned from the static block above; no initializer so the value is not reset afterwards.
    static Method OnCapturedUnprocessedRawDataMethod;
    /**
     * Filled at load by initOnCapturedUnprocessedTextureDataMethod. While null, texture frames are
     * not forwarded.
     */
    static Method OnCapturedUnprocessedTextureDataMethod;
    /**
     * Filled at load. While null, getCustomVideoProcessInputSurfaceTexture always returns null.
     */
    static Method GetCustomVideoProcessInputSurfaceTexture;

    /**
     * dataLength is an int array, not an int, matching the looked-up signature. The ByteBuffer and
     * array reach the handler as the caller's own objects.
     */
    public static void onCapturedUnprocessedRawData(Object iZegoCustomVideoProcessHandler, ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        MethodTracer.i(89855);
        try {
            if (OnCapturedUnprocessedRawDataMethod != null) {
                OnCapturedUnprocessedRawDataMethod.invoke(iZegoCustomVideoProcessHandler, data, dataLength, param, referenceTimeMillisecond, channel);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89855);
    }

    /**
     * The textureID, width and height are all int. The signature distinguishes them only by
     * position, so their order must match the interface.
     */
    public static void onCapturedUnprocessedTextureData(Object iZegoCustomVideoProcessHandler, int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        MethodTracer.i(89856);
        try {
            if (OnCapturedUnprocessedTextureDataMethod != null) {
                OnCapturedUnprocessedTextureDataMethod.invoke(iZegoCustomVideoProcessHandler, textureID, width, height, referenceTimeMillisecond, channel);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89856);
    }

    /**
     * Returns the handler's SurfaceTexture, or null when the lookup failed at load or when
     * anything at all is thrown. This helper alone catches Throwable, so a ClassCastException or a
     * null handler also yields null, and a caller cannot tell that apart from a handler that
     * returned null.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(Object iZegoCustomVideoProcessHandler, int width, int height, ZegoPublishChannel channel) {
        MethodTracer.i(89857);
        try {
            if (GetCustomVideoProcessInputSurfaceTexture != null) {
                // The cast happens inside the try, so a non-SurfaceTexture result ends in the
                // catch and then returns null.
                SurfaceTexture surfaceTexture = (SurfaceTexture) GetCustomVideoProcessInputSurfaceTexture.invoke(iZegoCustomVideoProcessHandler, width, height, channel);
                // Closes the tracer pair before the early return, because the return skips the
                // MethodTracer.o further down.
                MethodTracer.o(89857);
                return surfaceTexture;
            }
        } catch (Throwable e) {
        }
        MethodTracer.o(89857);
        return null;
    }

    /**
     * A failed lookup here disables onCapturedUnprocessedRawData for the life of the class.
     */
    private static void initOnCapturedUnprocessedRawDataMethod() {
        MethodTracer.i(89825);
        try {
            OnCapturedUnprocessedRawDataMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onCapturedUnprocessedRawData", ByteBuffer.class, int[].class, ZegoVideoFrameParam.class, long.class, ZegoPublishChannel.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89825);
    }

    /**
     * Looks up the five-parameter texture variant: three ints, a long, then the channel.
     */
    private static void initOnCapturedUnprocessedTextureDataMethod() {
        MethodTracer.i(89826);
        try {
            OnCapturedUnprocessedTextureDataMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onCapturedUnprocessedTextureData", int.class, int.class, int.class, long.class, ZegoPublishChannel.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89826);
    }

    /**
     * Its own try keeps a missing surface-texture method from affecting the raw and texture
     * lookups.
     */
    private static void initOnGetSurfaceTextureMethod() {
        MethodTracer.i(89824);
        try {
            GetCustomVideoProcessInputSurfaceTexture = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("getCustomVideoProcessInputSurfaceTexture", int.class, int.class, ZegoPublishChannel.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89824);
    }

    // media player snapshot

    // Assigned from the static block above; no initializer so the value is not reset afterwards.
    static Method CallMediaPlayerSnapshotMethod;

    /**
     * error and bitmap are handed on unchanged, so a null bitmap reaches the handler as null.
     */
    public static void callMediaPlayerSnapshotMethod(Object iZegoMediaPlayerTakeSnapshotCallback, int error, Bitmap bitmap) {
        MethodTracer.i(89858);
        try {
            if (CallMediaPlayerSnapshotMethod != null) {
                CallMediaPlayerSnapshotMethod.invoke(iZegoMediaPlayerTakeSnapshotCallback, error, bitmap);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89858);
    }

    private static void initMediaPlayerSnapshotMethod() {
        MethodTracer.i(89823);
        try {
            // Matches onPlayerTakeSnapshotResult by int and Bitmap. Any other signature leaves the
            // field null and snapshots go unreported.
            CallMediaPlayerSnapshotMethod = IZegoMediaPlayerTakeSnapshotCallback.class.getDeclaredMethod("onPlayerTakeSnapshotResult", int.class, Bitmap.class);
        } catch (NoSuchMethodException ignored) {

        }
        MethodTracer.o(89823);
    }

    // media Crypto

    // Assigned from the static block above; no initializer so the values are not reset afterwards.
    static Method CustomMediaCryptoCreateMethod;
    /**
     * Set with the other crypto fields in one try. A lookup failing earlier in that try leaves
     * this and all later fields null.
     */
    static Method CustomMediaCryptoDestroyMethod;
    static Method CustomMediaCryptoGetEncryptDstLenMethod;
    static Method CustomMediaCryptoOnAudioEncryptCallbackMethod;
    static Method CustomMediaCryptoOnVideoEncryptCallbackMethod;
    static Method CustomMediaCryptoOnAudioDecryptCallbackMethod;
    static Method CustomMediaCryptoOnVideoDecryptCallbackMethod;

    /**
     * Returns the factory's crypto object, or null if the create lookup failed at load or invoke
     * threw a checked reflection exception. A factory that itself returns null looks the same to
     * the caller.
     */
    public static Object callCustomMediaCryptoCreateMethod(Object iZegoCustomMediaCryptoFactory, String streamID, boolean isEncrypt) {
        MethodTracer.i(89859);
        try {
            if (CustomMediaCryptoCreateMethod != null) {
                Object mediaCrypto = CustomMediaCryptoCreateMethod.invoke(iZegoCustomMediaCryptoFactory, streamID, isEncrypt);
                // Ends the tracer pair before returning, because the early return bypasses the
                // closing call below.
                MethodTracer.o(89859);
                return mediaCrypto;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89859);
        return null;
    }

    /**
     * The cast runs before invoke. A non-IZegoCustomMediaCrypto argument throws
     * ClassCastException, which the catch does not cover and which therefore propagates. A null
     * argument passes the cast and reaches the handler as null.
     */
    public static void callCustomMediaCryptoDestroyMethod(Object iZegoCustomMediaCryptoFactory, Object iZegoCustomMediaCrypto) {
        MethodTracer.i(89860);
        try {
            if (CustomMediaCryptoDestroyMethod != null) {
                CustomMediaCryptoDestroyMethod.invoke(iZegoCustomMediaCryptoFactory, (IZegoCustomMediaCrypto) iZegoCustomMediaCrypto);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89860);
    }

    /**
     * Starts from encryptSrcLen, so the fallback is the identity. With no resolved method or a
     * caught failure, 1024 in gives 1024 out; otherwise the (int) cast unboxes the Integer
     * returned by invoke.
     */
    public static int callCustomMediaCryptoGetEncryptDstLenMethod(Object iZegoCustomMediaCrypto, int encryptSrcLen) {
        MethodTracer.i(89861);
        int encryptDstLen = encryptSrcLen;
        try {
            if (CustomMediaCryptoGetEncryptDstLenMethod != null) {
                encryptDstLen = (int) CustomMediaCryptoGetEncryptDstLenMethod.invoke(iZegoCustomMediaCrypto, encryptSrcLen);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89861);
        return encryptDstLen;
    }

    /**
     * ret starts at 1 and is kept when the method is unresolved or invoke throws a checked
     * reflection exception. Otherwise the handler's own int result is returned.
     */
    public static int callCustomMediaCryptoOnAudioEncryptCallbackMethod(Object iZegoCustomMediaCrypto, ByteBuffer srcData, ByteBuffer dstData) {
        MethodTracer.i(89862);
        int ret = 1;
        try {
            if (CustomMediaCryptoOnAudioEncryptCallbackMethod != null) {
                ret = (int) CustomMediaCryptoOnAudioEncryptCallbackMethod.invoke(iZegoCustomMediaCrypto, srcData, dstData);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89862);
        return ret;
    }

    /**
     * Same default of 1 as the audio encrypt helper, using the video encrypt Method.
     */
    public static int callCustomMediaCryptoOnVideoEncryptCallbackMethod(Object iZegoCustomMediaCrypto, ByteBuffer srcData, ByteBuffer dstData) {
        MethodTracer.i(89863);
        int ret = 1;
        try {
            if (CustomMediaCryptoOnVideoEncryptCallbackMethod != null) {
                ret = (int) CustomMediaCryptoOnVideoEncryptCallbackMethod.invoke(iZegoCustomMediaCrypto, srcData, dstData);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89863);
        return ret;
    }

    /**
     * Decrypt counterpart for audio. The handler fills dstData from srcData, and ret falls back to
     * 1 on failure.
     */
    public static int callCustomMediaCryptoOnAudioDecryptCallbackMethod(Object iZegoCustomMediaCrypto, ByteBuffer srcData, ByteBuffer dstData) {
        MethodTracer.i(89865);
        int ret = 1;
        try {
            if (CustomMediaCryptoOnAudioDecryptCallbackMethod != null) {
                ret = (int) CustomMediaCryptoOnAudioDecryptCallbackMethod.invoke(iZegoCustomMediaCrypto, srcData, dstData);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89865);
        return ret;
    }

    /**
     * Video decrypt. It returns 1 unless the handler's call completes and yields its own value.
     */
    public static int callCustomMediaCryptoOnVideoDecryptCallbackMethod(Object iZegoCustomMediaCrypto, ByteBuffer srcData, ByteBuffer dstData) {
        MethodTracer.i(89867);
        int ret = 1;
        try {
            if (CustomMediaCryptoOnVideoDecryptCallbackMethod != null) {
                ret = (int) CustomMediaCryptoOnVideoDecryptCallbackMethod.invoke(iZegoCustomMediaCrypto, srcData, dstData);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        MethodTracer.o(89867);
        return ret;
    }

    private static void initCustomMediaCryptoMethod() {
        MethodTracer.i(89822);
        try {
            // All seven lookups share one try. The first missing method leaves it and every later
            // field null: if getEncryptDstLen is absent, create and destroy are set but it and the
            // four callbacks are not, so those helpers return their defaults.
            CustomMediaCryptoCreateMethod = IZegoCustomMediaCryptoFactory.class.getDeclaredMethod("createMediaCrypto", String.class, boolean.class);
            CustomMediaCryptoDestroyMethod = IZegoCustomMediaCryptoFactory.class.getDeclaredMethod("destroyMediaCrypto", IZegoCustomMediaCrypto.class);
            // The crypto callbacks are looked up on IZegoCustomMediaCrypto, not on the factory
            // interface used for create and destroy.
            CustomMediaCryptoGetEncryptDstLenMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("getEncryptDstLen", int.class);
            CustomMediaCryptoOnAudioEncryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onAudioEncryptCallback", ByteBuffer.class, ByteBuffer.class);
            CustomMediaCryptoOnVideoEncryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onVideoEncryptCallback", ByteBuffer.class, ByteBuffer.class);
            CustomMediaCryptoOnAudioDecryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onAudioDecryptCallback", ByteBuffer.class, ByteBuffer.class);
            CustomMediaCryptoOnVideoDecryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onVideoDecryptCallback", ByteBuffer.class, ByteBuffer.class);
        } catch (NoSuchMethodException e) {
        }
        MethodTracer.o(89822);
    }
}
