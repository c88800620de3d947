/*
 * Coordinates screen-share capture of video and audio for a live engine. Public calls and service
 * callbacks are posted onto one Handler, where a state machine per medium (idle, opening,
 * reopening, running) decides whether to start or stop the ScreenCaptureService, take its
 * MediaSources and add or remove them on the engine. First-frame and stop callbacks move the state
 * on and are passed to the registered ScreenCaptureEventHandler listeners. Two
 * CaptureSuccessRateHelper instances time each start and feed their results into RDS status
 * events. The last context and permission Intent are kept, so a start with different ones restarts
 * any live capture.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.MediaCaptureStopReason;
import com.dorvinia.cylavik.audio.MediaSource;
import com.dorvinia.cylavik.audio.screen_share.ScreenCaptureObserver;
import com.dorvinia.cylavik.audio.screen_share.ScreenCaptureService;
import com.dorvinia.cylavik.liveinteractive.ScreenCaptureControllerInterface;
import com.dorvinia.cylavik.liveinteractive.ScreenCaptureEventHandler;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBaseContext;

/**
 * Serves as both the controller API and the observer of its own ScreenCaptureService. State fields
 * are read and written inside runnables posted to the handler, except where a method below calls
 * directly.
 */
public class LiveScreenCaptureController implements ScreenCaptureControllerInterface, ScreenCaptureObserver {

    private static final String TAG = "LiveScreenCaptureController";

    /**
     * Per-medium lifecycle: idle until startCapture, opening until the first frame, then running.
     * A context or permission change while running moves to reopening, and its next first frame
     * returns to running without announcing a new start.
     */
    private enum CaptureState {
        idle,
        opening,
        reopening,
        running
    }
    private final ScreenCaptureService captureService;
    /**
     * Listeners are kept in insertion order and without duplicates. They are added and removed on
     * the caller's thread, not through the handler.
     */
    private List<ScreenCaptureEventHandler> eventHandlers = new ArrayList<>();
    private LiveInteractiveBaseEngine engine;
    /**
     * Video and audio advance independently, so one can be running while the other is idle or
     * opening.
     */
    private CaptureState videoState = CaptureState.idle;
    private CaptureState audioState = CaptureState.idle;
    /**
     * The context and Intent of the active capture are compared by reference in startCapture to
     * detect a change. Both are cleared once both media are idle.
     */
    private Context appContext;
    private Intent permissionData;
    private MediaSource videoSource;
    private MediaSource audioSource;
    private final Handler handler;
    private final CaptureSuccessRateHelper videoSuccessRateHelper;
    private final CaptureSuccessRateHelper audioSuccessRateHelper;

    public LiveScreenCaptureController(EglBaseContext eglBaseContext, @NonNull Handler handler) {
        captureService = new ScreenCaptureService(eglBaseContext, this);
        this.handler = handler;
        // Both helpers are built with the same arguments and the shared handler. They differ only
        // in the isVideo flag their result callback reports.
        this.videoSuccessRateHelper = new CaptureSuccessRateHelper(
            5000L, 2000L, handler);
        this.audioSuccessRateHelper = new CaptureSuccessRateHelper(
            5000L, 2000L, handler);
        // Whatever value the helper delivers is posted as a video capture result event.
        videoSuccessRateHelper.setResultRunnable(result -> {
            MethodTracer.i(85820);
            reportCaptureResult(true, result);
            MethodTracer.o(85820);
        });
        audioSuccessRateHelper.setResultRunnable(result -> {
            MethodTracer.i(85819);
            reportCaptureResult(false, result);
            MethodTracer.o(85819);
        });
    }

    /**
     * Packs the non-null sources into an array, audio first, or returns null when both are null.
     * With audio A and video V the result is [A, V]; with only V it is [V].
     */
    private MediaSource[] buildMediaSourceArray(MediaSource audioSource, MediaSource videoSource) {
        int size = 0;
        if (audioSource != null) {
            size++;
        }
        if (videoSource != null) {
            size++;
        }
        MediaSource[] mediaSourceAudios = null;
        if (size > 0) {
            mediaSourceAudios = new MediaSource[size];
            // size is reused as the next free index, so video lands at 0 when audio is absent and
            // at 1 otherwise.
            size = 0;
            if (audioSource != null) {
                mediaSourceAudios[0] = audioSource;
                size = 1;
            }
            if (videoSource != null) {
                mediaSourceAudios[size] = videoSource;
            }
        }
        return mediaSourceAudios;
    }

