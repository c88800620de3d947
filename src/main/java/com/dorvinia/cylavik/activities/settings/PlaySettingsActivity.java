/*
 * Builds the playback settings screen, where each row is a SettingsButton that either opens
 * another settings screen or flips a stored switch and restyles it. refreshData runs in onCreate
 * and again in onRestart. It starts a worker thread that measures the cache and posts the
 * formatted size through messageHandler to the UI thread, asks TimerUtil to refresh, and shows the
 * configured download path. onCreate registers the activity as a TimerUtil alarm dialog listener
 * and as an observer of two notification tags, and onDestroy removes all three. TimerUtil drives
 * the timer row through renderTimerView, and a logout notification closes the screen.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton.SettingsBtnType;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.util.CacheUtils;

/**
 * 设置之播放设置
 */
@RouteNode(path = "/PlaySettingsActivity")
@NBSInstrumented
public class PlaySettingsActivity extends BaseActivity implements TimerUtil.AlarmDialogListner, NotificationObserver {
	/**
	 * Shared-preference key for the headset wire switch; initViews and the toggle listener both
	 * read it with default true, so a missing key shows the switch on.
	 */
	public static final String	HEADSET_WIRE_SWITCH			= "headset_wire_switch";
	/**
	 * Lock screen switch key, read with default true like the other switch keys.
	 */
	public static final String	LOCKSCREEN_SWITCH			= "lockscreen_switch";
	/**
	 * Network flow alert switch key, also defaulting to true when absent.
	 */
	public static final String	NETWORK_SWITCH				= "network_switch";
	public static final String	UPDATE_RADIO_PROGRAM_SWITCH	= "update_radio_program_switch";

	/**
	 * for UI
	 */
	private Header				headerView;

	/**
	 * Row whose text shows the stop-play timer, written by renderRadioTimerView as either a close
	 * label or mm:ss.
	 */
	private SettingsButton		radioTimerButton;

	private SettingsButton		alarmButton;

	/**
	 * Row whose text is the cache size; it is set only through messageHandler.
	 */
	private SettingsButton		clearCacheButton;

	private SettingsButton		audioQualityButton;

	/**
	 * Row whose text is the download path from the app config, refreshed on every refreshData.
	 */
	private SettingsButton		downloadPathButton;

	private SettingsButton		headsetWireButton;

	private SettingsButton		lockScreenButton;

	private SettingsButton		networkSwitchButton;

	private SettingsButton		autoPlayButton;

	/**
	 * ui handler
	 */
	private Handler				messageHandler				= new Handler() {
																// Runs on the thread whose Looper was current when
																// the activity was constructed, so worker threads
																// must send messages here instead of touching views.
																@Override
																public void handleMessage(Message msg) {
																	// what 20 carries the formatted cache size string in
																	// obj; what 10 hides the progress dialog and resets
																	// the text to "0.0KB"; other codes are ignored.
																	switch (msg.what) {
																	case 10:
																		dismissProgressDialog();
																		clearCacheButton.setButtonText("0.0KB");
																		break;
																	case 20:
																		clearCacheButton.setButtonText((String) msg.obj);
																		break;
																	default:
																		break;
																	}
																}
															};

	/**
	 * Builds a plain intent for this screen with no extras.
	 */
	public static Intent intentFor(Context c) {
		Intent intent = new IntentBuilder(c, PlaySettingsActivity.class)
				.build();
		return intent;
	}

