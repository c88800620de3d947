/*
 * Activity that launches a program share from intent extras. The intent is either built by
 * intentForShareProgram or rebuilt by getIntentFromSharedPreferences from values that
 * saveShareProgramInfo stored earlier. onCreate passes a positive program id to
 * ShareLauncher.shareProgram and finishes otherwise. Share type 1 is the only type acted on. The
 * lifecycle overrides wrap their super calls with tracing instrumentation calls, and finish adds
 * an exit animation.
 */
package com.dorvinia.cylavik.common.managers.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.share.ShareLauncher;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class SharePopWindowActivity extends BaseActivity {

	/**
	 * The same key strings name both the intent extras and the shared preference entries.
	 */
	public  static final String KEY_SHARE_TYPE = "share_pop_window_share_type";
	public  static final String KEY_PROGRAM_ID = "share_pop_window_program_id";
	public  static final String KEY_SHOW_SHARE_INFO = "share_pop_window_show_share_info";
	public  static final String KEY_YXS_SHARE_POSTER_TEXT = "record_yxs_share_poster_text";
	public  static final String KEY_YXS_SHARE_POSTER_COVER = "record_yxs_share_poster_cover";
	public  static final String KEY_YXS_SHARE_PLAY_DURATION = "record_yxs_share_play_duration";
	public  static final String KEY_YXS_SHARE_VOICE_RECORD_TYPE = "record_yxs_share_voice_record_type";

	/**
	 * Trace unit field for the instrumentation; nothing in this class reads it.
	 */
	public NBSTraceUnit _nbs_trace;
	private long programId;
	private boolean showShareInfo;
	private int shareType;

	/**
	 * Share type 1 is always set. NEW_TASK is added when the context is not an Activity, because
	 * starting an activity from a non-activity context requires that flag.
	 */
	public static Intent intentForShareProgram(Context context, long programId, boolean showShareInfo) {
		IntentBuilder builder = new IntentBuilder(context, SharePopWindowActivity.class);

		builder.withExtra(KEY_SHARE_TYPE, 1);
		builder.withExtra(KEY_PROGRAM_ID, programId);
		builder.withExtra(KEY_SHOW_SHARE_INFO, showShareInfo);

		if (!(context instanceof Activity)) {
			builder.withFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return builder.build();
	}

	/**
	 * Returns null unless the stored type is 1 and the stored program id is positive. When nothing
	 * has been saved, the type reads as 0 and null is returned. showShareInfo defaults to true.
	 */
	public static Intent getIntentFromSharedPreferences(Context context) {
		SharedPreferences prefs = AppContextHolder.getSharedPreferences(Context.MODE_PRIVATE);
		int shareType = prefs.getInt(KEY_SHARE_TYPE, 0);
		Intent intent = null;
		// 1：分享节目
		if (shareType == 1) {
			if (prefs.getLong(KEY_PROGRAM_ID, 0) > 0) {
				intent = SharePopWindowActivity.intentForShareProgram(context, prefs.getLong(KEY_PROGRAM_ID, 0), prefs.getBoolean(KEY_SHOW_SHARE_INFO, true));
			}
		}
		return intent;
	}

	/**
	 * 保存需要分享节目的信息
	 * 
	 * @param showShareInfo
	 *            ，是否显示分享界面信息
	 */
	public static void saveShareProgramInfo(long programId, boolean showShareInfo) {
		// Mode 0 equals MODE_PRIVATE, so this reads the same preferences as
		// getIntentFromSharedPreferences.
		SharedPreferences prefs = AppContextHolder.getSharedPreferences(0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("share_pop_window_need_show", true);
		editor.putInt(KEY_SHARE_TYPE, 1);
		editor.putLong(KEY_PROGRAM_ID, programId);
		editor.putBoolean(KEY_SHOW_SHARE_INFO, showShareInfo);
		// The poster text, cover, play duration and record type entries are reset alongside each
		// program share.
		editor.putString(KEY_YXS_SHARE_POSTER_COVER, null);
		editor.putString(KEY_YXS_SHARE_POSTER_TEXT, null);
		editor.putLong(KEY_YXS_SHARE_PLAY_DURATION, 0);
		editor.putInt(KEY_YXS_SHARE_VOICE_RECORD_TYPE, 0);
		// commit writes synchronously, so a following getIntentFromSharedPreferences call sees
		// these values.
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// activityCreateEndIns is called before every early return, so the create trace is closed
		// on each exit path.
		if (intent == null) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}
		shareType = intent.getIntExtra(KEY_SHARE_TYPE, 0);
		if (shareType <= 0) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		switch (shareType) {
			case 1 :
				programId = getIntent().getLongExtra(KEY_PROGRAM_ID, 0);
				Logger.debug("mProgramId=%s", programId);
				showShareInfo = getIntent().getBooleanExtra(KEY_SHOW_SHARE_INFO, true);
				// A non-positive program id finishes the activity without sharing.
				if (programId > 0) {
					ShareLauncher.shareProgram(this, programId, showShareInfo);
				} else {
					finish();
				}
				break;
			// Positive types other than 1 leave the activity open without doing anything.
			default :
				break;
		}

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	/**
	 * The exit animation applies to every finish, including the early exits in onCreate.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.exit_toptobottom);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}

}