    /**
     * Without an engine the sources are not queued anywhere. notifyEngineReadyToJoin adds the
     * current sources once an engine arrives.
     */
    private void doAddMediaSources(MediaSource audioSource, MediaSource videoSource) {
        MethodTracer.i(85808);
        if (engine == null) {
            AVLog.info(TAG, "doAddMediaSources engine is null");
            MethodTracer.o(85808);
            return;
        }
        MediaSource[] mediaSourceAudios = buildMediaSourceArray(audioSource, videoSource);
        if (mediaSourceAudios != null && mediaSourceAudios.length > 0) {
            AVLog.info(TAG, "addMutiMediaSource size:" + mediaSourceAudios.length);
            engine.addMediaSources(mediaSourceAudios);
        } else {
            AVLog.info(TAG, "doAddMediaSources skip");
        }
        MethodTracer.o(85808);
    }

    /**
     * Mirrors doAddMediaSources, removing in one engine call. Callers pass null for media that
     * changed nothing, so only replaced or stopped sources are removed.
     */
    private void doRemoveMediaSources(MediaSource audioSource, MediaSource videoSource) {
        MethodTracer.i(85809);
        if (engine == null) {
            AVLog.info(TAG, "doRemoveMediaSources engine is null");
            MethodTracer.o(85809);
            return;
        }
        MediaSource[] mediaSourceAudios = buildMediaSourceArray(audioSource, videoSource);
        if (mediaSourceAudios != null && mediaSourceAudios.length > 0) {
            AVLog.info(TAG, "removeMutiMediaSource size:" + mediaSourceAudios.length);
            engine.removeMediaSources(mediaSourceAudios);
        } else {
            AVLog.info(TAG, "doRemoveMediaSources skip");
        }
        MethodTracer.o(85809);
    }

