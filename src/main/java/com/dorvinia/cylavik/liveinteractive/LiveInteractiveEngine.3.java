package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tellato.DrtcProbeUpdateType;
import com.tellato.LiveStateContext;
import com.tellato.device.DeviceScore;
import com.tellato.modules.DrtcNtpManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.identify.DeviceIdManger;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.audio.BaseAecType;
import com.dorvinia.cylavik.audio.BaseAgcType;
import com.dorvinia.cylavik.audio.BaseAnsType;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseRtcMode;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.DoremeBase;
import com.dorvinia.cylavik.audio.LeaveChannelReason;
import com.dorvinia.cylavik.audio.MediaContentType;
import com.dorvinia.cylavik.audio.MediaType;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.CameraCaptureEventObserver;
import com.dorvinia.cylavik.audio.camera.CameraCaptureServiceInterface;
import com.dorvinia.cylavik.liveinteractive.idl.IDLClientCenter;
import com.dorvinia.cylavik.liveinteractive.idl.IDLLiveInteractiveDispatchServer;
import com.dorvinia.cylavik.liveinteractive.internal.AudioDeviceStateHandler;
import com.dorvinia.cylavik.liveinteractive.internal.CameraEventHandlerAdapter;
import com.dorvinia.cylavik.liveinteractive.internal.CameraRtcController;
import com.dorvinia.cylavik.liveinteractive.internal.ChannelStatusCache;
import com.dorvinia.cylavik.liveinteractive.internal.IInteractiveRtcListener;
import com.dorvinia.cylavik.liveinteractive.internal.InteractiveEventNotifiter;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveDoreEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveZegoEngine;
import com.dorvinia.cylavik.liveinteractive.internal.LiveLocalConfigs;
import com.dorvinia.cylavik.liveinteractive.internal.LiveScreenCaptureController;
import com.dorvinia.cylavik.liveinteractive.internal.LiveTextureViewPool;
import com.dorvinia.cylavik.liveinteractive.utils.DeviceReportUtil;
import com.dorvinia.cylavik.liveinteractive.utils.GetIpv4Util;
import com.dorvinia.cylavik.liveinteractive.utils.HttpClientHelper;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveDispatcherServer;
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveInfo;
import com.dorvinia.cylavik.liveinteractive.utils.NetworkStateReceive;
import com.dorvinia.cylavik.liveinteractive.utils.PollingUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.utilities.RtcTelephoneManager;
import com.dorvinia.cylavik.utilities.audiomanager.AudioDeviceRouteRDSHelper;
import com.dorvinia.cylavik.utilities.audiomanager.AudioRouteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// Members used below and declared elsewhere in the class:
// private boolean hasContext()
// private void clearDebugBuildFlag()
// private void reportInteractiveRequest(String appId, String channelName)
// private boolean isOnEventThread()
// final boolean lockEvent(boolean enabled, String eventName)
// public void watchWebSocketStatus()
// public void registerAudioFocus()
// private void updateRouteManager(int sdkType, BaseScene scene, BaseRtcMode mode)
// private void loadServerConfig()
public class LiveInteractiveEngine implements IInteractiveEngineInterface, RtcTelephoneManager.TelephoneEvents,
		IInteractiveRtcListener, LiveInteractiveDispatcherServer.ILiveRequestListener,
		PollingUtil.PollingStatusObserver, GetIpv4Util.GetIpv4StatusObserver, CameraCaptureEventObserver {

	enum RoomStatus {
		kJoining,
		kJoined,
		kUnjoined,
	}

	private volatile LiveInteractiveBaseEngine baseEngine;
	private volatile LiveInteractiveInfo interactiveInfo;

	private LiveInteractiveDispatcherServer dispatcherServer;
	private IDLLiveInteractiveDispatchServer idlDispatchServer;
	private LiveInteractiveDoreEngine doreEngine;
	private LiveInteractiveZegoEngine zegoEngine;
	private ArrayList cachedItems;
	private String appId;
	private String appKey = "";
	private String channelName2;
	private String channelName3 = "";

	private long localUid;

	boolean isFirstJoin2;
	int failConnectCount;
	BaseAudioModeType audioModeType;
	BaseAudioRouterType audioRouterType;

	private String dispatchServerUrl;
	Context context;

	private AudioRouteManager audioRouteManager;
	private LiveLocalConfigs localConfigs;
	private LiveScreenCaptureController screenCaptureController;
	private CameraRtcController cameraRtcController;
	private InteractiveConnectionRds connectionRds;
	private String cacheRoot;
	private GetIpv4Util ipv4Util;

	private CameraCaptureServiceInterface cameraCaptureService;
	private CameraCaptureServiceInterface cameraCaptureService2;
	private CameraEventHandlerAdapter cameraEventHandler;
	private LiveStateContext liveStateContext;

	private LeaveChannelReason lastLeaveReason;
	private InteractiveInvokeReason invokeReason;

	private BaseRoleType roleType = BaseRoleType.broadcaster;
	private BaseSceneType sceneType;
	private final boolean audioRouteDisabled;

	private VideoRenderFactory videoRenderFactory = new VideoRenderFactory();

	private LiveTextureViewPool textureViewPool = new LiveTextureViewPool(14,60 * 1000, videoRenderFactory);
	RoomStatus roomStatus;

	final InteractiveEventNotifiter eventNotifier = new InteractiveEventNotifiter();
	private RtcTelephoneManager telephoneManager = null;
	private Set activeSet = new HashSet<>();
	private float remoteVolume = 1.0F;

	private boolean httpFlowActive = false;
	private long httpFlowStartTime = 0L;
	private int httpFlowCount = 0;

	volatile int audioFocusResult = -1;
	private AudioFocusRequest audioFocusRequest;
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener;

	final Handler eventHandler;
	private final Handler workHandler;
	final Handler notifyHandler;
	final Handler eventHandler2;
	private final Handler workHandler2;
	private final Handler pollHandler;
	private final Handler timerHandler;

	private AudioDeviceRouteRDSHelper audioRouteHelper;
	AudioDeviceStateHandler audioDeviceStateHandler;
	AudioRouteManager.Observer routeObserver;

	private ChannelStatusCache channelStatusCache;

	/**
	 * Runs inline when already on the event thread, so calls made from event tasks keep their
	 * order instead of being queued behind later posts.
	 */
	private void runOnEngineThread(Runnable runnable) {
		MethodTracer.i(76936);
		if (isOnEventThread()) {
			runnable.run();
		} else {
			eventHandler.post(runnable);
		}
		MethodTracer.o(76936);
	}

	private void applyRemoteVolume() {
		MethodTracer.i(76974);
		AVLog.info("LiveInteractiveEngine", "setAllRemoteAudioStreamVolume mMuteAllRemoteAudioStreamVolume=" + remoteVolume);

		LiveInteractiveAudioProcessor audioProcessor = LiveInteractiveAudioProcessor.getInstance();
		audioProcessor.setAllRemoteAudioVolume(remoteVolume);

		if (baseEngine != null) {
			baseEngine.setMicVolume(remoteVolume);
			// The mic is enabled through enableMedia only when the remote volume is exactly 0. At
			// any other volume the flag passed is false.
			boolean enabled = remoteVolume == 0.0f;
			baseEngine.enableMedia(MediaType.audio, MediaContentType.mic, enabled);
		}
		MethodTracer.o(76974);
	}

	private static void addTransactionId(JSONObject jsonObject) throws JSONException {
		MethodTracer.i(76964);
		jsonObject.put("transactionId", RDSAgentUtils.getInstance().getTransactionId());
		MethodTracer.o(76964);
	}

	private void startHttpDispatch() {
		MethodTracer.i(76959);
		// The reason is marked authorised and resolved for this request, then reset, so it applies
		// to exactly one dispatch call.
		invokeReason.markAuthorized();

		dispatcherServer.setRoleType(roleType);
		interactiveInfo.extraInfo = "http";
		// The start time is a static field, so concurrent requests overwrite each other's
		// timestamps.
		LiveInteractiveDispatcherServer.httpRequestStartTime = System.currentTimeMillis();
		dispatcherServer.requestLiveInfo(
				cachedItems,
				interactiveInfo,
				sceneType,
				this,
				invokeReason.resolveReason());
		invokeReason.reset();
		MethodTracer.o(76959);
	}

	private void reportHttpFlowStart(String from) {
		MethodTracer.i(76958);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("requestStartEvent", 1);
			jsonObject.put("module", Build.MODEL);
			jsonObject.put("flowType", "http");
			jsonObject.put("info", "startHttpFlowReport from " + from);
			RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MethodTracer.o(76958);
	}

	// Called once a posted engine event has finished or was cancelled.
	final void resetJoinState() {
		// httpFlowCount is decremented with no floor, so calling this more than once per increment
		// drives the count below zero.
		httpFlowActive = false;
		httpFlowStartTime = 0L;
		httpFlowCount--;
	}

	private void unregisterAudioFocus() {
		MethodTracer.i(77066);
		AudioManager audioManager = (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager == null) {
			MethodTracer.o(77066);
			return;
		}
		int result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On API 26 and above, if no focus request was built there is nothing to abandon, so
			// the method returns early.
			if (audioFocusRequest == null) {
				MethodTracer.o(77066);
				return;
			}
			result = audioManager.abandonAudioFocusRequest(audioFocusRequest);
		} else {
			result = audioManager.abandonAudioFocus(audioFocusListener);
		}
		// The cached focus state goes back to -1 only when the abandon request is granted. On
		// failure the previous value is kept and logged.
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			audioFocusResult = -1;
		}
		AVLog.info("LiveInteractiveEngine", "[device] unregisterAudioFocus " + audioFocusResult);
		MethodTracer.o(77066);
	}

	final void updateSoft3AConfig(BaseAudioRouterType route, BaseAudioModeType audioMode) {
		MethodTracer.i(77039);
		AVLog.info("LiveInteractiveEngine", "updateSoft3AConfig route:" + route + " audioMode:" + audioMode);
		// While the room is unjoined, 3A changes are ignored completely, including the route.
		if (roomStatus == RoomStatus.kUnjoined) {
			AVLog.info("LiveInteractiveEngine", "skip");
			MethodTracer.o(77039);
			return;
		}

		if (baseEngine != null && interactiveInfo != null && interactiveInfo.sceneConfig != null) {
			// If audio routing is disabled, the router is always forced to "others". When routing
			// is enabled, an "others" or "unknown" route is rejected before any 3A setting is
			// applied.
			if (!audioRouteDisabled) {
				if (route == BaseAudioRouterType.others || route == BaseAudioRouterType.unknown) {
					AVLog.error("LiveInteractiveEngine", "updateSoft3AConfig. index is other style");
					MethodTracer.o(77039);
					return;
				}
				interactiveInfo.sceneConfig.setAudioRouter(route);
			} else {
				interactiveInfo.sceneConfig.setAudioRouter(BaseAudioRouterType.others);
			}

			BaseAecType softAec = interactiveInfo.sceneConfig.getAecType();
			BaseAnsType softAns = interactiveInfo.sceneConfig.getAnsType();
			BaseAgcType softAgc = interactiveInfo.sceneConfig.getAgcType();
			AVLog.info("LiveInteractiveEngine", "updateSoft3AConfig exec. source: route:" + route + " softAec:" +
					softAec + " softAns:" + softAns + " softAgc:" + softAgc);

			//do update
			baseEngine.setAecType(softAec);
			baseEngine.setAnsType(softAns);

			baseEngine.setAgcType(softAgc, interactiveInfo.sceneConfig.getVolume());

			baseEngine.setAudioMode(audioMode,
					interactiveInfo.sceneConfig.isHighQuality(),
					interactiveInfo.sceneConfig.isStereo());
		} else {
			AVLog.info("LiveInteractiveEngine", "update3AConfig skip");
		}
		MethodTracer.o(77039);
	}

	private void releaseIdlServer() {
		MethodTracer.i(77044);
		if (idlDispatchServer != null) {
			idlDispatchServer.cancelRequest();
		}
		MethodTracer.o(77044);
	}

	private String joinSetToString(Set set, String split) {
		MethodTracer.i(76951);
		// A null or empty set gives an empty string, for example {"a","b"} with "," gives "a,b".
		// The order follows the set's iteration order.
		if (set == null || set.isEmpty()) {
			MethodTracer.o(76951);
			return "";
		}

		String ret = String.join(split, set);
		MethodTracer.o(76951);
		return ret;
	}

	private void initEngine(Context context2, String configFolderPath) {
		MethodTracer.i(76940);
		AVLog.info("LiveInteractiveEngine", "SDK_VERSION = 6.4.5.1 Emulator = " + audioRouteDisabled + " configFolderPath:" + configFolderPath);
		// A second init is ignored once a context is set. The context is assigned only after the
		// config folder and local configs are prepared.
		if (hasContext()) {
			AVLog.warn("LiveInteractiveEngine", "already init");
			MethodTracer.o(76940);
			return;
		}

		this.channelName2 = configFolderPath;
		File folder = new File(channelName2);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File configPath = new File(channelName2, "doremeLocalConfig.json");
		AVLog.debug("LiveInteractiveEngine", "config file path:" + configPath);
		this.localConfigs = LiveLocalConfigs.open(configPath.getAbsolutePath());
		// If opening the local config file fails, load is called on the same path to fall back to
		// defaults.
		if (this.localConfigs == null) {
			AVLog.info("LiveInteractiveEngine", "loadConfigs failed use default config");
			this.localConfigs = LiveLocalConfigs.load(configPath.getAbsolutePath());
		}

		this.context = context2;

		this.clearDebugBuildFlag();

		new PreloadLib(); //加载库
		this.cachedItems = new ArrayList();
		this.cachedItems.add("https://interactionwx.rtc-gateway.example");
		this.cachedItems.add("https://interaction.rtc-gateway.example");
		this.appId = "probe-pre.rtc-gateway.example";

		this.loadServerConfig();
		HttpClientHelper.getInstance().setServerHosts(this.cachedItems);

		RDSAgentUtils.init(context);

		connectionRds = new InteractiveConnectionRds(this.context);
		IDLClientCenter.setConnection(connectionRds);
		// A custom NTP server is set only when cacheRoot is non-null, and it must be set before
		// Start.
		if (cacheRoot != null) {
			DrtcNtpManager.SetNtpServer(cacheRoot);
		}
		DrtcNtpManager.Start();

		// request the public ipv4 address
		if (ipv4Util == null) {
			ipv4Util = new GetIpv4Util();
			ipv4Util.requestIpv4("https://myip.rtc-gateway.example", this, 3000);
		}

		DoremeBase.initialize(context2, new File(channelName2, "dore/").getAbsolutePath());

		this.videoRenderFactory.init();
		if (this.screenCaptureController == null) {
			this.screenCaptureController = new LiveScreenCaptureController(this.videoRenderFactory.getEglBaseContext(), workHandler2);
		}

		// The audio device thread and the Dore engine are created on the work handler. baseEngine
		// stays null until this task runs, so calls that need it must tolerate null.
		workHandler.post(() -> {
			MethodTracer.i(77275);
			HandlerThread audioDeviceThread = new HandlerThread("audioDeviceThread");
			audioDeviceThread.start();
			if (audioRouteManager == null) {
				audioRouteManager = new AudioRouteManager(context, audioDeviceThread.getLooper(), routeObserver,
						audioRouteHelper);
			}
			if (audioDeviceStateHandler == null) {
				audioDeviceStateHandler = new AudioDeviceStateHandler(audioDeviceThread.getLooper(), audioRouteHelper, audioRouteManager);
				audioDeviceStateHandler.init(roleType, eventNotifier);
			}

			// Engine creation depends on audioDeviceStateHandler already existing, which the block
			// above ensures.
			doreEngine =
					new LiveInteractiveDoreEngine(context2, videoRenderFactory, audioDeviceStateHandler.getFakeAudioDeviceModule(),
							liveStateContext);
			doreEngine.setRtcListener(LiveInteractiveEngine.this);

			baseEngine = doreEngine;

			dispatchServerUrl = context2.getFilesDir().getAbsolutePath() + "/probe_config.ini";
			AVLog.info("LiveInteractiveEngine", "[probe]Probe File Path=" + dispatchServerUrl);
			doreEngine.startProbe(appId, dispatchServerUrl, DeviceIdManger.instance.getDeviceId());

			try {
				JSONObject jsonObject = new JSONObject();
				String hWType = DeviceReportUtil.getHWEncodeType();

				String supportHWCodeList = DeviceReportUtil.getSupportHWCodecList();
				jsonObject.put("isSupportHWEncode", !TextUtils.isEmpty(hWType));
				jsonObject.put("HWEncodeType", hWType);
				jsonObject.put("HWType", DeviceReportUtil.getCpuModel());
				jsonObject.put("deviceScoreInfo", DeviceScore.getInstance().getScoreInfoString());
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_RTC_DEVICE", jsonObject);

				JSONObject cpuJsonObject = new JSONObject();
				String cpuName = DeviceReportUtil.getCpuModel();
				cpuJsonObject.put("cpuModel", cpuName);
				cpuJsonObject.put("supportHWCodecList",
						supportHWCodeList == null || TextUtils.isEmpty(supportHWCodeList) ? "unSupportHWCodec" : supportHWCodeList);
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_VIDEO_RTC_STATUS", cpuJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MethodTracer.o(77275);
		});

		NetworkStateReceive.register(this.context, connect -> {
			MethodTracer.i(77273);
			AVLog.info("LiveInteractiveEngine", "[probe]net connect:" + connect + ", type: none");
			connectionRds.setNetEnabled(connect);

			if (connect) {
				watchWebSocketStatus();
			}

			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("network", connect ? "connected" : "disconnect");
				RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
			} catch (JSONException e) {
				AVLog.error("LiveInteractiveEngine", "[net] error " + e.getMessage());
			}

			// The network status is forwarded to the engine on the event thread. If doreEngine is
			// not created yet at that point, this call fails.
			eventHandler.post(() -> {
				MethodTracer.i(77274);
				// A cancelled doInit event still calls resetJoinState, so the count is decremented
				// on both the success path and the cancel path.
				if (lockEvent(true, "doInit")) {
					AVLog.warn("LiveInteractiveEngine", "cancel event: doInit");
					resetJoinState();
					MethodTracer.o(77274);
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("isConnected", connect ? "1" : "0");
					jsonObject.put("networkType", "1");
					doreEngine.updateNetworkStatus(
							DrtcProbeUpdateType.kUpdateNetworkStatus.getValue(), jsonObject.toString());
				} catch (JSONException e) {
					RuntimeException exception = new RuntimeException(e);
					MethodTracer.o(77274);
					throw exception;
				}
				resetJoinState();
				MethodTracer.o(77274);
			});
			MethodTracer.o(77273);
		});

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.addAction("android.intent.action.AIRPLANE_MODE");

		NetworkStateReceive liveRtcNetworkStateReceiver = new NetworkStateReceive();
		this.context.registerReceiver(liveRtcNetworkStateReceiver, intentFilter);

		// This block runs only if the controller was not created earlier in this method. Because
		// of that, setCaptureEnabled is skipped when the controller already exists.
		if (this.screenCaptureController == null) {
			this.screenCaptureController = new LiveScreenCaptureController(this.videoRenderFactory.getEglBaseContext(), workHandler2);
			this.screenCaptureController.setCaptureEnabled(localConfigs.isOpenScreenAudioOnNormalAudioMode());
		}

		this.cameraCaptureService.init(videoRenderFactory);

		if (this.cameraRtcController == null) {
			this.cameraRtcController = new CameraRtcController(this.liveStateContext, this.pollHandler);
			this.cameraRtcController.setCameraService(this.cameraCaptureService);
		}
		// The engine and the camera RTC controller are both added as observers of the second
		// capture service.
		this.cameraCaptureService2.addObserver(this);
		this.cameraCaptureService2.addObserver(this.cameraRtcController);
		MethodTracer.o(76940);
	}

	private int joinChannel3(String appId2, String token, long uid) {

		MethodTracer.i(76957);
		AVLog.info("LiveInteractiveEngine", "doJoinChannel appid=" + appId2 + " channel=" + token + " uid=" + uid);
		// Return codes: -2 means not initialised or no server hosts, -1 means an empty app id or
		// channel, and 0 means the join work was queued. A return of 0 does not mean the join
		// succeeded.
		if (!hasContext()) {
			AVLog.error("LiveInteractiveEngine", "does not init!");
			MethodTracer.o(76957);
			return -2;
		}
		if (TextUtils.isEmpty(appId2)) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel appid is empty");
			MethodTracer.o(76957);
			return -1;
		}
		if (TextUtils.isEmpty(token)) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel channel is empty");
			MethodTracer.o(76957);
			return -1;
		}

		// With no server hosts, the join fails at once with -2. The failure report and the 8004
		// error notification go through eventHandler2 rather than running inline.
		if (this.cachedItems.isEmpty()) {
			AVLog.error("LiveInteractiveEngine", "doJoinChannel interactive addr is null");

			eventHandler2.post(() -> {
				MethodTracer.i(77261);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("errMsg", "interactive addr is null");
					jsonObject.put("errCode", 8007);
					jsonObject.put("info", "onRequestFailure");
					RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.eventNotifier.onLIEError(8004);
				MethodTracer.o(77261);
			});
			MethodTracer.o(76957);
			return -2;
		}

		// Each accepted join gets a new transaction id before any work is posted, so the reports
		// from this attempt share one id.
		RDSAgentUtils.getInstance().renewTransactionId();
		AVLog.info("LiveInteractiveEngine", "new transactionId = " + RDSAgentUtils.getInstance().getTransactionId());


		// The two posts run in order on the same event handler, so device and route setup for the
		// join always finishes before the join-state task checks lockEvent and interactiveInfo.
		this.eventHandler.post(() -> {
			MethodTracer.i(77260);
			AVLog.info("LiveInteractiveEngine", "exec doJoinChannel lastLeaveReason=" + LiveInteractiveEngine.this.lastLeaveReason);
			int sdkType = this.localConfigs.getSdkType(appId2, roleType);
			// Audio routing, audio focus and device-state setup are started only when the previous
			// leave was a USER_CALL leave. For any other last leave reason this setup is skipped.
			if (lastLeaveReason == LeaveChannelReason.USER_CALL) {
				this.audioRouteHelper.onJoinChannel(appId2, token, uid, roleType);
				this.audioRouteManager.start();
				this.registerAudioFocus();

				this.audioDeviceStateHandler.onJoinChannelStart(sdkType);

				if (this.audioModeType != null && this.audioRouterType != null) {
					AVLog.info("LiveInteractiveEngine", "current have route and mode, setting to device...");
					this.audioDeviceStateHandler.onRouteOrModeChange(this.audioRouterType, this.audioModeType);
					eventNotifier.onLIEAudioDeviceChange(this.audioRouterType.getValue());
					boolean enable = this.audioRouterType == BaseAudioRouterType.speaker ||
							this.audioRouterType == BaseAudioRouterType.handset;
					eventNotifier.onLIEAudioDeviceChange(enable);
				}
			}

			String sceneConfigStr = localConfigs.getSceneConfig(appId2, roleType, sceneType);
			String communicateModel = localConfigs.getCommunicateModel(appId2, roleType);
			BaseRtcMode rtcMode = null;
			if (communicateModel != null) {
				// Any communicate model string other than "SFU" is treated as MCU. A null model
				// leaves rtcMode null, so no scene is built.
				rtcMode = communicateModel.equals("SFU") ? BaseRtcMode.sfu : BaseRtcMode.mcu;
			}

			InteractiveSceneImpl sceneImpl = null;
			if (sceneConfigStr != null && rtcMode != null) {
				sceneImpl = new InteractiveSceneImpl();
				sceneImpl.setScene(sceneType, roleType, rtcMode);
				// An empty scene config string still creates the scene with its role and mode, but
				// nothing is parsed into it.
				if (!sceneConfigStr.isEmpty()) {
					sceneImpl.parseConfig(sceneConfigStr);
				}
			}

			// The route manager is updated early only when a sdk type (0 or more) and both the
			// scene config and the communicate model are known. Otherwise routing waits for later
			// configuration.
			if (sdkType >= 0 && sceneImpl != null && rtcMode != null) {
				AVLog.info("LiveInteractiveEngine", "prestart route manager, sdkType:" + sdkType + " sceneConfigStr:" + sceneConfigStr + " rtcMode:" + rtcMode);
				this.updateRouteManager(sdkType, sceneImpl, rtcMode);
			}

			if (sceneImpl != null) {
				AVLog.info("LiveInteractiveEngine", "update sceneConfig for audio device");
				this.audioDeviceStateHandler.onSceneConfigUpdate(sceneImpl);
			}

			if (this.telephoneManager == null) {
				AVLog.info("LiveInteractiveEngine", "[phone] RtcTelephoneManager.create");
				this.telephoneManager = RtcTelephoneManager.create(this.context);
				this.telephoneManager.startListening(this);
			}
			MethodTracer.o(77260);
		});

		// A second join returns early while interactiveInfo is set, calling resetJoinState instead
		// of overwriting the channel state. The same happens when lockEvent reports that the event
		// is cancelled.
		this.eventHandler.post(() -> {
			MethodTracer.i(77259);
			if (lockEvent(true, "doJoinChannel")) {
				AVLog.warn("LiveInteractiveEngine", "cancel event: joinChannel");
				resetJoinState();
				MethodTracer.o(77259);
				return;
			}
			if (interactiveInfo != null) {
				AVLog.error("LiveInteractiveEngine", "doJoinChannel already call doJoinChannel");
				resetJoinState();
				MethodTracer.o(77259);
				return;
			}

			roomStatus = RoomStatus.kJoining;

			AVLog.info("LiveInteractiveEngine", "exec doJoinChannel appid=" + appId2 + " channel=" + token + " uid=" + uid);

			// A uid of 0 is replaced by a random 8-digit number built from the current time, for
			// example "04213377" parses to 4213377. A leading zero makes the result shorter than 8
			// digits, and it is never 0 unless all eight draws are '0'.
			if (uid == 0) {
				Random random = new Random(System.currentTimeMillis());
				StringBuilder stringBuilder = new StringBuilder();
				String chars = "0123456789";
				int strLength = 8;
				for (int i = 0; i < strLength; i++) {
					char nextChar = chars.charAt(random.nextInt(chars.length()));
					stringBuilder.append(nextChar);
				}
				this.localUid = Long.parseLong(stringBuilder.toString());
			} else {
				this.localUid = uid;
			}

			// From here on the channel argument is kept in channelName3 and the token argument in
			// appKey.
			channelName3 = appId2;
			appKey = token;
			isFirstJoin2 = true;

			invokeReason.markJoinInternal();

			channelStatusCache.setChannelName(appId2);
			channelStatusCache.setChannelToken(token);

			LiveInteractiveEngine.this.reportInteractiveRequest(appId2, token);
			MethodTracer.o(77259);
		});
		MethodTracer.o(76957);
		return 0;
	}
}
