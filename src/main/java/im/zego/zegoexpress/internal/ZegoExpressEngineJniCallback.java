/*
 * Turns raw engine notifications (integer codes, arrays, strings and buffers) into typed calls on
 * the listeners and pending callbacks held in static fields of ZegoExpressEngineInternalImpl. Most
 * event methods first copy arrays into ArrayLists on the calling thread, then post a Runnable to
 * mUIHandler that reads the current listener when it runs and converts codes to enums; with no
 * mUIHandler the event is usually dropped. Result methods look up a one-shot callback by seq,
 * stream ID or channel in a static map and remove it. Audio-data, custom render, custom process
 * and crypto hooks run synchronously on the calling thread and may return values to it.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioCaptureDeviceEnableCallback;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerGetVideoDecoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherGetVideoEncoderSupportedCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoSuperResolutionState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBackendType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoFaceDetectionInfo;
import im.zego.zegoexpress.entity.ZegoFacePositionInfo;
import im.zego.zegoexpress.entity.ZegoMediaSideInfo;
import im.zego.zegoexpress.entity.ZegoNetworkProbeResult;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoRoomRecvTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRtcStatsInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTestNetworkConnectivityResult;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static and works through static fields of
 * ZegoExpressEngineInternalImpl, so a listener registered there is seen by whichever thread runs
 * these methods or their posted runnables. Each static method brackets its body with
 * MethodTracer.i and MethodTracer.o using the same number, and every early return calls o first,
 * so each entry has a matching exit.
 */
class ZegoExpressEngineJniCallback {
    /**
     * Asks the registered crypto factory for a crypto object for this key and direction. The
     * returned Object is opaque here and comes back later as the crypto argument of the destroy,
     * length and encrypt/decrypt hooks below. With no factory registered the result is null, which
     * those hooks treat as no crypto and answer with their defaults.
     */
    static Object onCustomMediaCryptoCreate(String cipherKey, boolean isEncoder){
        MethodTracer.i(96412);
        Object crypto = null;
        if(ZegoExpressEngineInternalImpl.mCustomMediaCryptoFactory != null){
            crypto = ZegoCallbackHelpers.callCustomMediaCryptoCreateMethod(ZegoExpressEngineInternalImpl.mCustomMediaCryptoFactory, cipherKey, isEncoder);
        }
        MethodTracer.o(96412);
        return crypto;
    }

    /**
     * Releases a crypto object through the factory field as it is now. If the factory was cleared
     * after the object was created, nothing is called, so the factory's destroy method never sees
     * that object.
     */
    static void onCustomMediaCryptoDestroy(Object crypto) {
        MethodTracer.i(96413);
        if(ZegoExpressEngineInternalImpl.mCustomMediaCryptoFactory != null){
            ZegoCallbackHelpers.callCustomMediaCryptoDestroyMethod(ZegoExpressEngineInternalImpl.mCustomMediaCryptoFactory, crypto);
        }
        MethodTracer.o(96413);
    }

    /**
     * Returns the destination size needed to encrypt src_len bytes. With a null crypto the size is
     * unchanged: src_len 1200 returns 1200, matching output that is the same length as the input.
     * Otherwise the crypto object's own method decides the size.
     */
    static int onCustomMediaCryptoGetEncryptDstLen(Object crypto, int src_len) {
        MethodTracer.i(96414);
        int len = src_len;
        if(crypto != null){
            len = ZegoCallbackHelpers.callCustomMediaCryptoGetEncryptDstLenMethod(crypto, src_len);
        }
        MethodTracer.o(96414);
        return len;
    }

    /**
     * Encrypts audio from src into dst through the crypto object and returns that object's result
     * code. When crypto is null, dst is not touched and 1 is returned. The three sibling
     * encrypt/decrypt hooks below use the same null default of 1, so callers see one code for the
     * case where no crypto object exists.
     */
    static int onCustomMediaCryptoAudioEncryptCallback(Object crypto, ByteBuffer src, ByteBuffer dst) {
        MethodTracer.i(96415);
        int ret = 1;
        if(crypto != null){
            ret = ZegoCallbackHelpers.callCustomMediaCryptoOnAudioEncryptCallbackMethod(crypto, src, dst);
        }
        MethodTracer.o(96415);
        return ret;
    }

    /**
     * Video counterpart of the audio encrypt hook, with the same null handling (returns 1, dst
     * untouched). It calls a different helper method, so the crypto object can treat audio and
     * video payloads separately.
     */
    static int onCustomMediaCryptoVideoEncryptCallback(Object crypto, ByteBuffer src, ByteBuffer dst) {
        MethodTracer.i(96416);
        int ret = 1;
        if(crypto != null){
            ret = ZegoCallbackHelpers.callCustomMediaCryptoOnVideoEncryptCallbackMethod(crypto, src, dst);
        }
        MethodTracer.o(96416);
        return ret;
    }

    /**
     * Audio decrypt hook. It mirrors the encrypt path: src holds the incoming bytes and dst
     * receives the output only when a crypto object exists. Otherwise it returns 1.
     */
    static int onCustomMediaCryptoAudioDecryptCallback(Object crypto, ByteBuffer src, ByteBuffer dst) {
        MethodTracer.i(96417);
        int ret = 1;
        if(crypto != null){
            ret = ZegoCallbackHelpers.callCustomMediaCryptoOnAudioDecryptCallbackMethod(crypto, src, dst);
        }
        MethodTracer.o(96417);
        return ret;
    }

    /**
     * Video decrypt hook. Its null handling matches the other three crypto hooks, so all four
     * share one default code.
     */
    static int onCustomMediaCryptoVideoDecryptCallback(Object crypto, ByteBuffer src, ByteBuffer dst) {
        MethodTracer.i(96418);
        int ret = 1;
        if(crypto != null){
            ret = ZegoCallbackHelpers.callCustomMediaCryptoOnVideoDecryptCallbackMethod(crypto, src, dst);
        }
        MethodTracer.o(96418);
        return ret;
    }

