/*
 * Lets the user pick one of four quality levels for online playback and one of four for downloads,
 * storing each choice as an int index 0–3 under its own preference key. Each group of four buttons
 * is handled as an array ordered default, low, high, super. updateButtonStyles highlights the
 * button whose array position equals the stored index. The highlight is redrawn in onResume and
 * after every saving click in onButtonClick. While the user is logged out, the online default,
 * high and super rows open the login dialog instead of saving, but online low and all download
 * rows save normally.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton.SettingsBtnType;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

/**
 * 选择播放和下载音质
 */
@RouteNode(path = "/SelectAudioQualityActivity")
@NBSInstrumented
public class SelectAudioQualityActivity extends NeedLoginOrRegisterActivity implements SettingsButton.OnButtonClickListener {
	/**
	 * Stores the online choice as 0 default, 1 low, 2 high, 3 super; a missing value reads as 2.
	 */
	public static final String KEY_ONLINE_AUDIO_QUALITY = "online_audio_quality";

	/**
	 * Stores the download choice with the same 0–3 meaning; a missing value reads as 0.
	 */
	public static final String KEY_DOWNLOAD_AUDIO_QUALITY = "download_audio_quality";

	/**
	 * for UI
	 */
	private Header				header;

	private SettingsButton		onlineDefault;

	private SettingsButton		onlineLow;

	private SettingsButton		onlineHigh;

	private SettingsButton		onlineSuperHigh;

	private SettingsButton		downloadDefault;

	private SettingsButton		downloadLow;

	private SettingsButton		downloadHigh;

	private SettingsButton		downloadSuperHigh;

	/**
	 * 比特率记录值
	 */
	private SharedPreferences	sp	= AppContextHolder.getSharedPreferences(Context.MODE_PRIVATE);

	/**
	 * Plain explicit intent with no extras.
	 */
	public static Intent intentFor(Context c) {
		Intent intent = new Intent(c, SelectAudioQualityActivity.class);
		return intent;
	}

	/**
	 * No selection is drawn here because onResume does it, so each return to the screen re-reads
	 * the stored choices.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_audio_quality, false);

		// init views
		initViews();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();

		refreshSelection();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	/**
	 * Finds the eight buttons, sets their height, titles and descriptions, and routes all of their
	 * clicks to onButtonClick.
	 */
	private void initViews() {
		// header
		header = (Header) findViewById(R.id.header);

		// main
		onlineDefault = SettingsButton.findSettingsButton(this, R.id.settings_online_audio_quality_default, SettingsBtnType.NORMAL_BUTTON);
		onlineLow = SettingsButton.findSettingsButton(this, R.id.settings_online_audio_quality_low, SettingsBtnType.NORMAL_BUTTON);
		onlineHigh = SettingsButton.findSettingsButton(this, R.id.settings_online_audio_quality_high, SettingsBtnType.NORMAL_BUTTON);
		onlineSuperHigh = SettingsButton.findSettingsButton(this, R.id.settings_online_audio_quality_super, SettingsBtnType.NORMAL_BUTTON);

		downloadDefault = SettingsButton.findSettingsButton(this, R.id.settings_download_audio_quality_default, SettingsBtnType.NORMAL_BUTTON);
		downloadLow = SettingsButton.findSettingsButton(this, R.id.settings_download_audio_quality_low, SettingsBtnType.NORMAL_BUTTON);
		downloadHigh = SettingsButton.findSettingsButton(this, R.id.settings_download_audio_quality_high, SettingsBtnType.NORMAL_BUTTON);
		downloadSuperHigh = SettingsButton.findSettingsButton(this, R.id.settings_download_audio_quality_super, SettingsBtnType.NORMAL_BUTTON);

		// Converts 72 dp to pixels for this device; every option row uses the same pixel value as
		// its minimum height.
		int buttonHeight = DensityUtils.dpToPx(this, 72.0F);

		onlineDefault.setMinimumHeight(buttonHeight);
		onlineLow.setMinimumHeight(buttonHeight);
		onlineHigh.setMinimumHeight(buttonHeight);
		onlineSuperHigh.setMinimumHeight(buttonHeight);

		downloadDefault.setMinimumHeight(buttonHeight);
		downloadLow.setMinimumHeight(buttonHeight);
		downloadHigh.setMinimumHeight(buttonHeight);
		downloadSuperHigh.setMinimumHeight(buttonHeight);

		onlineDefault.setButtonTitle(R.string.settings_online_audio_quality_default);
		onlineDefault.setButtonText(R.string.settings_online_audio_quality_default_msg);
		onlineLow.setButtonTitle(R.string.settings_online_audio_quality_low);
		onlineLow.setButtonText(R.string.settings_online_audio_quality_low_msg);
		onlineHigh.setButtonTitle(R.string.settings_online_audio_quality_high);
		onlineHigh.setButtonText(R.string.settings_online_audio_quality_high_msg);
		onlineSuperHigh.setButtonTitle(R.string.settings_online_audio_quality_super_high);
		onlineSuperHigh.setButtonText(R.string.settings_online_audio_quality_super_high_msg);

		downloadDefault.setButtonTitle(R.string.settings_download_audio_quality_default);
		downloadDefault.setButtonText(R.string.settings_download_audio_quality_default_msg);
		downloadLow.setButtonTitle(R.string.settings_download_audio_quality_low);
		downloadLow.setButtonText(R.string.settings_download_audio_quality_low_msg);
		downloadHigh.setButtonTitle(R.string.settings_download_audio_quality_high);
		downloadHigh.setButtonText(R.string.settings_download_audio_quality_high_msg);
		downloadSuperHigh.setButtonTitle(R.string.settings_download_audio_quality_super);
		downloadSuperHigh.setButtonText(R.string.settings_download_audio_quality_super_msg);

		header.setLeftButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// 注册事件
		onlineDefault.setOnButtonClickListener(this);
		onlineLow.setOnButtonClickListener(this);
		onlineHigh.setOnButtonClickListener(this);
		onlineSuperHigh.setOnButtonClickListener(this);

		downloadDefault.setOnButtonClickListener(this);
		downloadLow.setOnButtonClickListener(this);
		downloadHigh.setOnButtonClickListener(this);
		downloadSuperHigh.setOnButtonClickListener(this);
	}