	/**
	 * Order matters: the layout must be set before initViews looks up views, and initViews must
	 * assign the buttons before refreshData writes text into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_settings, false);

		// Registering here makes this activity receive renderTimerView callbacks; onDestroy
		// removes the same listener.
		TimerUtil.getInstance().addAlarmDialogListener((TimerUtil.AlarmDialogListner) this);

		// init views
		initViews();

		// 加载数据，刷新界面
		refreshData();

		// Both tags are removed again in onDestroy; onNotify acts only on the logout tag.
		CylaVikCore.getNotificationCenter().addObserver("newAppVersionChanged", this);
		CylaVikCore.getNotificationCenter().addObserver("notifiLogOutOk", this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Re-running refreshData when the user comes back from child screens such as the cache or
	 * download path screens makes the size and path text show what changed there.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		// 加载数据，刷新界面
		refreshData();

		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	/**
	 * TimerUtil is released only when no timer is running, so release is skipped while a countdown
	 * is active.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (!TimerUtil.getInstance().isTimerRunning()) {
			TimerUtil.getInstance().release();
		}
	}

	@Override
	protected void onDestroy() {
		TimerUtil.getInstance().removeAlarmDialogListener(this);
		CylaVikCore.getNotificationCenter().removeObserver("newAppVersionChanged", this);
		CylaVikCore.getNotificationCenter().removeObserver("notifiLogOutOk", this);
		super.onDestroy();
	}

	/**
	 * Creates each row with its widget type, sets titles, seeds switch states once from storage,
	 * and then attaches click listeners.
	 */
	private void initViews() {
		// header
		headerView = (Header) findViewById(R.id.header);

		// main
		radioTimerButton = SettingsButton.create(this, R.id.settings_stop_radio_timer, SettingsBtnType.NORMAL_TEXT);
		alarmButton = SettingsButton.create(this, R.id.settings_alarm, SettingsBtnType.NORMAL_NEW);
		audioQualityButton = SettingsButton.create(this, R.id.settings_select_audio_quality, SettingsBtnType.NORMAL);
		downloadPathButton = SettingsButton.create(this, R.id.settings_download_path, SettingsBtnType.NORMAL_TEXT);
		clearCacheButton = SettingsButton.create(this, R.id.settings_clear_cache, SettingsBtnType.NORMAL_TEXT);

		headsetWireButton = SettingsButton.create(this, R.id.settings_headset_wire_switch, SettingsBtnType.NORMAL_SWITCH);
		lockScreenButton = SettingsButton.create(this, R.id.settings_lockscreen_switch, SettingsBtnType.NORMAL_SWITCH);
		networkSwitchButton = SettingsButton.create(this, R.id.settings_network_switch, SettingsBtnType.NORMAL_SWITCH);
		autoPlayButton = SettingsButton.create(this, R.id.settings_auto_play_switch, SettingsBtnType.NORMAL_SWITCH);

		radioTimerButton.setButtonTitle(R.string.settings_radio_timer);
		alarmButton.setButtonTitle(R.string.settings_alarm);
		audioQualityButton.setButtonTitle(R.string.settings_select_audio_quality);
		downloadPathButton.setButtonTitle(R.string.settings_download_path);
		clearCacheButton.setButtonTitle(R.string.settings_clear_cache);

		// Initial switch states come from this preference file with default true, and auto-play
		// comes from CacheUtils; later toggles re-read storage instead of trusting the widget
		// state.
		SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getSharedPreferencesName(), Context.MODE_PRIVATE);
		headsetWireButton.setButtonTitle(R.string.settings_headset_wire);
		headsetWireButton.setSwitchStyles(sp.getBoolean(HEADSET_WIRE_SWITCH, true));

		lockScreenButton.setButtonTitle(R.string.settings_locksreen);
		lockScreenButton.setSwitchStyles(sp.getBoolean(LOCKSCREEN_SWITCH, true));

		networkSwitchButton.setButtonTitle(R.string.settings_network_flow_alert_switch);
		networkSwitchButton.setSwitchStyles(sp.getBoolean(NETWORK_SWITCH, true));

		autoPlayButton.setButtonTitle(R.string.settings_auto_play_alert_switch);
		autoPlayButton.setSwitchStyles(CacheUtils.isAutoPlayEnabled());

		// 注册事件
		headerView.setLeftButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		radioTimerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_TIMING_STOP_PLAY");
				// The second argument is true when no timer is running, so the dialog is told
				// whether a timer is already active.
				TimerUtil.getInstance().showTimerDialog(PlaySettingsActivity.this, !TimerUtil.getInstance().isTimerRunning());
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		alarmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		audioQualityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_TONE_QUALITY");
				startActivity(SelectAudioQualityActivity.intentFor(PlaySettingsActivity.this));
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		downloadPathButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_DOWNLOAD_PATH");
				// The API level picks the path screen, for example SDK_INT 18 opens
				// FileExplorerActivity and 19 or above opens DownloadPathSettingsActivity.
				int curVerCode = Build.VERSION.SDK_INT;
				Logger.debug("kim curVerCode = %s", curVerCode);