    /**
     * Posts a start-request status event per medium. A call asking for both media produces two
     * events, audio first.
     */
    private void reportStartCapture(boolean isVideo) {
        MethodTracer.i(85804);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "90019");
            jsonObject.put("info", "startScreenCapture isVideo=" + isVideo);
            // actionInfo is stored as a JSON string, not a nested object; for video it reads
            // {"isVideo":1}.
            String eventInfo = "{\"isVideo\":" + (isVideo ? "1}" : "0}");
            jsonObject.put("actionInfo", eventInfo);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(85804);
    }

    private void reportStopCapture(boolean isVideo) {
        MethodTracer.i(85805);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "90020");
            jsonObject.put("info", "stopScreenCapture isVideo=" + isVideo);
            String eventInfo = "{\"isVideo\":" + (isVideo ? "1}" : "0}");
            jsonObject.put("actionInfo", eventInfo);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(85805);
    }

    /**
     * Called by a success-rate helper through its result runnable. The long is logged and posted
     * as-is, e.g. video with 350 gives actionInfo {"resultOrTime":350,"isVideo":1}.
     */
    private void reportCaptureResult(boolean isVideo, long time) {
        MethodTracer.i(85806);
        AVLog.info(TAG, "handleCaptureResultRDS isVideo:" + isVideo + " result:" + time);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "90021");
            jsonObject.put("info",
                "onScreenCaptureFirstFrame isVideo=" + isVideo + ", time=" + time);
            String eventInfo =
                "{\"resultOrTime\":" + time + ",\"isVideo\":" + (isVideo ? "1}" : "0}");
            jsonObject.put("actionInfo", eventInfo);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(85806);
    }

    /**
     * Fans out a started event to every listener in registration order.
     */
    private void notifyCaptureStarted(boolean isVideo) {
        MethodTracer.i(85802);
        try {
            // The try wraps the whole loop, so an exception from one listener skips the listeners
            // after it.
            for (ScreenCaptureEventHandler handler : eventHandlers) {
                handler.onScreenCaptureStarted(isVideo);
            }
        } catch (Exception e) {
            AVLog.error(TAG, "onCameraDeviceDisconnected exception:" + e.toString());
        }
        MethodTracer.o(85802);
    }

    private void notifyCaptureStopped(boolean isVideo, MediaCaptureStopReason reason) {
        MethodTracer.i(85803);
        try {
            for (ScreenCaptureEventHandler handler : eventHandlers) {
                handler.onScreenCaptureStopped(isVideo, reason);
            }
        } catch (Exception e) {
            AVLog.error(TAG, "onCameraDeviceDisconnected exception:" + e.toString());
        }
        MethodTracer.o(85803);
    }

    /**
     * contains relies on the handler's equals, so registering an equal handler twice has no
     * effect.
     */
    @Override
    public void addEventHandler(ScreenCaptureEventHandler handler) {
        MethodTracer.i(85795);
        AVLog.info(TAG, "addEventHandler handler:" + handler);
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
        MethodTracer.o(85795);
    }

    /**
     * Service callback that can arrive on any thread. The state change runs on the handler so it
     * is ordered with startCapture and stopCapture.
     */
    @Override
    public void onScreenCaptureFirstFrame(boolean isVideo) {
        MethodTracer.i(85801);
        // The timestamp is taken before posting, so the helper measures from the actual callback
        // time rather than from when the handler gets to it.
        long attr = System.currentTimeMillis();
        handler.post(() -> {
            MethodTracer.i(85810);
            AVLog.info(TAG, "onScreenCaptureFirstFrame");
            CaptureState state = isVideo ? videoState : audioState;
            CaptureSuccessRateHelper successRateHelper =
                isVideo ? videoSuccessRateHelper : audioSuccessRateHelper;
            AVLog.info(TAG, "onScreenCaptureFirstFrame state:" + state);
            // An idle medium was already stopped, and a running one has reported its first frame.
            // Either way the frame is ignored, so listeners hear about a start only once.
            if (state == CaptureState.idle || state == CaptureState.running) {
                AVLog.info(TAG, "onScreenCaptureFirstFrame skip");
            } else {
                // Only a fresh open counts as a start. From reopening, the state becomes running
                // silently because listeners were already told after the earlier open.
                if (state == CaptureState.opening) {
                    AVLog.info(TAG, "onScreenCaptureFirstFrame to notify capture started");
                    successRateHelper.onCaptureReceivedFirstFrame(attr);
                    notifyCaptureStarted(isVideo);
                }
                if (isVideo) {
                    videoState = CaptureState.running;
                } else {
                    audioState = CaptureState.running;
                }
            }
            MethodTracer.o(85810);
        });
        MethodTracer.o(85801);
    }

    /**
     * Only logged. Listeners are told of a start from onScreenCaptureFirstFrame instead, once a
     * frame proves the capture works.
     */
    @Override
    public void onScreenCaptureStarted(boolean isVideo) {
        MethodTracer.i(85799);
        AVLog.info(TAG, "onScreenCaptureStarted isVideo:" + isVideo);
        MethodTracer.o(85799);
    }

    /**
     * Handles a stop reported by the service, such as an error or system stop. If stopCapture has
     * already set the medium to idle, this is skipped so listeners are not told twice.
     */
    @Override
    public void onScreenCaptureStopped(boolean isVideo, MediaCaptureStopReason reason) {
        MethodTracer.i(85800);
        handler.post(() -> {
            MethodTracer.i(85811);
            AVLog.info(TAG, "onScreenCaptureStopped isVideo:" + isVideo + " reason:" + reason);
            CaptureState state = isVideo ? videoState : audioState;
            CaptureSuccessRateHelper successRateHelper = isVideo ?
                videoSuccessRateHelper : audioSuccessRateHelper;
            AVLog.info(TAG, "onScreenCaptureStopped state:" + state);
            if (state == CaptureState.idle) {
                AVLog.info(TAG, "onScreenCaptureStopped skip");
            } else {
                if (isVideo) {
                    if (videoSource != null) {
                        if (engine != null) {
                            AVLog.info(TAG, "doStopVideoCapture removeMediaSource");
                            // The source is removed from the engine before it is released, and it
                            // is released even when no engine is attached.
                            engine.removeMediaSource(videoSource);
                        }
                        AVLog.info(TAG, "doStopVideoCapture destroy mediasource");
                        videoSource.release();
                        videoSource = null;
                    }
                    notifyCaptureStopped(isVideo, reason);
                    videoState = CaptureState.idle; 
                } else {
                    if (audioSource != null) {
                        if (engine != null) {
                            AVLog.info(TAG, "stopAudioCapture removeMediaSource");
                            engine.removeMediaSource(audioSource);
                        }
                        AVLog.info(TAG, "stopAudioCapture destroy mediasource");
                        audioSource.release();
                        audioSource = null;
                    }
                    notifyCaptureStopped(isVideo, reason);
                    audioState = CaptureState.idle;
                }
                // The context and Intent are forgotten only when neither medium remains active, so
                // a later start is treated as a change.
                if (audioState == CaptureState.idle && videoState == CaptureState.idle) {
                    appContext = null;
                    permissionData = null;
                }
                // Runs for every non-idle stop, including one during opening before any first
                // frame.
                successRateHelper.onCaptureStopped();
            }
            MethodTracer.o(85811);
        });
        MethodTracer.o(85800);
    }

    /**
     * Attaches a new engine on the handler thread and adds whatever sources active capture already
     * holds.
     */
    public void notifyEngineReadyToJoin(LiveInteractiveBaseEngine engine) {
        MethodTracer.i(85791);
        AVLog.info(TAG, "notifyInternalEngineReadyToJoin begin");
        handler.post(() -> {
            MethodTracer.i(85818);
            AVLog.info(TAG, "notifyInternalEngineReadyToJoin exec");
            this.engine = engine;
            // A medium past idle should already hold a source from startCapture. This fetches one
            // from the service only if the field is still null.
            if (videoState != CaptureState.idle && videoSource == null) {
                videoSource = captureService.getMediaSource(true);
            }
            if (audioState != CaptureState.idle && audioSource == null) {
                audioSource = captureService.getMediaSource(false);
            }
            // With both media idle both sources are null, and doAddMediaSources only logs a skip.
            doAddMediaSources(videoSource, audioSource);
            MethodTracer.o(85818);
        });
        MethodTracer.o(85791);
    }

    /**
     * Removes by equals on the caller's thread. Unknown handlers are ignored.
     */
    @Override
    public void removeEventHandler(ScreenCaptureEventHandler handler) {
        MethodTracer.i(85796);
        AVLog.info(TAG, "removeEventHandler handler:" + handler);
        eventHandlers.remove(handler);
        MethodTracer.o(85796);
    }

    /**
     * Only drops the reference. Sources are neither removed nor released here, so capture keeps
     * running and notifyEngineReadyToJoin can attach them to the next engine.
     */
    public void notifyEngineUnavailable() {
        MethodTracer.i(85792);
        AVLog.info(TAG, "notifyInternalEngineToUnavaible begin");
        handler.post(() -> {
            MethodTracer.i(85817);
            AVLog.info(TAG, "notifyInternalEngineToUnavaible exec");
            this.engine = null;
            MethodTracer.o(85817);
        });
        MethodTracer.o(85792);
    }

    /**
     * captureMedias is a bit mask, bit 1 for audio and bit 2 for video. For example 3 starts both,
     * 2 starts video only, and 4 is rejected because neither bit is set.
     */
    @Override
    public void startCapture(Context appCtx, Intent permissionData, int captureMedias) {
        MethodTracer.i(85797);
        // The request time is taken before posting and passed to the success-rate helpers as the
        // start time.
        long attr = System.currentTimeMillis();
        handler.post(() -> {
            MethodTracer.i(85813);
            AVLog.info(TAG, "startCapture captureFlag:" + captureMedias + " video state:" + videoState + " audio state:" + audioState);
            // bit 1 selects audio, bit 2 selects video
            boolean captureAudio = (captureMedias & 1) != 0;
            boolean captureVideo = (captureMedias & 2) != 0;
            // Nothing is reported or changed for a mask without either bit.
            if (!captureAudio && !captureVideo) {
                AVLog.error(TAG, "startCapture involid captureMedias:" + captureMedias);
                MethodTracer.o(85813);
                return;
            }

            if (captureAudio) {
                reportStartCapture(false);
            }

            if (captureVideo) {
                reportStartCapture(true);
            }

            // States are snapshotted before handlePermissionOrContextChange can move an active
            // medium to opening or reopening.
            CaptureState originVideoState = videoState;
            CaptureState originAudioState = audioState;

            // Compared by reference. After a full stop the stored values are null, so the first
            // start always enters here; with both media idle the handler call only logs and skips
            // the engine.
            if (appCtx != appContext || permissionData != this.permissionData) {
                AVLog.info(TAG, "startCapture application context or permission data change");
                handlePermissionOrContextChange(appCtx, permissionData);
                this.appContext = appCtx;
                this.permissionData = permissionData;
            }

            if (captureVideo && videoState != CaptureState.running) {
                AVLog.info(TAG, "begin start video capture");
                // Only an idle medium is actually started; a medium that is opening or reopening
                // keeps its current attempt.
                if (videoState == CaptureState.idle) {
                    captureService.startVideoCapture(appCtx, permissionData);
                    videoSource = captureService.getMediaSource(true);
                    videoState = CaptureState.opening;
                    videoSuccessRateHelper.onCaptureStart(attr);
                } else if (videoState == CaptureState.opening
                    && originVideoState != CaptureState.opening) {
                    // Restarts the timing only if the state became opening during this call, not
                    // if it was already opening before it.
                    videoSuccessRateHelper.onCaptureStart(attr);
                }
                AVLog.info(TAG, "start video capture done");
            }
                
            if (captureAudio && audioState != CaptureState.running) {
                AVLog.info(TAG, "begin start audio capture");
                if (audioState == CaptureState.idle) {
                    captureService.startAudioCapture(appCtx, permissionData);
                    audioSource = captureService.getMediaSource(false);
                    audioState = CaptureState.opening;
                    audioSuccessRateHelper.onCaptureStart(attr);
                } else if (audioState == CaptureState.opening
                    && originAudioState != CaptureState.opening) {
                    audioSuccessRateHelper.onCaptureStart(attr);
                }
                AVLog.info(TAG, "start audio capture done");
            }

            // Adds both current sources even if they were already attached earlier. With no engine
            // the call only logs.
            doAddMediaSources(audioSource, videoSource);
            MethodTracer.o(85813);
        });
        MethodTracer.o(85797);
    }

    /**
     * Restarts each active medium with the new context and Intent and swaps its source on the
     * engine. Old sources are removed only after the new ones exist.
     */
    private void handlePermissionOrContextChange(Context appCtx, Intent permissionData) {
        MethodTracer.i(85807);
        AVLog.info(TAG, "processPermissionDataOrAppContextChange begin");
        MediaSource oldVideoSource = null;
        MediaSource oldAudioSource = null;
        MediaSource newVideoSource = null;
        MediaSource newAudioSource = null;
        if (videoState != CaptureState.idle) {
            AVLog.info(TAG, "processPermissionDataOrAppContextChange to stop video capture");
            captureService.stopVideoCapture();
            oldVideoSource = videoSource;
            if (oldVideoSource != null) {
                // The extra retain keeps the old source until it has been removed from the engine.
                // It is paired with the release near the end of this method, while the field's own
                // reference is dropped now.
                oldVideoSource.retain();
                videoSource.release();
                videoSource = null;
            }
        }
        if (audioState != CaptureState.idle) {
            AVLog.info(TAG, "processPermissionDataOrAppContextChange to stop audio capture");
            captureService.stopAudioCapture();
            oldAudioSource = audioSource;
            if (oldAudioSource != null) {
                oldAudioSource.retain();
                audioSource.release();
                audioSource = null;
            }
        }
        if (videoState != CaptureState.idle) {
            captureService.startVideoCapture(appCtx, permissionData);
            videoSource = captureService.getMediaSource(true);
            newVideoSource = videoSource;
            // When the service hands back the same object, the extra retain is undone and both
            // locals are nulled. The source then stays on the engine untouched, with no remove or
            // re-add.
            if (newVideoSource == oldVideoSource) {
                oldVideoSource.release();
                oldVideoSource = null;
                newVideoSource = null;
            }
            // opening stays opening; running and reopening become reopening, so the next first
            // frame does not announce a second start.
            if (videoState != CaptureState.running
                && videoState != CaptureState.reopening) {
                videoState = CaptureState.opening;
            } else {
                videoState = CaptureState.reopening;
            }
            AVLog.info(TAG, "processPermissionDataOrAppContextChange mVideoState:" + videoState);
        }
        if (audioState != CaptureState.idle) {
            captureService.startAudioCapture(appCtx, permissionData);
            audioSource = captureService.getMediaSource(false);
            newAudioSource = audioSource;
            if (newAudioSource == oldAudioSource) {
                oldAudioSource.release();
                oldAudioSource = null;
                newAudioSource = null;
            }
            if (audioState != CaptureState.running
                && audioState != CaptureState.reopening) {
                audioState = CaptureState.opening;
            } else {
                audioState = CaptureState.reopening;
            }
            AVLog.info(TAG, "processPermissionDataOrAppContextChange mAudioState:" + audioState);
        }
        // Removal happens before release so the engine never keeps a source that has been let go.
        // Null locals are skipped by buildMediaSourceArray.
        doRemoveMediaSources(oldAudioSource, oldVideoSource);
        if (oldAudioSource != null) {
            oldAudioSource.release();
        }
        if (oldVideoSource != null) {
            oldVideoSource.release();
        }
        // Adds only sources that differ from the old ones, since same-object sources were nulled
        // above.
        doAddMediaSources(newAudioSource, newVideoSource);

        MethodTracer.o(85807);
    }

    /**
     * Uses the same bit mask as startCapture. Each selected non-idle medium becomes idle at once,
     * and listeners get a userCall stop before the service's own stop callback, which is then
     * skipped.
     */
    @Override
    public void stopCapture(int captureMedias) {
        MethodTracer.i(85798);
        handler.post(() -> {
            MethodTracer.i(85812);
            AVLog.info(TAG, "stopCapture captureMedias:" + captureMedias + " video state:" + videoState + " audio state:" + audioState);
            // bit 1 selects audio, bit 2 selects video
            boolean captureAudio = (captureMedias & 1) != 0;
            boolean captureVideo = (captureMedias & 2) != 0;
            if (captureAudio) {
                reportStopCapture(false);
            }

            if (captureVideo) {
                reportStopCapture(true);
            }

            // The field reference moves to these locals instead of being released, so each source
            // is released once, after removal from the engine.
            MediaSource oldVideoSource = null;
            MediaSource oldAudioSource = null;
            if (captureVideo && videoState != CaptureState.idle) {
                AVLog.info(TAG, "stop video capture");
                // The helper is told of a user stop before the service is stopped, so the stop is
                // recorded as user-initiated.
                videoSuccessRateHelper.onCaptureUserCallStop();
                captureService.stopVideoCapture();
                oldVideoSource = videoSource;
                videoSource = null;
                videoState = CaptureState.idle;
                notifyCaptureStopped(true, MediaCaptureStopReason.userCall);
                AVLog.info(TAG, "stop Video Capture done");
            }

            if (captureAudio && audioState != CaptureState.idle) {
                AVLog.info(TAG, "stop audio capture");
                audioSuccessRateHelper.onCaptureUserCallStop();
                captureService.stopAudioCapture();
                oldAudioSource = audioSource;
                audioSource = null;
                audioState = CaptureState.idle;
                notifyCaptureStopped(false, MediaCaptureStopReason.userCall);
                AVLog.info(TAG, "stop audio capture done");
            }
            
            // With only one medium stopped, e.g. mask 2 while audio is still running, the context
            // and Intent are kept for audio.
            if (audioState == CaptureState.idle && videoState == CaptureState.idle) {
                appContext = null;
                permissionData = null;
            }

            // Detaches the stopped sources from the engine, then releases them. With no engine
            // attached they are only released.
            doRemoveMediaSources(oldAudioSource, oldVideoSource);
            if (oldAudioSource != null) {
                oldAudioSource.release();
            }
            if (oldVideoSource != null) {
                oldVideoSource.release();
            }
            MethodTracer.o(85812);
        });
        MethodTracer.o(85798);
    }

    /**
     * Calls the service directly on the caller's thread, not through the handler.
     */
    public void setCaptureEnabled(boolean enable) {
        MethodTracer.i(85793);
        captureService.setScreenAudioOnNormalMode(enable);
        MethodTracer.o(85793);
    }

    /**
     * Posted to the handler, so it takes effect in order with any start or stop calls queued
     * before it.
     */
    public void setOnlyCaptureMode(boolean isVideo, boolean onlyCapture) {
        MethodTracer.i(85794);
        AVLog.info(TAG, "setOnlyCapture isVideo:" + isVideo + " onlyCapture:" + onlyCapture);
        handler.post(() -> {
            MethodTracer.i(85815);
            AVLog.info(TAG, "setOnlyCapture exec isVideo:" + isVideo + " onlyCapture:" + onlyCapture);
            captureService.setOnlyCapture(isVideo, onlyCapture);
            MethodTracer.o(85815);
        }); 
        MethodTracer.o(85794);
    }
}
