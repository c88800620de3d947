/*
 * Lets the user pick one of four sound console effects from an image gallery and turn a monitor
 * setting on or off, applying each choice live through SoundConsoleManager. The starting effect
 * arrives as an intent extra and is applied at once; the gallery then scrolls to it after a short
 * delay. Each page selection updates the title, the background, effectType and the manager's
 * effect. Confirm reports analytics, returns effectType to the caller with RESULT_OK and stores
 * it, while the close icon and the back key restore the default effect. The gallery position,
 * effectNames, imageResources and the effect switches all use the same indices 0 to 3.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.views.viewpagergallery.ViewPagerGallery;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LiveSoundConsoleActivity extends BaseActivity {

    /**
     * Intent extra key used both for the starting effect passed in and for the effect returned on
     * confirm.
     */
    public static final String CURRENT_SOUND_CONSOLE_EFFECT = "current_sound_console_effect";

    public NBSTraceUnit _nbs_trace;

    /**
     * Indexed by gallery position, so it must keep the same length and order as imageResources and
     * as the 0 to 3 cases in the switches.
     */
    private String[] effectNames = {"原声", "KTV", "演唱会", "小黄人"};
    @BindView(R.id.fl_listen_effect)
    FrameLayout mFlListenEffect;
    @BindView(R.id.sb_listen_effect)
    SwitchButton mSbListenEffect;
    @BindView(R.id.vpg_console)
    ViewPagerGallery mVpgConsole;
    @BindView(R.id.iftv_close)
    IconFontTextView mIftvClose;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    /**
     * Filled in initViews with four drawables, in the same order as effectNames.
     */
    private List<Integer> imageResources = new ArrayList<>();

    /**
     * Last gallery page reported as selected; it starts at 0 and only onPageSelected changes it,
     * and it picks the name shown in the confirm toast.
     */
    private int selectedIndex = 0;

    /**
     * Read once from the stored setting when the activity instance is created, then kept in step
     * with it on each tap of the monitor row.
     */
    private boolean monitorEnabled = EggStatUtils.isMonitorEnabled();

    /**
     * Current effect index: set from the intent in onCreate, replaced on every page selection, and
     * returned and stored on confirm.
     */
    private int effectType = 0;

    /**
     * The effect is passed as an int extra; a value outside 0 to 3 applies no effect in
     * scrollToCurrentEffect and logs no effect event on confirm.
     */
    public static Intent intentFor(Context context, int effectType) {
        IntentBuilder builder = new IntentBuilder(context, LiveSoundConsoleActivity.class);
        builder.put(CURRENT_SOUND_CONSOLE_EFFECT, effectType);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        setContentView(R.layout.activity_live_sound_console);
        // Falls back to 0 when the extra is missing; it must be read before initViews, because
        // scrollToCurrentEffect at the end of initViews uses it.
        effectType = getIntent().getIntExtra(CURRENT_SOUND_CONSOLE_EFFECT, 0);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /** The views are bound in initViews, once the layout is set. */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initViews() {
        // Fills the @BindView fields through LiveSoundConsoleActivity_ViewBinding; every listener
        // below depends on this running first.
        ButterKnife.bind(this);

        mIftvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing sets the default effect again before finishing, which drops whatever
                // effect a swipe applied.
                resetEffect();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The switch shows monitorEnabled.
        mSbListenEffect.setChecked(monitorEnabled);
        mFlListenEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The field is flipped first, then the switch, the manager and the stored setting
                // all receive the new value.
                monitorEnabled=!monitorEnabled;
                mSbListenEffect.setChecked(monitorEnabled);
                SoundConsoleManager.getInstance().setMonitor(monitorEnabled);
                EggStatUtils.setMonitorEnabled(monitorEnabled);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Logs one analytics event for the chosen effect; any other value logs none.
                switch (effectType) {
                    case 0:
                        UmsAgent.onEvent(LiveSoundConsoleActivity.this, "EVENT_LIVE_SOUNDCONSOLE_DEFAULT");
                        break;

                    case 1:
                        UmsAgent.onEvent(LiveSoundConsoleActivity.this, "EVENT_LIVE_SOUNDCONSOLE_KTV");

                        break;

                    case 2:
                        UmsAgent.onEvent(LiveSoundConsoleActivity.this, "EVENT_LIVE_SOUNDCONSOLE_CONCERT");
                        break;

                    case 3:
                        UmsAgent.onEvent(LiveSoundConsoleActivity.this, "EVENT_LIVE_SOUNDCONSOLE_MINION");
                        break;
                }

                // This event is reported from the field, which matches what was stored on the last
                // tap.
                UmsAgent.onEvent(LiveSoundConsoleActivity.this, monitorEnabled ? "EVENT_LIVE_SOUNDCONSOLE_USEMONITOR" : "EVENT_LIVE_SOUNDCONSOLE_CANCELMONITOR");
                // The effect name is placed between two string resources, and the name comes from
                // selectedIndex rather than effectType.
                Toast.makeText(LiveSoundConsoleActivity.this, getString(R.string.live_sound_console_switch_pre) + effectNames[selectedIndex] + getString(R.string.live_sound_console_switch_post), Toast.LENGTH_SHORT).show();
                // The caller gets effectType under the same extra key; the lines after finish
                // still run, because finish only asks for the activity to close.
                setResult(RESULT_OK, new Intent().putExtra(CURRENT_SOUND_CONSOLE_EFFECT, effectType));
                finish();

                EggStatUtils.setSoundConsoleEffect(effectType);

                NBSActionInstrumentation.onClickEventExit();
            }
        });

        imageResources.add(R.drawable.ic_live_sound_console_default);
        imageResources.add(R.drawable.ic_live_sound_console_ktv);
        imageResources.add(R.drawable.ic_live_sound_console_concert);
        imageResources.add(R.drawable.ic_live_sound_console_minion);

        // The background shows the first image until a page is selected.
        mIvBackground.setImageResource(imageResources.get(0));
        // The gallery receives the list in index order, so a page position maps straight to an
        // effect index.
        mVpgConsole.setImageResources(imageResources);
        mVpgConsole.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Position, title, background and effectType all take the same index, and then the
                // effect is applied live; position 0 goes through resetEffect, which sets the
                // Default type.
                selectedIndex = position;
                mTvTitle.setText(effectNames[selectedIndex]);
                mIvBackground.setImageResource(imageResources.get(position));

                effectType = position;

                switch (position) {
                    case 0:
                        resetEffect();
                        break;
                    case 1:
                        SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.KTV, null);
                        break;
                    case 2:
                        SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Concert, null);
                        break;
                    case 3:
                        SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Minion, null);
                        break;
                }

                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last, after the page listener has been attached.
        scrollToCurrentEffect();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also sets the default effect again, after the base handler has started closing the
        // page.
        resetEffect();
    }

    private void resetEffect() {
        SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Default, null);
    }

    /**
     * Applies the effect that matches effectType at once, then scrolls the gallery to it from a
     * background thread that waits about 200 ms and posts the scroll to the main thread.
     */
    private void scrollToCurrentEffect() {

        switch (effectType) {
            case 0:
                SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Default, null);
                break;
            case 1:
                SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.KTV, null);
                break;
            case 2:
                SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Concert, null);
                break;
            case 3:
                SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsole.LZSoundConsoleType.Minion, null);
                break;
        }

        // 稍后再把画廊滚动到当前音效
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the thread is interrupted, the stack trace is printed and the scroll is
                    // still posted.
                    sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppHandlers.mainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        // effectType is read when the runnable runs, so a page selected during the
                        // delay takes the place of the starting value.
                        mVpgConsole.setCurrentItem(effectType);
                    }
                });
            }
        }.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the closing transition on every path that calls finish: confirm, the close icon and
        // back.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