				if (curVerCode < Build.VERSION_CODES.KITKAT) { // 低于 KitKat (4.4, API 19)
					startActivity(FileExplorerActivity.intentFor(PlaySettingsActivity.this));
				} else { // KitKat 及以上
					startActivity(DownloadPathSettingsActivity.intentFor(PlaySettingsActivity.this));
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		clearCacheButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_CLEAR_CACHE");
				startActivity(ClearCacheActivity.intentFor(PlaySettingsActivity.this));
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		headsetWireButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				AudioManager am = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
				SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getSharedPreferencesName(),
						MODE_PRIVATE);
				// Toggles by reading the stored value, with the same default true as initViews,
				// writing its inverse with commit and restyling the switch to match; a missing key
				// reads true, so the first tap stores false.
				if (sp.getBoolean(HEADSET_WIRE_SWITCH, true)) {
					sp.edit().putBoolean(HEADSET_WIRE_SWITCH, false).commit();
					headsetWireButton.setSwitchStyles(false);
				} else {
					sp.edit().putBoolean(HEADSET_WIRE_SWITCH, true).commit();
					headsetWireButton.setSwitchStyles(true);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		lockScreenButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_LOCK_SCREEN");
				SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getSharedPreferencesName(),
						MODE_PRIVATE);
				if (sp.getBoolean(LOCKSCREEN_SWITCH, true)) {
					sp.edit().putBoolean(LOCKSCREEN_SWITCH, false).commit();
					lockScreenButton.setSwitchStyles(false);
				} else {
					sp.edit().putBoolean(LOCKSCREEN_SWITCH, true).commit();
					lockScreenButton.setSwitchStyles(true);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		networkSwitchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getSharedPreferencesName(),
						MODE_PRIVATE);
				if (sp.getBoolean(NETWORK_SWITCH, true)) {
					sp.edit().putBoolean(NETWORK_SWITCH, false).commit();
					networkSwitchButton.setSwitchStyles(false);
				} else {
					sp.edit().putBoolean(NETWORK_SWITCH, true).commit();
					networkSwitchButton.setSwitchStyles(true);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		autoPlayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// The changed flag is set before flipping, and the analytics event names the new
				// state, so turning auto-play off logs the CLOSE event.
				CacheUtils.setAutoPlayChanged(true);
				if (CacheUtils.isAutoPlayEnabled()) {
					UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_AUTO_PLAY_CLOSE");
					CacheUtils.setAutoPlayEnabled(false);
					autoPlayButton.setSwitchStyles(false);
				} else {
					UmsAgent.onEvent(PlaySettingsActivity.this, "EVENT_SETTING_AUTO_PLAY_OPEN");
					CacheUtils.setAutoPlayEnabled(true);
					autoPlayButton.setSwitchStyles(true);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * 加载数据，刷新界面
	 */
	private void refreshData() {
		// loadCacheSize returns at once, and the size text arrives later through messageHandler,
		// after the other steps here have run.
		loadCacheSize();
		TimerUtil.getInstance().refreshTimer((Context) this);

		updateDownloadPathText();

		onDataLoaded();
	}

	private void updateDownloadPathText() {
		downloadPathButton.setButtonText(AppComponents.getAppConfig().getDownloadPath());
	}

	/**
	 * 获取到数据后，界面刷新时的事件
	 */
	private void onDataLoaded() {
	}

	/**
	 * 获取缓存声音的大小
	 */
	private void loadCacheSize() {
		// The cache size is computed off the UI thread, and the result reaches the view only
		// through a what-20 message to messageHandler.
		new Thread() {
			public void run() {
				String cacheSize = StringUtils.formatFileSize(FileFilterFactory.getCacheSize(AppComponents.getContext()));

				Message msg = new Message();

				msg.what = 20;
				msg.obj = cacheSize;
				messageHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 渲染Radio计时器的显示
	 */
	private void renderRadioTimerView(long leftTime) {
		// leftTime is in milliseconds, and any value of zero or less shows the timer-closed label.
		Logger.error("dana renderRadioTimerView leftTime=%s", leftTime);
		if (leftTime <= 0) {
			radioTimerButton.setButtonText(getResources().getString(R.string.settings_radio_timer_close));
		} else {
			// For example, 125000 ms gives 2 minutes and 5 seconds, shown as "02:05"; minutes are
			// not wrapped at 60, so 3900000 ms shows "65:00".
			String timeText = String.format("%02d:%02d", leftTime / 60000, (leftTime / 1000) % 60);
			radioTimerButton.setButtonText(timeText);
		}
	}

	@Override
	public Context getObserverContext() {
		return this;
	}

	@Override
	public void onNotify(String tag, Object obj) {
		// Only the logout tag closes the screen, and the isFinishing check skips finish when the
		// activity is already closing; newAppVersionChanged is ignored.
		if ("notifiLogOutOk".equals(tag) && !isFinishing()) {
			finish();
		}
	}

	@Override
	public void renderTimerView(long leftTime) {
		renderRadioTimerView(leftTime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key code to the instrumentation before the default key handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * NBS
	 */
	public NBSTraceUnit _nbs_trace;
	/**
	 * The instrumentation begin and end calls wrap super.onResume.
	 */
	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// Reports the start to the application state monitor before super.onStart.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// Reports the stop to the state monitor before super.onStop.
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
