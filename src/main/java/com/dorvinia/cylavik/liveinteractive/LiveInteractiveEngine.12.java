package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.os.Bundle;
import android.os.Handler;
import com.tellato.LiveStateContext;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAgoraAudioProfilePar;
import com.dorvinia.cylavik.audio.BaseAudioProcessPar;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.utils.AiVoiceInfo;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveinteractive.utils.retry.InteractiveHttpRetryGate;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents,
        IInteractiveRtcListener, LiveInteractiveDispatcherServer.ILiveRequestListener,
        PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver
{

    /**
     * Join state of the room; AI voice calls are applied right away only in kJoined.
     */
    enum RoomStatus
    {
        kJoining,
        kJoined,
        kUnjoined
    }

    Context context;
    private String appId;
    final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
    AudioDeviceStateHandler audioDeviceStateHandler;
    private AudioDeviceRouteRDSHelper audioRouteHelper;
    private AudioRouteManager audioRouteManager;
    private RtcTelephoneManager telephoneManager = null;
    private LiveScreenCaptureController screenCaptureController;
    private CameraCaptureServiceInterface cameraCaptureService2;
    private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();
    /**
     * Reusable texture views: a pool of 14 with a 60000 ms (60 s) timeout, built by
     * videoRenderFactory.
     */
    private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14, 60000L, videoRenderFactory);
    private Bundle cameraProperty;
    private LiveInteractiveDispatcherServer dispatcherServer;
    private InteractiveConnectionRds connectionRds;
    private PollingUtil pollingUtil;
    private LiveInteractiveZegoEngine zegoEngine;
    private LiveInteractiveDoreEngine doreEngine;
    private BaseRoleType roleType = BaseRoleType.broadcaster;
    boolean isAudioPaused = false;
    private boolean audioMonitorEnabled = false;
    private String channelName3 = "";
    private String appKey = "";
    boolean destroyed = false;
    private volatile LiveInteractiveInfo interactiveInfo;
    private volatile LiveInteractiveBaseEngine baseEngine;
    private BaseMediaPlayerInfo mediaPlayerInfo;
    private InteractiveInvokeReason invokeReason;
    private AiVoiceInfo aiVoiceInfo = new AiVoiceInfo();
    private final InteractiveHttpRetryGate retryGate = new InteractiveHttpRetryGate();
    volatile long channelStartMs;
    volatile boolean loadEffects = true;
    private boolean httpFlowActive = false;
    private int effectsLoadState = RtcEngineLoad.DEFAULT_MODE;
    boolean exited = false;
    private boolean assignJanusIp = false;
    private String janusIp = "";
    private boolean assignRecordDelay = false;
    private int audioDelay = 0;
    private boolean debugEnabled = false;
    private String channelName;
    private boolean audioDumpEnabled = false;
    private int pcWorkMode = -1;
    private int connectMode = 0;
    private int quicMode = 0;
    private boolean useUvcCapture = false;
    public BaseAgoraAudioProfilePar audioProfilePar;
    private BaseAudioProcessPar audioProcessPar;
    private final boolean audioRouteDisabled;
    private LeaveChannelReason leaveReason;
    private long localUid;
    private BaseKTVRoleType ktvRoleType;
    private AudioFocusRequest audioFocusRequest;
    private ArrayList cachedItems;
    RoomStatus roomStatus;
    private LiveStateContext liveStateContext;
    private ChannelStatusCache channelStatusCache;
    final Handler eventHandler;
    private final Handler workHandler;
    final Handler eventHandler2;
    private final Handler workHandler2;
    private final Handler timerHandler;

    @Override
    public boolean setAudioProcessPar(BaseAudioProcessPar audioProcessPar)
    {
        MethodTracer.i(76946);
        AVLog.info("LiveInteractiveEngine", "[api][scene] setAudioProcessPar par=" + audioProcessPar);
        this.eventHandler.post(() -> {
            MethodTracer.i(77270);
            // Each queued setter takes the join lock first; every exit path below calls
            // resetJoinState so the lock is always released.
            if (lockEvent(true, "setAudioProcessPar"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setAudioProcessPar");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "[api][scene] exec setAudioProcessPar par=" + audioProcessPar);
            // The check compares references, so an equal but different parameter object is still
            // stored.
            if (audioProcessPar == this.audioProcessPar)
            {
                AVLog.warn("LiveInteractiveEngine", "[api][scene] same as prv ");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            // Audio process parameters can only change before join; once interactiveInfo is set
            // the call is logged and ignored.
            if (this.interactiveInfo != null)
            {
                AVLog.error("LiveInteractiveEngine", "setAudioProcessPar unsupported invoker after join");
                resetJoinState();
                MethodTracer.o(77270);
                return;
            }
            this.audioProcessPar = audioProcessPar;
            resetJoinState();
            MethodTracer.o(77270);
        });
        MethodTracer.o(76946);
        return true;
    }



    @Override
    public void setCameraProperty(Bundle bundle)
    {
        MethodTracer.i(77022);
        AVLog.info("LiveInteractiveEngine", "[api] setCameraProperty attribute:" + bundle);
        this.cameraProperty = bundle;
        // The bundle goes straight to the camera service on the caller's thread, not through the
        // event handler.
        this.cameraCaptureService2.setProperty(this.cameraProperty);
        MethodTracer.o(77022);
    }

    @Override
    public void setAIVoice(boolean enable, String assertPath, String moduleName, String roleName)
    {
        MethodTracer.i(77026);
        this.eventHandler.post(() -> {
            String module = moduleName;
            MethodTracer.i(77210);
            AVLog.info("LiveInteractiveEngine", "[api] setAIVoice enable: " + enable + " assert_path: " + assertPath + " module_name: "
                    + module + " role_name: " + roleName);
            // A module name without the ".mnn" suffix gets it, so "voice" becomes "voice.mnn"; an
            // empty name stays empty.
            if (!module.isEmpty() && !module.endsWith(".mnn"))
            {
                module += ".mnn";
            }
            // The settings are always stored so a later join can use them; the live state is
            // updated now only when already joined.
            this.aiVoiceInfo.enable = enable;
            this.aiVoiceInfo.assetPath = assertPath;
            this.aiVoiceInfo.moduleName = module;
            this.aiVoiceInfo.roleName = roleName;

            if (this.roomStatus != RoomStatus.kJoined)
            {
                MethodTracer.o(77210);
                return;
            }
            this.liveStateContext.updateAiVoiceType(enable, assertPath, module, roleName);
            MethodTracer.o(77210);
        });
        MethodTracer.o(77026);
    }

    @Override
    public void setAIVCPitchOffset(int offset)
    {
        MethodTracer.i(77027);
        this.eventHandler.post(() -> {
            MethodTracer.i(77209);
            AVLog.info("LiveInteractiveEngine", "[api] setAIVCPitchOffset offset=" + offset + " mRoomStatus=" + this.roomStatus);
            if (this.roomStatus != RoomStatus.kJoined)
            {
                MethodTracer.o(77209);
                return;
            }
            this.liveStateContext.updateAiVoiceOffset(offset);
            MethodTracer.o(77209);
        });
        MethodTracer.o(77027);
    }

    @Override
    public int setAudioMixingPosition(int pos)
    {
        MethodTracer.i(77034);
        AVLog.info("LiveInteractiveEngine", "[api] setAudioMixingPosition pos=" + pos);
        // Runs on the caller's thread and returns -1 until an engine exists.
        if (this.baseEngine == null)
        {
            AVLog.warn("LiveInteractiveEngine", "setAudioMixingPosition will take effect after joined channel");
            MethodTracer.o(77034);
            return -1;
        }
        int result = this.baseEngine.setAudioMixingPosition(pos);
        MethodTracer.o(77034);
        return result;
    }

    @Override
    public void setEnableSyncInfo(boolean enableSyncInfo)
    {
        MethodTracer.i(77037);
        AVLog.info("LiveInteractiveEngine", "[api] setEnableSyncInfo enableSyncInfo=" + enableSyncInfo);
        this.eventHandler.post(() -> {
            MethodTracer.i(77208);
            if (lockEvent(true, "setEnableSyncInfo"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setEnableSyncInfo");
                resetJoinState();
                MethodTracer.o(77208);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setEnableSyncInfo enableSyncInfo=" + enableSyncInfo);
            // The sync-info flag is stored in isAudioPaused.
            this.isAudioPaused = enableSyncInfo;
            resetJoinState();
            MethodTracer.o(77208);
        });
        MethodTracer.o(77037);
    }

    @Override
    public void setDebugParam(String param)
    {
        MethodTracer.i(77038);
        AVLog.info("LiveInteractiveEngine", "[api] setDebugParam param=" + param);
        try
        {
            // Any parse failure, including a missing or non-numeric "recordDelay", ends here and
            // leaves the fields from that point on unchanged.
            JSONObject jsonObject = new JSONObject(param);
            this.assignJanusIp = jsonObject.optBoolean("assignJanusIp");
            this.janusIp = jsonObject.optString("janusIp");
            this.assignRecordDelay = jsonObject.optBoolean("mAssignRecordDelay");
            // optString gives "" for a missing key, which makes parseInt throw, so "recordDelay"
            // must be present for the later keys to be read.
            this.audioDelay = Integer.parseInt(jsonObject.optString("recordDelay"));
            this.debugEnabled = jsonObject.optBoolean("enableAutoTest");
            this.channelName = jsonObject.optString("qosParams");
            this.audioDumpEnabled = jsonObject.optBoolean("debugDumpAudioEnable");
            this.pcWorkMode = jsonObject.optInt("pcWorkMode", -1);
            this.connectMode = jsonObject.optInt("interactiveConnectMode", 0);
            this.quicMode = jsonObject.optInt("signalSelect", 0);
            this.useUvcCapture = jsonObject.optBoolean("useUVCCapture", false);
            AVLog.info("LiveInteractiveEngine",
                    "setDebugParam assignJanusIp=" + this.assignJanusIp + " janusIp="
                            + this.janusIp + " mAssignRecordDelay=" + this.assignRecordDelay + " janusIp="
                            + this.janusIp + " recordDelay=" + this.audioDelay + " enableAutoTest="
                            + this.debugEnabled + " qosParams=" + this.channelName + " debugDumpAudioEnable="
                            + this.audioDumpEnabled + " pcWorkMode=" + this.pcWorkMode + " interactiveConnectMode="
                            + this.connectMode + " mDrtcsignalSelect=" + this.quicMode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        MethodTracer.o(77038);
    }

    @Override
    public int setKTVAccompanyMode(LiveInteractiveConstant.MusicTrackType mode)
    {
        MethodTracer.i(76979);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVAccompanyMode mode=: " + mode);
        // Returns -2 before init; otherwise 0 right away, because the track switch runs later on
        // the event handler.
        if (!hasContext())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76979);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77241);
            if (lockEvent(true, "setKTVAccompanyMode"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVAccompanyMode");
                resetJoinState();
                MethodTracer.o(77241);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVAccompanyMode mode=: " + mode);
            switch (mode)
            {

                case Accompany:
                    getInstance().mediaPlayerSetAudioTrackIndex(0);
                    break;
                default:
                    // Any mode other than accompaniment uses track 1 only when the media has more
                    // than one audio track; with a single track it falls back to track 0.
                    if (this.mediaPlayerInfo.audioTrackCount > 1)
                    {
                        getInstance().mediaPlayerSetAudioTrackIndex(1);
                        break;
                    }
                    getInstance().mediaPlayerSetAudioTrackIndex(0);
                    AVLog.warn("LiveInteractiveEngine", "Only one audio track available, using accompany");
                    break;
            }
            resetJoinState();
            MethodTracer.o(77241);
        });
        MethodTracer.o(76979);
        return 0;
    }

    @Override
    public int setKTVRecordDelay(int delay)
    {
        MethodTracer.i(76978);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVRecordDelay delay=: " + delay);
        if (!hasContext())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(76978);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77242);
            if (lockEvent(true, "setKTVRecordDelay"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVRecordDelay");
                resetJoinState();
                MethodTracer.o(77242);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVRecordDelay delay=: " + delay);
            LiveInteractiveAudioProcessor.getInstance().setRecordDelay(delay);
            resetJoinState();
            MethodTracer.o(77242);
        });
        MethodTracer.o(76978);
        return 0;
    }

    @Override
    public int setKTVRole(BaseKTVRoleType ktvRole)
    {
        MethodTracer.i(77117);
        AVLog.info("LiveInteractiveEngine", "[api] setKTVRole ktvRole=: " + ktvRole);
        if (!hasContext())
        {
            AVLog.error("LiveInteractiveEngine", "does not init!");
            MethodTracer.o(77117);
            return -2;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77149);
            if (lockEvent(true, "setKTVRole"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setKTVRole");
                resetJoinState();
                MethodTracer.o(77149);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setKTVRole ktvRole=" + ktvRole.getName());
            // The audience role cannot take a KTV role; the request is dropped and the current KTV
            // role is kept.
            if (this.roleType == BaseRoleType.audience)
            {
                AVLog.error("LiveInteractiveEngine", "not support setKTVRole on audience role");
                resetJoinState();
                MethodTracer.o(77149);
                return;
            }
            this.ktvRoleType = ktvRole;

            // Before join only the stored value is kept; the engine gets it when one exists.
            if (this.baseEngine != null)
            {
                this.baseEngine.setKTVRole(this.ktvRoleType);
            }
            AVLog.debug("LiveInteractiveEngine", "setKTVRole mRoleType=" + this.roleType.getName() + ", mKTVRoleType=" + this.ktvRoleType.getName());
            boolean enabled = (this.roleType != BaseRoleType.audience) && (this.ktvRoleType != BaseKTVRoleType.guest);
            LiveInteractiveAudioProcessor.getInstance().setLocalAudioEnabled(enabled);

            resetJoinState();

            MethodTracer.o(77149);
        });
        MethodTracer.o(77117);
        return 0;
    }

    @Override
    public void setChannelProfileAgora(int channelProfile)
    {
        MethodTracer.i(77004);
        AVLog.info("LiveInteractiveEngine", "[api] setChannelProfileAgora profile=" + channelProfile);
        this.eventHandler.post(() -> {
            MethodTracer.i(77224);
            if (lockEvent(true, "setChannelProfileAgora"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setChannelProfileAgora");
                resetJoinState();
                MethodTracer.o(77224);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setChannelProfileAgora profile=" + channelProfile);
            // Only the stored profile changes here; nothing is passed to a running engine.
            this.audioProfilePar.channelProfile = channelProfile;
            resetJoinState();
            MethodTracer.o(77224);
        });
        MethodTracer.o(77004);
    }

    @Override
    public void setAudioProfileAgora(int audioProfile, int audioScenario)
    {
        MethodTracer.i(77005);
        AVLog.info("LiveInteractiveEngine", "[api] setAudioProfileAgora profile=" + audioProfile + " scenario="
                + audioScenario);
        this.eventHandler.post(() -> {
            MethodTracer.i(77223);
            if (lockEvent(true, "setAudioProfileAgora"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setAudioProfileAgora");
                resetJoinState();
                MethodTracer.o(77223);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setAudioProfileAgora profile=" + audioProfile + " scenario=" + audioScenario);
            this.audioProfilePar.audioProfile = audioProfile;
            this.audioProfilePar.audioScenario = audioScenario;
            resetJoinState();
            MethodTracer.o(77223);
        });
        MethodTracer.o(77005);
    }

    @Override
    public int setClientRole(BaseRoleType role)
    {
        MethodTracer.i(76950);
        AVLog.info("LiveInteractiveEngine", "[api] setClientRole roleType=" + role);
        // Returns -2 before init; any other outcome, including a later error, is reported through
        // events, not this return value.
        if (!hasContext())
        {
            AVLog.error("LiveInteractiveEngine", "setClientRole sdk not init");
            MethodTracer.o(76950);
            return -2;
        }

        this.eventHandler.post(() -> {
            MethodTracer.i(77264);
            if (lockEvent(true, "setClientRole"))
            {
                AVLog.warn("LiveInteractiveEngine", "cancel event: setClientRole");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "exec setClientRole roleType=" + role + " current roleType=" + this.roleType);
            // Setting the current role again does nothing and posts no role-change event.
            if (this.roleType == role)
            {
                AVLog.debug("LiveInteractiveEngine", "setClientRole skip");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }

            try
            {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("interruptEvent", "client role changed to " + role.getName());
                jSONObject.put("info", "client role changed to " + role.getName());
                jSONObject.put("clientType", role.getName());
                // The role change is reported as an RDS event before any state changes; a JSON
                // error only skips the report.
                RDSAgentUtils.getInstance().postEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jSONObject);
            }
            catch (JSONException e2)
            {
                e2.printStackTrace();
            }

            BaseRoleType baseRoleType = this.roleType;
            // The old role is captured before roleType is overwritten below, so listeners get the
            // real old and new pair; the notice is queued as its own event and runs after this one
            // finishes.
            this.eventHandler.post(() -> {
                MethodTracer.i(77266);
                if (lockEvent(false, "onLIEClientRoleChanged"))
                {
                    AVLog.warn("LiveInteractiveEngine", "cancel event: onLIEClientRoleChanged");
                    resetJoinState();
                    MethodTracer.o(77266);
                    return;
                }
                AVLog.info("LiveInteractiveEngine", "exec onLIEClientRoleChanged old=" + baseRoleType + " new=" + role);
                this.eventNotifier.onLIEClientRoleChanged(baseRoleType, role);
                resetJoinState();
                MethodTracer.o(77266);
            });

            // The new role is stored and pushed to the device, route, audio processor and cache
            // helpers even before join, so a later join starts with it.
            this.roleType = role;
            this.audioDeviceStateHandler.setRoleType(role);
            this.audioRouteHelper.setRoleType(this.roleType);
            // Local audio is sent only when the user is not audience and the KTV role is not
            // guest; setKTVRole computes the same rule, so both places must agree.
            boolean enabled = (this.roleType != BaseRoleType.audience) && (this.ktvRoleType != BaseKTVRoleType.guest);
            LiveInteractiveAudioProcessor.getInstance().setLocalAudioEnabled(enabled);
            LiveInteractiveAudioProcessor.getInstance().setBroadcaster(this.roleType == BaseRoleType.broadcaster);
            this.channelStatusCache.setRoleType(this.roleType);
            // Before join there is no engine to tell, so the stored role just waits for the join.
            if (this.interactiveInfo == null || this.baseEngine == null)
            {
                AVLog.warn("LiveInteractiveEngine", "setClientRole will take effect after joined");
                resetJoinState();
                MethodTracer.o(77264);
                return;
            }
            // In MCU mode a role change means leaving and joining the channel again
            if (this.interactiveInfo.rtcMode == BaseRtcMode.mcu)
            {
                // The join lock is released here, before the leave and rejoin below, rather than
                // at the end as on the other paths.
                resetJoinState();
                this.leaveReason = LeaveChannelReason.ROLE_CHANGE;
                leaveChannelInternal(this.leaveReason);
                // Audio effects are reset and set up again only in the default load mode, so the
                // rejoin starts with the current monitor and effect flags.
                if (this.effectsLoadState == RtcEngineLoad.DEFAULT_MODE)
                {
                    LiveInteractiveAudioProcessor.getInstance().reset();
                    AVLog.debug("LiveInteractiveEngine", "setClientRole mIsLoadEffects=" + this.loadEffects);
                    LiveInteractiveAudioProcessor.getInstance().init(this.audioMonitorEnabled, this.loadEffects, this);

                }
                // Marks the leave as done and flags the invoke reason as a rejoin before joining
                // again.
                this.exited = true;
                this.invokeReason.markRejoin();
                joinChannel3(this.channelName3, this.appKey, this.localUid);
                MethodTracer.o(77264);
            }
            else
            {
                // A nonzero result from the engine is reported to listeners as error -3 on the
                // second event handler, and the role update to polling is skipped.
                if (this.baseEngine.setClientRole(this.roleType) != 0)
                {
                    this.eventHandler2.post(() -> {
                        MethodTracer.i(77265);
                        AVLog.info("LiveInteractiveEngine", "exec onLIEError");
                        this.eventNotifier.onLIEError(-3);
                        MethodTracer.o(77265);
                    });
                    resetJoinState();
                    MethodTracer.o(77264);
                    return;
                }
                // Polling learns the new role only after the engine has accepted it.
                this.pollingUtil.updateRole(this.localUid, this.roleType);
                resetJoinState();
                MethodTracer.o(77264);
            }
        });
        MethodTracer.o(76950);
        return 0;
    }

    @Override
    public int setDefaultAudioRoute(int audioRoute)
    {
        MethodTracer.i(77062);
        AVLog.info("LiveInteractiveEngine", "[api] setDefaultAudioRoute route=" + audioRoute);
        if (!hasContext())
        {
            AVLog.error("LiveInteractiveEngine", "[device] does not init!");
            MethodTracer.o(77062);
            return -2;
        }
        // When audio routing is disabled the call returns -1 before anything is queued.
        if (this.audioRouteDisabled)
        {
            AVLog.warn("LiveInteractiveEngine", "[api] setDefaultAudioRoute skip");
            MethodTracer.o(77062);
            return -1;
        }
        this.eventHandler.post(() -> {
            MethodTracer.i(77192);
            if (lockEvent(true, "setDefaultAudioRoute"))
            {
                AVLog.warn("LiveInteractiveEngine", "[device] cancel event: setDefaultAudioRoute");
                resetJoinState();
                MethodTracer.o(77192);
                return;
            }
            AVLog.info("LiveInteractiveEngine", "[device] setDefaultAudioRoute exec " + audioRoute);
            // The int is turned into a route type with BaseAudioRouterType.fromValue before it is
            // passed on.
            this.audioRouteManager.setDefaultAudioRoute(BaseAudioRouterType.fromValue(audioRoute));
            resetJoinState();
            MethodTracer.o(77192);
        });
        MethodTracer.o(77062);
        return 0;
    }


}