	/**
	 * 初始化选中的比特率
	 */
	private void refreshSelection() {
		// Array order must match the stored indices, with default at 0, low at 1, high at 2 and
		// super at 3, in line with the values written in onButtonClick.
		updateButtonStyles(new SettingsButton[] { onlineDefault, onlineLow, onlineHigh, onlineSuperHigh }, KEY_ONLINE_AUDIO_QUALITY);
		updateButtonStyles(new SettingsButton[] { downloadDefault, downloadLow, downloadHigh, downloadSuperHigh }, KEY_DOWNLOAD_AUDIO_QUALITY);
	}

	/**
	 * 修改界面显示
	 */
	private void updateButtonStyles(SettingsButton[] buttonArray, String key) {
		// The default depends on the key, so with nothing stored the online high button and the
		// download default button are highlighted.
		int selection = 0;
		if (key.equals(KEY_ONLINE_AUDIO_QUALITY)) {
			selection = sp.getInt(key, 2);
		} else {
			selection = sp.getInt(key, 0);
		}

		// Every button is restyled, which clears the old highlight; a stored index outside 0–3,
		// such as 5, matches no position and leaves none selected.
		for (int i = 0; i < buttonArray.length; i++) {
			if (i == selection) {
				buttonArray[i].setButtonStyles(true);
			} else {
				buttonArray[i].setButtonStyles(false);
			}
		}
	}

	@Override
	public void onButtonClick(SettingsButton sender, IconFontTextView button) {
		// The sender's view id identifies which of the eight buttons was pressed.
		int tag = sender.getId();
		// Among the online ids, low is missing from this check, so it can be chosen while logged
		// out; download ids are never checked.
		if (!LzSession.getUserHelper().isLoggedIn()
				&& (tag == R.id.settings_online_audio_quality_default || tag == R.id.settings_online_audio_quality_high || tag == R.id.settings_online_audio_quality_super)) {
			LoginDialogManager.INSTANCE.showLoginDialogForActivity(this);
		} else {
			// Each branch commits the new index and then redraws only its own group from storage,
			// so the highlight follows the value just written.
			if (tag == R.id.settings_online_audio_quality_default) {
				sp.edit().putInt(KEY_ONLINE_AUDIO_QUALITY, 0).commit();
				updateButtonStyles(new SettingsButton[] { onlineDefault, onlineLow, onlineHigh, onlineSuperHigh }, KEY_ONLINE_AUDIO_QUALITY);
			} else if (tag == R.id.settings_online_audio_quality_low) {
				sp.edit().putInt(KEY_ONLINE_AUDIO_QUALITY, 1).commit();
				updateButtonStyles(new SettingsButton[] { onlineDefault, onlineLow, onlineHigh, onlineSuperHigh }, KEY_ONLINE_AUDIO_QUALITY);
			} else if (tag == R.id.settings_online_audio_quality_high) {
				sp.edit().putInt(KEY_ONLINE_AUDIO_QUALITY, 2).commit();
				updateButtonStyles(new SettingsButton[] { onlineDefault, onlineLow, onlineHigh, onlineSuperHigh }, KEY_ONLINE_AUDIO_QUALITY);
			} else if (tag == R.id.settings_online_audio_quality_super) {
				sp.edit().putInt(KEY_ONLINE_AUDIO_QUALITY, 3).commit();
				updateButtonStyles(new SettingsButton[] { onlineDefault, onlineLow, onlineHigh, onlineSuperHigh }, KEY_ONLINE_AUDIO_QUALITY);
			} else if (tag == R.id.settings_download_audio_quality_default) {
				sp.edit().putInt(KEY_DOWNLOAD_AUDIO_QUALITY, 0).commit();
				updateButtonStyles(new SettingsButton[] { downloadDefault, downloadLow, downloadHigh, downloadSuperHigh }, KEY_DOWNLOAD_AUDIO_QUALITY);
			} else if (tag == R.id.settings_download_audio_quality_low) {
				sp.edit().putInt(KEY_DOWNLOAD_AUDIO_QUALITY, 1).commit();
				updateButtonStyles(new SettingsButton[] { downloadDefault, downloadLow, downloadHigh, downloadSuperHigh }, KEY_DOWNLOAD_AUDIO_QUALITY);
			} else if (tag == R.id.settings_download_audio_quality_high) {
				sp.edit().putInt(KEY_DOWNLOAD_AUDIO_QUALITY, 2).commit();
				updateButtonStyles(new SettingsButton[] { downloadDefault, downloadLow, downloadHigh, downloadSuperHigh }, KEY_DOWNLOAD_AUDIO_QUALITY);
			} else if (tag == R.id.settings_download_audio_quality_super) {
				sp.edit().putInt(KEY_DOWNLOAD_AUDIO_QUALITY, 3).commit();
				updateButtonStyles(new SettingsButton[] { downloadDefault, downloadLow, downloadHigh, downloadSuperHigh }, KEY_DOWNLOAD_AUDIO_QUALITY);
			}
		}
	}

	/**
	 * Reports the key code to the instrumentation before the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * NBS
	 */
	public NBSTraceUnit _nbs_trace;
	/**
	 * The instrumentation begin and end calls wrap super.onRestart.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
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