    /**
     * Forwards the start-capture notice to the custom video capture handler on mUIHandler's
     * thread. The channel is converted with the getZegoPublishChannel lookup rather than by array
     * index. When mUIHandler is null, the notice is discarded before anything is posted.
     */
    static void onCustomVideoCaptureWillStart(int videoChannel) {
        MethodTracer.i(96419);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96419);
            return;
        }
        handler.post(new Runnable() {
            // The capture handler field is read inside run rather than before posting, so a
            // handler removed between posting and running is not called.
            @Override
            public void run() {
                MethodTracer.i(100744);
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler, ZegoPublishChannel.getZegoPublishChannel(videoChannel));
                }
                MethodTracer.o(100744);
            }
        });
        MethodTracer.o(96419);
    }

    /**
     * Stop notice for custom capture, posted like the start notice but converting the channel by
     * ordinal. values()[videoChannel] needs 0 <= videoChannel < the number of ZegoPublishChannel
     * constants; an index outside that range throws ArrayIndexOutOfBoundsException when the
     * runnable runs on the handler's thread, not in this method.
     */
    public static void onCustomVideoCaptureWillStop(int videoChannel) {
        MethodTracer.i(96420);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96420);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(100672);
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler, ZegoPublishChannel.values()[videoChannel]);
                }
                MethodTracer.o(100672);
            }
        });
        MethodTracer.o(96420);
    }

    /**
     * Key-frame request for custom capture, posted to the UI handler and converted by ordinal like
     * the stop notice. For example, videoChannel 1 selects the second ZegoPublishChannel constant.
     */
    public static void onCustomVideoCaptureRequestKeyFrame(int videoChannel) {
        MethodTracer.i(96421);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96421);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101146);
                if (ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnRequestKeyFrameMethod(ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler, ZegoPublishChannel.values()[videoChannel]);
                }
                MethodTracer.o(101146);
            }
        });
        MethodTracer.o(96421);
    }

    //region ZegoExpressEngine Callback
    public static void onDebugError(int errorCode, String funcName, String info) {
        // Relays a debug error to the main event handler on the UI handler's thread, passing code,
        // function name and info unchanged. It is dropped entirely when mUIHandler is null.
        MethodTracer.i(96411);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96411);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(100225);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onDebugError(errorCode, funcName, info);
                }
                MethodTracer.o(100225);
            }
        });
        MethodTracer.o(96411);
    }

    /**
     * Unlike the other posting methods, this one never drops its event for lack of mUIHandler. It
     * builds a Handler on the main Looper instead, so API-call results are still delivered when
     * the engine's UI handler is unset.
     */
    public static void onApiCalledResult(final int errorCode, final String funcName, final String info) {
        MethodTracer.i(96410);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            // The fallback Handler is local to this call and never stored, so mUIHandler stays
            // null and the next call builds another one.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                //runOnMainQueue
                MethodTracer.i(94314);
                // apiCalledEventHandler is a separate field from eventHandler, so these results
                // reach their listener whether or not an engine event handler is registered.
                if (ZegoExpressEngineInternalImpl.apiCalledEventHandler != null) {
                    ZegoExpressEngineInternalImpl.apiCalledEventHandler.onApiCalledResult(errorCode, funcName, info);
                }
                MethodTracer.o(94314);
            }
        });
        MethodTracer.o(96410);
    }

    /**
     * Converts the raw engine state with the getZegoEngineState lookup inside the runnable, then
     * reports it to the event handler on the UI handler's thread.
     */
    public static void onEngineStateUpdate(final int zegoEngineState) {
        MethodTracer.i(96491);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96491);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94986);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(zegoEngineState));
                }
                MethodTracer.o(94986);
            }
        });
        MethodTracer.o(96491);
    }

    /**
     * Runs the destroy-completion callback directly on the calling thread, with no hop through
     * mUIHandler, so it works even after the UI handler is gone. Clearing the field afterwards
     * makes it one-shot: a second uninit notice finds null and does nothing.
     */
    public static void onEngineUninitUpdate() {
        MethodTracer.i(96492);
        if (ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback != null) {
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback.onDestroyCompletion();
            // The field is cleared only after onDestroyCompletion returns. If that call throws,
            // this line is never reached and the callback stays registered.
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = null;
        }
        MethodTracer.o(96492);
    }

    /**
     * Posts fatal errors to the event handler with the raw error code. Like most events here, it
     * is lost if mUIHandler is null.
     */
    public static void onFatalError(final int errorCode) {
        MethodTracer.i(96493);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96493);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96155);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onFatalError(errorCode);
                }
                MethodTracer.o(96155);
            }
        });
        MethodTracer.o(96493);
    }

    /**
     * Maps the integer state by ordinal into ZegoPlayerState and parses the JSON string with
     * getJsonObject inside the runnable. A malformed string therefore reaches the listener as an
     * empty JSONObject rather than an exception. state must be a valid ZegoPlayerState ordinal.
     */
    public static void onPlayerStateUpdate(final String streamID, final int state, final int errorCode, final String jsonObject) {
        MethodTracer.i(96463);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96463);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(99696);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.values()[state], errorCode, getJsonObject(jsonObject));
                }
                MethodTracer.o(99696);
            }
        });
        MethodTracer.o(96463);
    }

    /**
     * Builds the ZegoFaceDetectionInfo on the calling thread, copying each element of positionList
     * into a fresh ArrayList, before checking mUIHandler. The info is therefore built even when
     * the event is then dropped. positionList must be non-null because its length is read
     * unconditionally; an empty array gives an empty list.
     */
    public static void onPublisherFaceDetectInfo(final int errorCode, final int imageWidth, final int imageHeight, final ZegoFacePositionInfo[] positionList, final int zegoPublishChannel) {
        MethodTracer.i(96462);
        ZegoFaceDetectionInfo info = new ZegoFaceDetectionInfo();
        info.errorCode = errorCode;
        info.imageWidth = imageWidth;
        info.imageHeight = imageHeight;
        info.facePositionList = new ArrayList<>();
        for (int i = 0; i < positionList.length; i++) {
            info.facePositionList.add(positionList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96462);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(105518);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherFaceDetectInfo(info, ZegoPublishChannel.getZegoPublishChannel(zegoPublishChannel));
                }
                MethodTracer.o(105518);
            }
        });
        MethodTracer.o(96462);
    }

    /**
     * Converts both the codec and the channel through lookup methods (getZegoVideoCodecID,
     * getZegoPublishChannel) rather than by ordinal, then passes them to the event handler on the
     * UI handler's thread.
     */
    public static void onPublisherLowFpsWarning(final int codecID, final int zegoPublishChannel) {
        MethodTracer.i(96460);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96460);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97061);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherLowFpsWarning(ZegoVideoCodecID.getZegoVideoCodecID(codecID), ZegoPublishChannel.getZegoPublishChannel(zegoPublishChannel));
                }
                MethodTracer.o(97061);
            }
        });
        MethodTracer.o(96460);
    }

    /**
     * Player low-fps warning. Unlike the publisher variant, the codec is converted by ordinal with
     * values()[codecID], and delivery goes through a ZegoCallbackHelpers method that takes the
     * event handler as its first argument.
     */
    public static void onPlayerLowFpsWarning(final int codecID, final String streamID) {
        MethodTracer.i(96469);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96469);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(108021);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerLowFpsWarningMethod(ZegoExpressEngineInternalImpl.eventHandler, ZegoVideoCodecID.values()[codecID], streamID);
                }
                MethodTracer.o(108021);
            }
        });
        MethodTracer.o(96469);
    }

    /**
     * The media event code is an ordinal into ZegoPlayerMediaEvent. It is converted only inside
     * the runnable, so an out-of-range code fails on the UI handler's thread.
     */
    public static void onPlayerMediaEvent(final String streamID, final int mediaEventEnum) {
        MethodTracer.i(96466);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96466);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101381);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEventEnum]);
                }
                MethodTracer.o(101381);
            }
        });
        MethodTracer.o(96466);
    }

    /**
     * Passes the quality object through unchanged. The runnable captures a reference rather than a
     * copy, so the handler sees the object's contents as they are when the UI thread runs it.
     */
    public static void onPlayerQualityUpdate(final String streamID, final ZegoPlayStreamQuality quality) {
        MethodTracer.i(96465);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96465);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(95476);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerQualityUpdate(streamID, quality);
                }
                MethodTracer.o(95476);
            }
        });
        MethodTracer.o(96465);
    }

    /**
     * Fires two notifications in a fixed order: the synchronous onPlayerSyncRecvAudioFirstFrame on
     * the calling thread, then onPlayerRecvAudioFirstFrame posted to the UI handler. The posted
     * one is queued only after the synchronous one returns. Both are skipped when mUIHandler is
     * null, because that check comes before the synchronous call.
     */
    public static void onPlayerRecvAudioFirstFrame(final String streamID) {
        MethodTracer.i(96467);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96467);
            return;
        }

        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoExpressEngineInternalImpl.eventHandler.onPlayerSyncRecvAudioFirstFrame(streamID);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(105179);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvAudioFirstFrame(streamID);
                }
                MethodTracer.o(105179);
            }
        });
        MethodTracer.o(96467);
    }

    /**
     * Delivers audio side info synchronously on the calling thread, without consulting mUIHandler.
     * The event handler receives the sideInfo array exactly as passed in.
     */
    public static void onPlayerRecvAudioSideInfo(final String streamID, byte[] sideInfo, int sideInfoLength) {
        MethodTracer.i(96448);
        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvAudioSideInfo(streamID, sideInfo);
        }
        MethodTracer.o(96448);
    }

    /**
     * Delivers SEI data three ways: it copies the buffer's remaining bytes, posts onPlayerRecvSEI
     * with the copy to the UI handler, then calls onPlayerSyncRecvSEI and
     * onPlayerRecvMediaSideInfo on the calling thread. The copy keeps the posted bytes fixed
     * whatever later happens to the buffer. With no mUIHandler the method returns after copying,
     * so none of the three runs.
     */
    public static void onPlayerRecvMediaSideInfo(ZegoMediaSideInfo mediaSideInfo) {
        MethodTracer.i(96447);
        final String streamID = mediaSideInfo.streamID;
        // remaining() is limit minus position. For example, position 0 and limit 32 give length
        // 32, and a 32-byte array is allocated.
        int length = mediaSideInfo.SEIData.remaining();
        final byte[] data = new byte[length];
        // The bulk get advances position by length, leaving the buffer read to its limit. The
        // following rewind sets position back to 0 so mediaSideInfo can be read from the start
        // when it is passed on below. The cast binds the call to Buffer.rewind, which every Java
        // and Android level provides, instead of the covariant ByteBuffer override added in Java
        // 9.
        mediaSideInfo.SEIData.get(data, 0, length);
        ((Buffer) mediaSideInfo.SEIData).rewind();
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96447);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96911);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvSEI(streamID, data);
                }
                MethodTracer.o(96911);
            }
        });
        // These two calls run on the calling thread after the post. If that thread is the UI
        // handler's own thread, they finish before the posted onPlayerRecvSEI; from any other
        // thread the order between them is not fixed.
        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoExpressEngineInternalImpl.eventHandler.onPlayerSyncRecvSEI(streamID, data);
            ZegoExpressEngineInternalImpl.eventHandler.onPlayerRecvMediaSideInfo(mediaSideInfo);
        }
        MethodTracer.o(96447);
    }

    /**
     * Same two-stage pattern as the audio first frame, routed through ZegoCallbackHelpers. The
     * synchronous video first-frame method runs on the calling thread, then the normal one is
     * posted to the UI handler; both are skipped when mUIHandler is null.
     */
    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        MethodTracer.i(96468);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96468);
            return;
        }

        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoCallbackHelpers.callOnPlayerSyncRecvVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98514);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID);
                }
                MethodTracer.o(98514);
            }
        });
        MethodTracer.o(96468);
    }

    /**
     * Render first frame follows the same order: callOnPlayerSyncRecvRenderVideoFirstFrameMethod
     * runs on the calling thread first, then the normal render callback is posted. Both depend on
     * mUIHandler being set.
     */
    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        MethodTracer.i(96470);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96470);
            return;
        }

        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoCallbackHelpers.callOnPlayerSyncRecvRenderVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103155);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID);
                }
                MethodTracer.o(103155);
            }
        });
        MethodTracer.o(96470);
    }

    /**
     * The camera-render first frame has only the posted UI-thread notification, with no
     * synchronous counterpart.
     */
    public static void onPlayerRenderCameraVideoFirstFrame(final String streamID) {
        MethodTracer.i(96471);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96471);
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98733);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderCameraVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID);
                }
                MethodTracer.o(98733);
            }
        });
        MethodTracer.o(96471);
    }

    /**
     * Multi-view first frame passes the viewContext string through untouched to the helper call on
     * the UI handler's thread.
     */
    public static void onPlayerRenderMultiViewFirstFrame(final String streamID, String viewContext) {
        MethodTracer.i(96472);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96472);
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97495);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerRenderMultiViewFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID, viewContext);
                }
                MethodTracer.o(97495);
            }
        });
        MethodTracer.o(96472);
    }

    /**
     * The event ID is converted with the getZegoStreamEvent lookup. extraInfo reaches the listener
     * as a plain string and is not parsed as JSON.
     */
    public static void onPlayerStreamEvent(int eventID, final String streamID, final String extraInfo) {
        MethodTracer.i(96475);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96475);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101380);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
                MethodTracer.o(101380);
            }
        });
        MethodTracer.o(96475);
    }

    /**
     * Remote sound levels keyed by stream ID are forwarded as onRemoteSoundLevelUpdate. The map is
     * captured by reference, not copied, before posting.
     */
    public static void onPlayerSoundLevelUpdate(final HashMap<String, Float> soundLevelHashMap) {
        MethodTracer.i(96500);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96500);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103343);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSoundLevelUpdate(soundLevelHashMap);
                }
                MethodTracer.o(103343);
            }
        });
        MethodTracer.o(96500);
    }

    /**
     * Same relay as the float sound levels, but with ZegoSoundLevelInfo values, forwarded as
     * onRemoteSoundLevelInfoUpdate.
     */
    public static void onPlayerSoundLevelInfoUpdate(final HashMap<String, ZegoSoundLevelInfo> soundLevelInfoHashMap) {
        MethodTracer.i(96501);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96501);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98386);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSoundLevelInfoUpdate(soundLevelInfoHashMap);
                }
                MethodTracer.o(98386);
            }
        });
        MethodTracer.o(96501);
    }

    /**
     * The camera state is converted by ordinal into ZegoRemoteDeviceState and delivered through a
     * helper on the UI handler's thread.
     */
    public static void onRemoteCameraStateUpdate(final String streamID, final int state) {
        MethodTracer.i(96488);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96488);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97145);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID, ZegoRemoteDeviceState.values()[state]);
                }
                MethodTracer.o(97145);
            }
        });
        MethodTracer.o(96488);
    }

    /**
     * The microphone state uses the same ZegoRemoteDeviceState ordinal mapping as the camera, but
     * calls onRemoteMicStateUpdate directly on the event handler.
     */
    public static void onRemoteMICStateUpdate(String streamID, final int state) {
        MethodTracer.i(96489);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96489);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103051);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
                MethodTracer.o(103051);
            }
        });
        MethodTracer.o(96489);
    }

    /**
     * Speaker state uses the same ordinal mapping as the camera and microphone relays above.
     */
    public static void onRemoteSpeakerStateUpdate(String streamID, final int state) {
        MethodTracer.i(96490);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96490);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96895);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteSpeakerStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
                MethodTracer.o(96895);
            }
        });
        MethodTracer.o(96490);
    }

    /**
     * Copies the room extra info array into an ArrayList on the calling thread, before the
     * mUIHandler check. roomExtraInfoList must be non-null; an empty array yields an empty list
     * delivered to the listener.
     */
    public static void onRoomExtraInfoUpdate(final String roomID, ZegoRoomExtraInfo[] roomExtraInfoList) {
        MethodTracer.i(96428);
        final ArrayList<ZegoRoomExtraInfo> roomExtraInfoArrayList = new ArrayList<>();
        for (int i = 0; i < roomExtraInfoList.length; ++i) {
            roomExtraInfoArrayList.add(roomExtraInfoList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96428);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107513);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomExtraInfoUpdate(roomID, roomExtraInfoArrayList);
                }
                MethodTracer.o(107513);
            }
        });
        MethodTracer.o(96428);
    }

    /**
     * The online user count is passed as a raw int with its room ID.
     */
    public static void onRoomOnlineUserCountUpdate(final String roomID, final int count) {
        MethodTracer.i(96509);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96509);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96118);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomOnlineUserCountUpdate(roomID, count);
                }
                MethodTracer.o(96118);
            }
        });
        MethodTracer.o(96509);
    }

    /**
     * The reason is converted by ordinal into ZegoRoomStateChangedReason. An empty extendedData is
     * parsed as "{}", giving the listener an empty JSONObject. A non-empty string goes to
     * getJsonObject, which also yields an empty object if parsing fails. extendedData must be
     * non-null, since isEmpty is called on it inside the runnable.
     */
    public static void onRoomStateChanged(final String roomID, final int reason, final int errorCode, final String extendedData) {
        MethodTracer.i(96425);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96425);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(102777);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    if (extendedData.isEmpty())
                        ZegoExpressEngineInternalImpl.eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.values()[reason], errorCode, getJsonObject("{}"));
                    else
                        ZegoExpressEngineInternalImpl.eventHandler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.values()[reason], errorCode, getJsonObject(extendedData));
                }
                MethodTracer.o(102777);
            }
        });
        MethodTracer.o(96425);
    }

    /**
     * Unlike onRoomStateChanged, extendedData goes straight to getJsonObject with no empty-string
     * check. An empty string fails to parse there and so also reaches the listener as an empty
     * JSONObject.
     */
    public static void onRoomStateUpdate(final String roomID, final int state, final int errorCode, final String extendedData) {
        MethodTracer.i(96424);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96424);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(99107);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.values()[state], errorCode, getJsonObject(extendedData));
                }
                MethodTracer.o(99107);
            }
        });
        MethodTracer.o(96424);
    }

    /**
     * Copies the stream array into an ArrayList on the calling thread, then posts it with the room
     * ID.
     */
    public static void onRoomStreamExtraInfoUpdate(final String roomID, ZegoStream[] streamList) {
        MethodTracer.i(96477);
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i = 0; i < streamList.length; ++i) {
            streamArrayList.add(streamList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96477);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106772);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStreamExtraInfoUpdate(roomID, streamArrayList);
                }
                MethodTracer.o(106772);
            }
        });
        MethodTracer.o(96477);
    }

    /**
     * The update type is converted by ordinal into ZegoUpdateType. The stream array is copied into
     * an ArrayList on the calling thread, while extendedData is parsed on the UI handler's thread.
     */
    public static void onRoomStreamUpdate(final String roomID, final int updateType, ZegoStream[] streamList, String extendedData) {
        MethodTracer.i(96422);
        final ArrayList<ZegoStream> streamArrayList = new ArrayList<>();
        for (int i = 0; i < streamList.length; ++i) {
            streamArrayList.add(streamList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96422);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(99116);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[updateType], streamArrayList, getJsonObject(extendedData));
                }
                MethodTracer.o(99116);
            }
        });
        MethodTracer.o(96422);
    }

    /**
     * The publisher quality object is passed through by reference on the UI handler's thread.
     */
    public static void onPublisherQualityUpdate(final String streamID, final ZegoPublishStreamQuality quality) {
        MethodTracer.i(96450);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96450);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94989);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherQualityUpdate(streamID, quality);
                }
                MethodTracer.o(94989);
            }
        });
        MethodTracer.o(96450);
    }

    /**
     * The publisher state is mapped by ordinal into ZegoPublisherState, and extendedData is parsed
     * by getJsonObject with an empty-object result for bad input.
     */
    public static void onPublisherStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData) {
        MethodTracer.i(96444);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96444);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94777);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.values()[state], errorCode, getJsonObject(extendedData));
                }
                MethodTracer.o(94777);
            }
        });
        MethodTracer.o(96444);
    }

    public static void onPublisherMediaEvent(final int mediaEvent, final int channel, final String streamID) {
        MethodTracer.i(96451);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96451);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Publisher media events are not forwarded to the event handler.
            }
        });
        MethodTracer.o(96451);
    }

    /**
     * Takes no arguments and is delivered to the event handler as
     * onPublisherCapturedAudioFirstFrame.
     */
    public static void onPublisherRecvAudioFirstFrame() {
        MethodTracer.i(96452);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96452);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107906);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherCapturedAudioFirstFrame();
                }
                MethodTracer.o(107906);
            }
        });
        MethodTracer.o(96452);
    }

    /**
     * The captured-video first frame converts the channel by ordinal and delivers through a helper
     * method.
     */
    public static void onPublisherRecvVideoFirstFrame(final int zegoPublishChannel) {
        MethodTracer.i(96453);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96453);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94368);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(94368);
            }
        });
        MethodTracer.o(96453);
    }

    /**
     * The send-audio first frame converts the channel by ordinal and calls the event handler
     * directly.
     */
    public static void onPublisherSendAudioFirstFrame(final int zegoPublishChannel) {
        MethodTracer.i(96454);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96454);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107171);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherSendAudioFirstFrame(ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(107171);
            }
        });
        MethodTracer.o(96454);
    }

    /**
     * The send-video first frame converts the channel by ordinal and delivers through a helper
     * method.
     */
    public static void onPublisherSendVideoFirstFrame(final int zegoPublishChannel) {
        MethodTracer.i(96455);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96455);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101662);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherSendVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(101662);
            }
        });
        MethodTracer.o(96455);
    }

    /**
     * The render first frame on the publisher side converts the channel by ordinal and delivers
     * through a helper method.
     */
    public static void onPublisherRenderVideoFirstFrame(final int zegoPublishChannel) {
        MethodTracer.i(96456);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96456);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94420);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherRenderVideoFirstFrameMethod(ZegoExpressEngineInternalImpl.eventHandler, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(94420);
            }
        });
        MethodTracer.o(96456);
    }

    /**
     * Width and height pass through as ints with the channel converted by ordinal. For example,
     * 1280, 720, 0 reports 1280x720 on the first ZegoPublishChannel constant.
     */
    public static void onPublisherVideoSizeChanged(final int width, final int height, final int zegoPublishChannel) {
        MethodTracer.i(96457);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96457);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106229);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(ZegoExpressEngineInternalImpl.eventHandler, width, height, ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(106229);
            }
        });
        MethodTracer.o(96457);
    }

    /**
     * Both codec IDs and the channel are converted by ordinal. fromCodecID 0 and toCodecID 1 map
     * to the first and second ZegoVideoCodecID constants; any index outside an enum throws when
     * the runnable runs.
     */
    public static void onPublisherVideoEncoderChanged(final int fromCodecID, final int toCodecID, final int zegoPublishChannel) {
        MethodTracer.i(96458);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96458);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94557);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPublisherVideoEncoderChangedMethod(ZegoExpressEngineInternalImpl.eventHandler,
                            ZegoVideoCodecID.values()[fromCodecID], ZegoVideoCodecID.values()[toCodecID],
                            ZegoPublishChannel.values()[zegoPublishChannel]);
                }
                MethodTracer.o(94557);
            }
        });
        MethodTracer.o(96458);
    }

    /**
     * Copies the relay CDN info array into an ArrayList before the mUIHandler check, then posts it
     * with the stream ID.
     */
    public static void onPublisherRelayCDNStateUpdate(final String streamID, ZegoStreamRelayCDNInfo[] infos) {
        MethodTracer.i(96459);
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i = 0; i < infos.length; ++i) {
            infoArrayList.add(infos[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96459);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97065);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherRelayCDNStateUpdate(streamID, infoArrayList);
                }
                MethodTracer.o(97065);
            }
        });
        MethodTracer.o(96459);
    }

    /**
     * The publisher stream event uses the same getZegoStreamEvent lookup as the player side, and
     * extraInfo stays a raw string.
     */
    public static void onPublisherStreamEvent(int eventID, final String streamID, final String extraInfo) {
        MethodTracer.i(96474);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96474);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(95856);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventID), streamID, extraInfo);
                }
                MethodTracer.o(95856);
            }
        });
        MethodTracer.o(96474);
    }

    /**
     * Delivered synchronously on the calling thread without going through mUIHandler, so it
     * reaches the event handler even when no UI handler is set. The backend type uses the
     * getZegoVideoBackendType lookup.
     */
    public static void onVideoBackendTypeChanged(final int backendType) {
        MethodTracer.i(96494);
        if (ZegoExpressEngineInternalImpl.eventHandler != null) {
            ZegoExpressEngineInternalImpl.eventHandler.onVideoBackendTypeChanged(ZegoVideoBackendType.getZegoVideoBackendType(backendType));
        }
        MethodTracer.o(96494);
    }

    /**
     * The exception type and the device type are both ordinals into their enums, and deviceName
     * passes through as a string.
     */
    public static void onLocalDeviceExceptionOccurred(int exceptionType, final int deviceType, final String deviceName) {
        MethodTracer.i(96495);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96495);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106160);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onLocalDeviceExceptionOccurred(
                            ZegoDeviceExceptionType.values()[exceptionType], ZegoDeviceType.values()[deviceType],
                            deviceName);
                }
                MethodTracer.o(106160);
            }
        });
        MethodTracer.o(96495);
    }

    /**
     * The audio route is converted by ordinal into ZegoAudioRoute inside the runnable.
     */
    public static void onAudioRouteChange(final int audioRoute) {
        MethodTracer.i(96496);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96496);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98414);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAudioRouteChange(ZegoAudioRoute.values()[audioRoute]);
                }
                MethodTracer.o(98414);
            }
        });
        MethodTracer.o(96496);
    }

    /**
     * Completes a pending broadcast send. The callback registered under seq is looked up, invoked
     * with the error code and message ID, and removed. The entry is removed even when no callback
     * was found, so a repeated seq finds nothing the second time.
     */
    public static void onIMSendBroadcastMessageResult(final String roomID, final int errorCode, final int seq, final long messageID) {
        MethodTracer.i(96481);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96481);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94822);
                // Locking the class object uses the same monitor as
                // ZegoExpressEngineInternalImpl's static synchronized methods. Any code holding
                // that lock is excluded while this get, call and remove sequence runs.
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoIMSendBroadcastMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.get(seq);
                    if (callback != null) {
                        callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                    }
                    ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.remove(seq);
                }
                MethodTracer.o(94822);
            }
        });
        MethodTracer.o(96481);
    }

    /**
     * Barrage results follow the same seq lookup, call and remove pattern as broadcasts, but
     * without taking the class lock. The message ID here is a String.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        MethodTracer.i(96485);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96485);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(100927);
                IZegoIMSendBarrageMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.get(seq);
                if (callback != null) {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }
                ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.remove(seq);
                MethodTracer.o(100927);
            }
        });
        MethodTracer.o(96485);
    }

    /**
     * Transparent-message results are looked up by seq, called with the error code alone, and
     * always removed from the map.
     */
    public static void onRoomSendTransparentMessageResult(String roomID, final int errorCode, final int seq) {
        MethodTracer.i(96487);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96487);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97804);
                IZegoRoomSendTransparentMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler.get(seq);
                if (callback != null) {
                    callback.onRoomSendTransparentMessageResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sIMSendTransparentMessageHandler.remove(seq);
                MethodTracer.o(97804);
            }
        });
        MethodTracer.o(96487);
    }

    /**
     * Custom-command results follow the same unconditional get, call and remove pattern, keyed by
     * seq, with only an error code delivered.
     */
    public static void onIMSendCustomCommandResult(final String roomID, final int errorCode, final int seq) {
        MethodTracer.i(96486);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96486);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(100754);
                IZegoIMSendCustomCommandCallback callback = ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.get(seq);
                if (callback != null) {
                    callback.onIMSendCustomCommandResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.remove(seq);
                MethodTracer.o(100754);
            }
        });
        MethodTracer.o(96486);
    }

    /**
     * The incoming custom command, sender and room ID are passed through unchanged on the UI
     * handler's thread.
     */
    public static void onIMRecvCustomCommand(final String roomID, final ZegoUser fromUser, final String command) {
        MethodTracer.i(96479);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96479);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107206);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
                MethodTracer.o(107206);
            }
        });
        MethodTracer.o(96479);
    }

    /**
     * Copies the broadcast message array into a new ArrayList on the calling thread before
     * posting.
     */
    public static void onIMRecvBroadcastMessage(final String roomID, ZegoBroadcastMessageInfo[] messageList) {
        MethodTracer.i(96478);
        final ArrayList<ZegoBroadcastMessageInfo> messageArrayList = new ArrayList<>();
        for (int i = 0; i < messageList.length; i++) {
            messageArrayList.add(messageList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96478);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103068);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvBroadcastMessage(roomID, messageArrayList);
                }
                MethodTracer.o(103068);
            }
        });
        MethodTracer.o(96478);
    }

    public static void onIMRecvBarrageMessage(final String roomID, ZegoBarrageMessageInfo[] messageList) {
        MethodTracer.i(96483);
        final ArrayList<ZegoBarrageMessageInfo> messageArrayList = new ArrayList<>();
        // Arrays.asList wraps the array and addAll copies its elements, producing the same
        // independent list as the index loops used elsewhere.
        messageArrayList.addAll(Arrays.asList(messageList));
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96483);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97073);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onIMRecvBarrageMessage(roomID, messageArrayList);
                }
                MethodTracer.o(97073);
            }
        });
        MethodTracer.o(96483);
    }

    /**
     * Runs on the calling thread and never touches mUIHandler; it only needs the custom video
     * render handler. The encoded-frame parameters are assembled here, with format from the
     * getZegoVideoEncodedFrameFormat lookup. The SEI buffer is stored by reference along with its
     * length.
     */
    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer seiData, int seiDataLength, final long timestamp, final String streamID) {
        MethodTracer.i(96515);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            MethodTracer.o(96515);
            return;
        }

        ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
        param.isKeyFrame = isKeyFrame;
        param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
        param.width = width;
        param.height = height;
        param.SEIData = seiData;
        param.SEIDataLength = seiDataLength;

        // data, dataLength, timestamp and streamID go to the render handler unchanged. The handler
        // is typed Object and is reached only through ZegoCallbackHelpers.
        ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(handler, data, dataLength, param, timestamp, streamID);

        MethodTracer.o(96515);
    }

    /**
     * Raw remote frame for custom render, delivered synchronously. Strides are copied by index
     * into param.strides, so stride.length must not exceed that array's length. A stride array of
     * length 3 fills param.strides[0] to [2] and leaves later slots as constructed.
     */
    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] data, int[] dataLength, int[] stride, int width, int height, int format, int rotation, final String streamID) {
        MethodTracer.i(96519);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            MethodTracer.o(96519);
            return;
        }

        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        for (int i = 0; i < stride.length; i++) {
            param.strides[i] = stride[i];
        }
        // The format is converted by ordinal into ZegoVideoFrameFormat, while rotation is passed
        // on as a raw int.
        param.format = ZegoVideoFrameFormat.values()[format];
        param.width = width;
        param.height = height;
        param.rotation = rotation;
        ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(handler, data, dataLength, param, streamID);

        MethodTracer.o(96519);
    }

    //region Audio

    public static void onAudioCaptureDeviceEnableResult(final int errorCode, final int seq) {
        // Completes a pending audio-capture-device enable request under the class lock. The
        // callback under seq gets the error code and the entry is removed whether or not one
        // existed.
        MethodTracer.i(96497);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96497);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103229);
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoAudioCaptureDeviceEnableCallback callback = ZegoExpressEngineInternalImpl.sAudioCaptureDeviceEnableHandler.get(seq);
                    if (callback != null) {
                        callback.onAudioCaptureDeviceEnableResult(errorCode);
                    }
                    ZegoExpressEngineInternalImpl.sAudioCaptureDeviceEnableHandler.remove(seq);
                }
                MethodTracer.o(103229);
            }
        });
        MethodTracer.o(96497);
    }

    /**
     * Both values use lookup methods: type through getZegoAudioVADStableStateMonitorType, and
     * state through getZegoAudioVADType.
     */
    public static void onAudioVADStateUpdate(final int type, final int state) {
        MethodTracer.i(96506);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96506);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98337);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAudioVADStateUpdate(
                            ZegoAudioVADStableStateMonitorType.getZegoAudioVADStableStateMonitorType(type),
                            ZegoAudioVADType.getZegoAudioVADType(state));
                }
                MethodTracer.o(98337);
            }
        });
        MethodTracer.o(96506);
    }

    /**
     * Auto-mixer sound levels keyed by string are forwarded by reference on the UI handler's
     * thread.
     */
    public static void onAutoMixerSoundLevelUpdate(final HashMap<String, Float> soundLevels) {
        MethodTracer.i(96499);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96499);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97291);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onAutoMixerSoundLevelUpdate(soundLevels);
                }
                MethodTracer.o(97291);
            }
        });
        MethodTracer.o(96499);
    }

    /**
     * Copies the CDN info array on the calling thread. The handler receives the arguments in a
     * different order from this method's parameters: taskID first, then the list.
     */
    public static void onMixerRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infos, final String taskID) {
        MethodTracer.i(96510);
        final ArrayList<ZegoStreamRelayCDNInfo> infoArrayList = new ArrayList<>();
        for (int i = 0; i < infos.length; ++i) {
            infoArrayList.add(infos[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96510);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94317);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onMixerRelayCDNStateUpdate(taskID, infoArrayList);
                }
                MethodTracer.o(94317);
            }
        });
        MethodTracer.o(96510);
    }

    /**
     * Mixer sound levels use Integer keys, unlike the string-keyed player and auto-mixer maps, and
     * are passed by reference.
     */
    public static void onMixerSoundLevelUpdate(final HashMap<Integer, Float> soundLevels) {
        MethodTracer.i(96498);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96498);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96810);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onMixerSoundLevelUpdate(soundLevels);
                }
                MethodTracer.o(96810);
            }
        });
        MethodTracer.o(96498);
    }

    /**
     * Mixer start result. The callback for seq receives the error code and extendedData parsed by
     * getJsonObject, then the entry is removed whether or not a callback was present. No class
     * lock is taken here.
     */
    public static void onMixerStartResult(final int seq, final int errorCode, final String extendedData) {
        MethodTracer.i(96507);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96507);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(102192);
                IZegoMixerStartCallback callback = ZegoExpressEngineInternalImpl.sMixerStartResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStartResult(errorCode, getJsonObject(extendedData));
                }
                ZegoExpressEngineInternalImpl.sMixerStartResultHandler.remove(seq);
                MethodTracer.o(102192);
            }
        });
        MethodTracer.o(96507);
    }

    /**
     * Mixer stop result follows the same get, call and unconditional remove pattern with just the
     * error code.
     */
    public static void onMixerStopResult(final int seq, final int errorCode) {
        MethodTracer.i(96508);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96508);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(105448);
                IZegoMixerStopCallback callback = ZegoExpressEngineInternalImpl.sMixerStopResultHandler.get(seq);
                if (callback != null) {
                    callback.onMixerStopResult(errorCode);
                }
                ZegoExpressEngineInternalImpl.sMixerStopResultHandler.remove(seq);
                MethodTracer.o(105448);
            }
        });
        MethodTracer.o(96508);
    }

    /**
     * The progress and config objects are built inside the runnable only when a data record
     * handler is set, so nothing is allocated when there is no listener. recordType and channel go
     * through lookup methods, and quality is passed by reference.
     */
    public static void onCapturedDataRecordProgressUpdate(final long duration, final long currentFileSize, final ZegoPublishStreamQuality quality, final String filePath, final int recordType, final int channel) {
        MethodTracer.i(96517);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96517);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101386);
                if (ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
                    progress.currentFileSize = currentFileSize;
                    progress.duration = duration;
                    progress.quality = quality;

                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

                    ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler.onCapturedDataRecordProgressUpdate(progress, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
                MethodTracer.o(101386);
            }
        });
        MethodTracer.o(96517);
    }

    /**
     * The data record state, recordType and channel all use lookup methods. A new config carrying
     * only filePath and recordType is built for each notice.
     */
    public static void onCapturedDataRecordStateUpdate(final int state, final int errorCode, final String filePath, final int recordType, final int channel) {
        MethodTracer.i(96516);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96516);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96827);
                if (ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler != null) {
                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.getZegoDataRecordState(state), errorCode, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
                MethodTracer.o(96827);
            }
        });
        MethodTracer.o(96516);
    }

    /**
     * Custom audio-processing hooks run synchronously on the calling thread and hand the
     * ByteBuffer over directly. Any change the handler makes to data is visible to the caller as
     * soon as this returns.
     */
    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        MethodTracer.i(96438);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(data, dataLength, param, timestamp);
        }
        MethodTracer.o(96438);
    }

    /**
     * Same synchronous processing path for captured audio at the stage after headphone monitoring,
     * with identical arguments.
     */
    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        MethodTracer.i(96439);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, param, timestamp);
        }
        MethodTracer.o(96439);
    }

    /**
     * Processing hook for remote audio. It adds the stream ID so the handler can tell which stream
     * the buffer belongs to.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
        MethodTracer.i(96436);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(data, dataLength, param, streamID, timestamp);
        }
        MethodTracer.o(96436);
    }

    /**
     * Processing hook for playback audio, synchronous, with the caller's frame parameters and
     * timestamp.
     */
    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
        MethodTracer.i(96437);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onProcessPlaybackAudioData(data, dataLength, param, timestamp);
        }
        MethodTracer.o(96437);
    }

    /**
     * Aligned auxiliary audio goes to the processing handler with no timestamp argument.
     */
    public static void onAlignedAudioAuxData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        MethodTracer.i(96440);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onAlignedAudioAuxData(data, dataLength, param);
        }
        MethodTracer.o(96440);
    }

    /**
     * Builds frame parameters only when a processing handler is present, converting sampleRate and
     * channel through lookups. This stage supplies no timestamp.
     */
    public static void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        MethodTracer.i(96441);
        if (ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler.onBeforeAudioPrepAudioData(data, dataLength, param);
        }
        MethodTracer.o(96441);
    }

    /**
     * Audio-data observers use iZegoAudioDataHandler, a different field from the processing
     * handler, and are called synchronously. Each call allocates a new ZegoAudioFrameParam from
     * the raw sample rate and channel.
     */
    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        MethodTracer.i(96514);
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onMixedAudioData(data, dataLength, param);
        }
        MethodTracer.o(96514);
    }

    /**
     * Captured audio delivered to the data observer with the same per-call parameter construction.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        MethodTracer.i(96511);
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onCapturedAudioData(data, dataLength, param);
        }
        MethodTracer.o(96511);
    }

    /**
     * Playback audio delivered to the data observer, synchronously on the calling thread.
     */
    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        MethodTracer.i(96513);
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onPlaybackAudioData(data, dataLength, param);
        }
        MethodTracer.o(96513);
    }

    /**
     * Per-stream player audio. streamID is passed last to the observer, after the frame
     * parameters.
     */
    public static void onPlayerAudioData(ByteBuffer data, int dataLength, String streamID, int sampleRate, int channel) {
        MethodTracer.i(96512);
        if (ZegoExpressEngineInternalImpl.iZegoAudioDataHandler != null) {
            ZegoAudioFrameParam param = new ZegoAudioFrameParam();
            param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            param.channel = ZegoAudioChannel.getZegoAudioChannel(channel);

            ZegoExpressEngineInternalImpl.iZegoAudioDataHandler.onPlayerAudioData(data, dataLength, param, streamID);
        }
        MethodTracer.o(96512);
    }

    /**
     * The captured sound level is a single float, posted to the event handler.
     */
    public static void onCapturedSoundLevelUpdate(final float soundLevel) {
        MethodTracer.i(96502);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96502);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(95477);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedSoundLevelUpdate(soundLevel);
                }
                MethodTracer.o(95477);
            }
        });
        MethodTracer.o(96502);
    }

    /**
     * The captured sound level info object is posted by reference to the event handler.
     */
    public static void onCapturedSoundLevelInfoUpdate(final ZegoSoundLevelInfo soundLevelInfo) {
        MethodTracer.i(96503);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96503);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96024);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedSoundLevelInfoUpdate(soundLevelInfo);
                }
                MethodTracer.o(96024);
            }
        });
        MethodTracer.o(96503);
    }

    /**
     * Pulls audio for mixing from the mixing handler and returns it to the caller, passing
     * expectedDataLength through as the size request. Returns null when no mixing handler is
     * registered; otherwise returns whatever the handler returns, including null.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength) {
        MethodTracer.i(96423);
        if (ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler != null) {
            ZegoAudioMixingData audioMixingData = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler.onAudioMixingCopyData(expectedDataLength);
            MethodTracer.o(96423);
            return audioMixingData;
        } else {
            MethodTracer.o(96423);
            return null;
        }
    }

    /**
     * Remote spectra keyed by stream ID are forwarded as onRemoteAudioSpectrumUpdate, with the map
     * captured by reference.
     */
    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrums) {
        MethodTracer.i(96505);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96505);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94832);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRemoteAudioSpectrumUpdate(frequencySpectrums);
                }
                MethodTracer.o(94832);
            }
        });
        MethodTracer.o(96505);
    }

    /**
     * The captured spectrum array is forwarded as onCapturedAudioSpectrumUpdate without copying.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum) {
        MethodTracer.i(96504);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96504);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94747);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                }
                MethodTracer.o(94747);
            }
        });
        MethodTracer.o(96504);
    }
    //endregion

    public static void onNetworkModeChanged(final int modeInt) {
        // The network mode is converted by ordinal into ZegoNetworkMode inside the runnable on the
        // UI handler's thread.
        MethodTracer.i(96524);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96524);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101535);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkModeChanged(ZegoNetworkMode.values()[modeInt]);
                }
                MethodTracer.o(101535);
            }
        });
        MethodTracer.o(96524);
    }

    /**
     * The speed-test error keeps its raw code, and the test type is converted by ordinal into
     * ZegoNetworkSpeedTestType.
     */
    public static void onNetworkSpeedTestError(final int error_code, final int type) {
        MethodTracer.i(96526);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96526);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96018);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkSpeedTestError(error_code, ZegoNetworkSpeedTestType.values()[type]);
                }
                MethodTracer.o(96018);
            }
        });
        MethodTracer.o(96526);
    }

    /**
     * The speed-test quality object is passed by reference, with the type converted by ordinal.
     */
    public static void onNetworkSpeedTestQualityUpdate(final ZegoNetworkSpeedTestQuality quality, final int type) {
        MethodTracer.i(96527);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96527);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101974);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkSpeedTestQualityUpdate(quality, ZegoNetworkSpeedTestType.values()[type]);
                }
                MethodTracer.o(101974);
            }
        });
        MethodTracer.o(96527);
    }

    /**
     * The probe callback for seq gets the error code and result. Here the map entry is removed
     * only when a callback is found, unlike the IM result paths that remove unconditionally, and
     * no class lock is taken.
     */
    public static void onNetworkProbeResultCallback(final int seq, final int errorCode, final ZegoNetworkProbeResult result) {
        MethodTracer.i(96528);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96528);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94894);
                IZegoNetworkProbeResultCallback callback = ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.get(seq);
                if (callback != null) {
                    callback.onNetworkProbeResult(errorCode, result);
                    ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.remove(seq);
                }
                MethodTracer.o(94894);
            }
        });
        MethodTracer.o(96528);
    }

    /**
     * The connectivity test result uses the same conditional removal as the probe: the seq entry
     * is removed only after a callback was found and called.
     */
    public static void onTestNetworkConnectivityCallback(final int seq, final int errorCode, final ZegoTestNetworkConnectivityResult result) {
        MethodTracer.i(96525);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96525);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(102216);
                IZegoTestNetworkConnectivityCallback callback = ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.get(seq);
                if (callback != null) {
                    callback.onTestNetworkConnectivityCallback(errorCode, result);
                    ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.remove(seq);
                }
                MethodTracer.o(102216);
            }
        });
        MethodTracer.o(96525);
    }

    /**
     * The performance status object is posted by reference to the event handler.
     */
    public static void onPerformanceStatusUpdate(final ZegoPerformanceStatus status) {
        MethodTracer.i(96523);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96523);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97108);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPerformanceStatusUpdate(status);
                }
                MethodTracer.o(97108);
            }
        });
        MethodTracer.o(96523);
    }

    /**
     * Uses the map's remove to fetch and delete in one step, so the entry for seq is already gone
     * before the callback runs. support is passed on as a raw int.
     */
    public static void onGetVideoEncoderSupportedResultCallback(final int support, final int seq) {
        MethodTracer.i(96530);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96530);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106315);
                IZegoPublisherGetVideoEncoderSupportedCallback callback = ZegoExpressEngineInternalImpl.sPublisherGetVideoEncoderSupported.remove(seq);
                if (callback != null) {
                    callback.onPublisherGetVideoEncoderSupportedResult(support);
                }
                MethodTracer.o(106315);
            }
        });
        MethodTracer.o(96530);
    }

    /**
     * The decoder-support result uses the same single-step remove by seq as the encoder query.
     */
    public static void onGetVideoDecoderSupportedResultCallback(final int support, final int seq) {
        MethodTracer.i(96531);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96531);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97904);
                IZegoPlayerGetVideoDecoderSupportedCallback callback = ZegoExpressEngineInternalImpl.sPlayerGetVideoDecoderSupported.remove(seq);
                if (callback != null) {
                    callback.onPlayerGetVideoDecoderSupportedResult(support);
                }
                MethodTracer.o(97904);
            }
        });
        MethodTracer.o(96531);
    }

    /**
     * Snapshot callbacks are keyed by stream ID rather than by seq, so a map holds at most one
     * pending callback per stream. The entry is removed only after a found callback has run.
     */
    public static void onPlayerTakeSnapshotResult(final String streamId, final int errorCode, final Bitmap snapshot) {
        MethodTracer.i(96522);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96522);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(102778);
                IZegoPlayerTakeSnapshotCallback callback = ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.get(streamId);
                if (callback != null) {
                    callback.onPlayerTakeSnapshotResult(errorCode, snapshot);
                    ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.remove(streamId);
                }
                MethodTracer.o(102778);
            }
        });
        MethodTracer.o(96522);
    }

    /**
     * Log upload result keyed by seq. The entry is removed only when a callback was found.
     */
    public static void onUploadLogResultCallback(final int seq, final int errorCode) {
        MethodTracer.i(96529);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96529);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97064);
                IZegoUploadLogResultCallback callback = ZegoExpressEngineInternalImpl.sUploadLogResultHandler.get(seq);
                if (callback != null) {
                    callback.onUploadLogResult(errorCode);
                    ZegoExpressEngineInternalImpl.sUploadLogResultHandler.remove(seq);
                }
                MethodTracer.o(97064);
            }
        });
        MethodTracer.o(96529);
    }

    /**
     * The player-switched result carries the stream ID and error code unchanged to the event
     * handler.
     */
    public static void onPlayerSwitched(final String streamID, final int errorCode) {
        MethodTracer.i(96464);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96464);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107606);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerSwitched(streamID, errorCode);
                }
                MethodTracer.o(107606);
            }
        });
        MethodTracer.o(96464);
    }

    /**
     * The player video size goes through a helper method with width and height as raw ints.
     */
    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        MethodTracer.i(96473);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96473);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96790);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(ZegoExpressEngineInternalImpl.eventHandler, streamID, width, height);
                }
                MethodTracer.o(96790);
            }
        });
        MethodTracer.o(96473);
    }

    /**
     * The super-resolution state uses the getZegoSuperResolutionState lookup, and errorCode passes
     * through.
     */
    public static void onPlayerVideoSuperResolutionUpdate(final String streamID, final int state, final int errorCode) {
        MethodTracer.i(96476);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96476);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107091);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPlayerVideoSuperResolutionUpdate(streamID,
                            ZegoSuperResolutionState.getZegoSuperResolutionState(state), errorCode);
                }
                MethodTracer.o(107091);
            }
        });
        MethodTracer.o(96476);
    }

    /**
     * Publisher snapshots are keyed by the raw channel int, not by a converted enum. The entry is
     * removed only after a found callback runs.
     */
    public static void onPublisherTakeSnapshotResult(final int channel, final int errorCode, final Bitmap snapshot) {
        MethodTracer.i(96521);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96521);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96912);
                IZegoPublisherTakeSnapshotCallback callback = ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.get(channel);
                if (callback != null) {
                    callback.onPublisherTakeSnapshotResult(errorCode, snapshot);
                    ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.remove(channel);
                }
                MethodTracer.o(96912);
            }
        });
        MethodTracer.o(96521);
    }

    /**
     * The dummy-capture image path error is relayed with the file path unchanged and the channel
     * converted by lookup.
     */
    public static void onPublisherDummyCaptureImagePathError(final int errorCode, final String filePath, final int channel) {
        MethodTracer.i(96461);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96461);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98849);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onPublisherDummyCaptureImagePathError(errorCode, filePath, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
                MethodTracer.o(98849);
            }
        });
        MethodTracer.o(96461);
    }

    /**
     * The RTC stats object is posted by reference to the event handler.
     */
    public static void onRtcStats(final ZegoRtcStatsInfo info) {
        MethodTracer.i(96534);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96534);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96825);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRtcStats(info);
                }
                MethodTracer.o(96825);
            }
        });
        MethodTracer.o(96534);
    }

    /**
     * Upstream and downstream quality are each converted with the getZegoStreamQualityLevel lookup
     * before being passed with the user ID.
     */
    public static void onNetworkQuality(final String userID, final int upstreamQuality, final int downstreamQuality) {
        MethodTracer.i(96533);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96533);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96131);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkQuality(userID,
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(upstreamQuality),
                            ZegoStreamQualityLevel.getZegoStreamQualityLevel(downstreamQuality));
                }
                MethodTracer.o(96131);
            }
        });
        MethodTracer.o(96533);
    }

    /**
     * The experimental-API payload is forwarded as the raw json string, not parsed here.
     */
    public static void onRecvExperimentalAPI(final String json) {
        MethodTracer.i(96532);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96532);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98803);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRecvExperimentalAPI(json);
                }
                MethodTracer.o(98803);
            }
        });
        MethodTracer.o(96532);
    }

    /**
     * The time-synchronized notice carries no data and is posted to the event handler.
     */
    public static void onNetworkTimeSynchronized() {
        MethodTracer.i(96535);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96535);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94264);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onNetworkTimeSynchronized();
                }
                MethodTracer.o(94264);
            }
        });
        MethodTracer.o(96535);
    }

    /**
     * The segmentation state is converted by ordinal, while the channel uses the lookup method;
     * errorCode passes through.
     */
    public static void onVideoObjectSegmentationStateChanged(final int state, final int channel, final int errorCode) {
        MethodTracer.i(96536);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96536);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(100737);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onVideoObjectSegmentationStateChanged(
                            ZegoObjectSegmentationState.values()[state],
                            ZegoPublishChannel.getZegoPublishChannel(channel), errorCode);
                }
                MethodTracer.o(100737);
            }
        });
        MethodTracer.o(96536);
    }

    /**
     * The dump-data request carries no arguments and is posted to the event handler.
     */
    public static void onRequestDumpData() {
        MethodTracer.i(96537);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96537);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97244);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRequestDumpData();
                }
                MethodTracer.o(97244);
            }
        });
        MethodTracer.o(96537);
    }

    /**
     * The upload-dump request passes the directory and the takePhoto flag through unchanged.
     */
    public static void onRequestUploadDumpData(final String dumpDir, final boolean takePhoto) {
        MethodTracer.i(96538);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96538);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(107200);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRequestUploadDumpData(dumpDir, takePhoto);
                }
                MethodTracer.o(107200);
            }
        });
        MethodTracer.o(96538);
    }

    /**
     * The start-dump result passes only the error code.
     */
    public static void onStartDumpData(final int errorCode) {
        MethodTracer.i(96539);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96539);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106753);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onStartDumpData(errorCode);
                }
                MethodTracer.o(106753);
            }
        });
        MethodTracer.o(96539);
    }

    /**
     * The stop-dump result passes the error code and the dump directory.
     */
    public static void onStopDumpData(final int errorCode, final String dumpDir) {
        MethodTracer.i(96540);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96540);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97074);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onStopDumpData(errorCode, dumpDir);
                }
                MethodTracer.o(97074);
            }
        });
        MethodTracer.o(96540);
    }

    /**
     * The upload-dump result passes only the error code.
     */
    public static void onUploadDumpData(final int errorCode) {
        MethodTracer.i(96541);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96541);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(102589);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onUploadDumpData(errorCode);
                }
                MethodTracer.o(102589);
            }
        });
        MethodTracer.o(96541);
    }

    /**
     * The mobile screen capture start is delivered to the event handler as onScreenCaptureStart.
     */
    public static void onScreenCaptureMobileStart() {
        MethodTracer.i(96543);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96543);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103421);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onScreenCaptureStart();
                }
                MethodTracer.o(103421);
            }
        });
        MethodTracer.o(96543);
    }

    /**
     * The screen capture exception type uses the getZegoScreenCaptureExceptionType lookup and is
     * delivered as onScreenCaptureExceptionOccurred.
     */
    public static void onScreenCaptureMobileExceptionOccurred(final int exceptionType) {
        MethodTracer.i(96542);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96542);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96992);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onScreenCaptureExceptionOccurred(ZegoScreenCaptureExceptionType.getZegoScreenCaptureExceptionType(exceptionType));
                }
                MethodTracer.o(96992);
            }
        });
        MethodTracer.o(96542);
    }

    /**
     * The message object is built after the mUIHandler check, so nothing is allocated when the
     * event is dropped. content is stored as the same array reference, not copied.
     */
    public static void onRecvRoomTransparentMessage(final String roomID, final ZegoUser sendUser, final byte[] content) {
        MethodTracer.i(96480);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96480);
            return;
        }
        final ZegoRoomRecvTransparentMessage message = new ZegoRoomRecvTransparentMessage();
        message.content = content;
        message.sendUser = sendUser;
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(94910);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRecvRoomTransparentMessage(roomID, message);
                }
                MethodTracer.o(94910);
            }
        });
        MethodTracer.o(96480);
    }

    /**
     * Completes a pending set-room-extra-info request under the class lock. The callback for seq
     * gets only the error code, and the entry is removed whether or not one existed.
     */
    public static void onRoomSetRoomExtraInfoResult(final String roomID, final String key, final int errorCode, final int seq) {
        MethodTracer.i(96429);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96429);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(98600);
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomSetRoomExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.get(seq);
                    if (callback != null) {
                        callback.onRoomSetRoomExtraInfoResult(errorCode);
                    }
                    ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.remove(seq);
                }
                MethodTracer.o(98600);
            }
        });
        MethodTracer.o(96429);
    }

    public static void onStreamExtraInfoUpdate(ZegoStream[] streamList, final int errorCode, final String extendedData) {
        MethodTracer.i(96430);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96430);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineInternalImpl.class) {

                }
            }
        });
        MethodTracer.o(96430);
    }

    /**
     * Login result under the class lock. An empty extendedData is replaced by "{}" before parsing,
     * so the callback gets an empty JSONObject. The seq entry is removed whether or not a callback
     * existed, and extendedData must be non-null because isEmpty is called on it.
     */
    public static void onRoomLoginResult(final int seq, final int errorCode, final String extendedData) {
        MethodTracer.i(96426);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96426);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96877);
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLoginCallback callback = ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.get(seq);
                    if (callback != null) {
                        String tempExtendedData = extendedData;
                        if(extendedData.isEmpty())
                            tempExtendedData = "{}";
                        callback.onRoomLoginResult(errorCode, getJsonObject(tempExtendedData));
                    }
                    ZegoExpressEngineInternalImpl.sRoomLoginResultHandler.remove(seq);
                }
                MethodTracer.o(96877);
            }
        });
        MethodTracer.o(96426);
    }

    /**
     * Logout result mirrors the login path: it takes the class lock, substitutes "{}" for empty
     * data, and removes the entry unconditionally.
     */
    public static void onRoomLogoutResult(final int seq, final int errorCode, final String extendedData) {
        MethodTracer.i(96427);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96427);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(103545);
                synchronized (ZegoExpressEngineInternalImpl.class) {
                    IZegoRoomLogoutCallback callback = ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.get(seq);
                    if (callback != null) {
                        String tempExtendedData = extendedData;
                        if(extendedData.isEmpty())
                            tempExtendedData = "{}";
                        callback.onRoomLogoutResult(errorCode, getJsonObject(tempExtendedData));
                    }
                    ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler.remove(seq);
                }
                MethodTracer.o(103545);
            }
        });
        MethodTracer.o(96427);
    }

    /**
     * The token-expiry warning passes the remaining seconds as a raw int with the room ID.
     */
    public static void onRoomTokenWillExpire(final String roomID, final int remainTimeInSecond) {
        MethodTracer.i(96443);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96443);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97624);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomTokenWillExpire(roomID, remainTimeInSecond);
                }
                MethodTracer.o(97624);
            }
        });
        MethodTracer.o(96443);
    }

    /**
     * The user array is copied into an ArrayList on the calling thread, and the update type is
     * converted by ordinal into ZegoUpdateType inside the runnable.
     */
    public static void onRoomUserUpdate(final String roomID, final int updateType, ZegoUser[] userList) {
        MethodTracer.i(96442);
        final ArrayList<ZegoUser> userArrayList = new ArrayList<>();
        for (int i = 0; i < userList.length; ++i) {
            userArrayList.add(userList[i]);
        }
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96442);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(101672);
                if (ZegoExpressEngineInternalImpl.eventHandler != null) {
                    ZegoExpressEngineInternalImpl.eventHandler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[updateType], userArrayList);
                }
                MethodTracer.o(101672);
            }
        });
        MethodTracer.o(96442);
    }

    /**
     * The CDN URL update result is keyed by seq. The entry is removed only when a callback was
     * found and called.
     */
    public static void onPublisherUpdateCdnUrlResult(final String streamID, final int errorCode, final int seq) {
        MethodTracer.i(96446);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96446);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(97666);
                IZegoPublisherUpdateCdnUrlCallback callback = ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.get(seq);
                if (callback != null) {
                    callback.onPublisherUpdateCdnUrlResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.remove(seq);
                }
                MethodTracer.o(97666);
            }
        });
        MethodTracer.o(96446);
    }

    /**
     * The stream extra info result follows the same conditional removal by seq, with the error
     * code delivered as onPublisherSetStreamExtraInfoResult.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(final int errorCode, final int seq) {
        MethodTracer.i(96449);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96449);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(106372);
                IZegoPublisherSetStreamExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.get(seq);
                if (callback != null) {
                    callback.onPublisherSetStreamExtraInfoResult(errorCode);
                    ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                }
                MethodTracer.o(106372);
            }
        });
        MethodTracer.o(96449);
    }

    /**
     * Captured frame for custom render, delivered synchronously. Strides are copied by index like
     * the remote-frame path, and format, flip mode and channel are all converted by ordinal, so
     * each must be a valid index into its enum.
     */
    public static void onCustomVideoRenderCapturedFrameData(final ByteBuffer[] data, int[] dataLength, int[] strides, final int width, final int height, final int format, final int flipMode, final int rotation, final int channel) {
        MethodTracer.i(96518);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler == null) {
            MethodTracer.o(96518);
            return;
        }

        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        for (int i = 0; i < strides.length; i++) {
            param.strides[i] = strides[i];
        }
        param.format = ZegoVideoFrameFormat.values()[format];
        param.width = width;
        param.height = height;
        param.rotation = rotation;
        ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(handler, data, dataLength, param, ZegoVideoFlipMode.values()[flipMode], ZegoPublishChannel.values()[channel]);

        MethodTracer.o(96518);
    }

    /**
     * Traffic-control values for encoded custom capture are posted to the UI handler rather than
     * called directly. The capture handler is read only when the runnable runs.
     */
    public static void onEncodedDataTrafficControl(final int width, final int height, final int fps, final int bitrate, final int channel) {
        MethodTracer.i(96520);
        Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            MethodTracer.o(96520);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(96812);
                // This local named handler shadows the outer Handler variable and holds the
                // capture handler as it is when the runnable runs.
                Object handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
                if (handler != null) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnEncodedDataTrafficControlMethod(handler, width, height, fps, bitrate, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
                MethodTracer.o(96812);
            }
        });
        MethodTracer.o(96520);
    }

    /**
     * Unprocessed texture frames go synchronously to the custom video process handler, with the
     * channel converted by ordinal.
     */
    public static void onCapturedUnprocessedTextureData(final int textureID, final int width, final int height, final long timestamp, final int channel) {
        MethodTracer.i(96434);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedTextureData(handler, textureID, width, height, timestamp, ZegoPublishChannel.values()[channel]);
        }
        MethodTracer.o(96434);
    }

    /**
     * Unprocessed raw frames take the same synchronous path. The buffer, lengths and param object
     * are passed by reference.
     */
    public static void onCapturedUnprocessedRawData(final ByteBuffer data, final int[] dataLength, final ZegoVideoFrameParam param, final long timestamp, final int channel) {
        MethodTracer.i(96433);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            ZegoCallbackHelpers.onCapturedUnprocessedRawData(handler, data, dataLength, param, timestamp, ZegoPublishChannel.values()[channel]);
        }
        MethodTracer.o(96433);
    }

    /**
     * Returns the SurfaceTexture the process handler provides for the given size and channel, or
     * null when no process handler is registered.
     */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(final int width, final int height, final int channel) {
        MethodTracer.i(96435);
        SurfaceTexture result = null;
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            result = ZegoCallbackHelpers.getCustomVideoProcessInputSurfaceTexture(handler, width, height, ZegoPublishChannel.values()[channel]);
        }
        MethodTracer.o(96435);
        return result;
    }

    /**
     * Process start converts the channel with the lookup method, unlike the texture and raw-data
     * paths above, which convert by ordinal.
     */
    public static void onCustomVideoProcessStart(final int channel) {
        MethodTracer.i(96431);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            ZegoCallbackHelpers.callCustomVideoProcessOnStartMethod(handler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
        MethodTracer.o(96431);
    }

    /**
     * Process stop converts the channel with the same lookup as start and is called synchronously.
     */
    public static void onCustomVideoProcessStop(int channel) {
        MethodTracer.i(96432);
        Object handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            ZegoCallbackHelpers.callCustomVideoProcessOnStopMethod(handler, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
        MethodTracer.o(96432);
    }

    //endregion

    //region Util
    static private JSONObject getJsonObject(String data) {
        // Parses data as a JSON object. Any JSONException, such as for an empty or malformed
        // string, returns a new empty JSONObject instead, so callers get an object rather than an
        // exception. For example, a string holding an object with key a and value 1 yields that
        // object, while the text abc yields an empty object.
        MethodTracer.i(96445);
        try {
            JSONObject jsonObject = new JSONObject(data);
            MethodTracer.o(96445);
            return jsonObject;
        } catch (JSONException e) {
            MethodTracer.o(96445);
            return new JSONObject();
        }
    }

    //endregion
}
