/*
 * Shows a full-screen voice call with one jockey, driving button visibility, status text and
 * loudspeaker controls from callInfo state and from callOperator callbacks. onCreate starts a call
 * and turns the loudspeaker on only when callInfo reports the idle state 0. It then draws the
 * current state once through refreshViews and registers itself as listener, which onDestroy
 * removes again. Call-state UI changes go through setStatus, an integer code switch: 0x10 to 0x20
 * select the call phase and its text, 0x30/0x31 enable or dim the loudspeaker buttons, and
 * 0x32/0x33 pick which loudspeaker button shows. Text is animated either by a Timer cycling dots
 * while calling or by an ElapsedTimeJob showing mm:ss in a call, and starting either one cancels
 * both first.
 */
package com.dorvinia.cylavik.livebusiness.livetalk.views;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.listeners.live.CallInfo;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.livetalk.CallFactory;
import com.dorvinia.cylavik.livebusiness.livetalk.CallOperator;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the jockey id and exId from the launching Intent, the callOperator/callInfo pair obtained
 * from CallFactory, and the two text tickers, which are replaced rather than reused whenever a new
 * phase starts.
 */
@NBSInstrumented
public class LiveTalkActivity extends NeedLoginOrRegisterActivity implements CallOperator.OnCallStatusListener {
    /**
     * onCreate reads extras under these keys while intentFor writes the same literal strings, so
     * the two must stay equal.
     */
    public static final String INTENT_KEY_EX_ID = "ex_id";
    public static final String INTENT_KEY_JOCKEY_USER_ID = "jockey_user_id";
    public NBSTraceUnit _nbs_trace;

    private ImageView      backgroundImage;
    private UserIconHollowImageView jockeyImage;
    private TextView  jockeyName;
    private TextView  infoText;
    private View      hangupButtonLayout;
    private View      recallButtonLayout;
    private View      packupButtonLayout;
    private View      turnOffButtonLayout;
    private View      loudspeakerOnButtonLayout;
    private View      loudspeakerOffButtonLayout;

    /**
     * Defaults to 0 when the extra is missing; it is used only to look up the jockey in
     * UserStorage.
     */
    private long jockeyUserId;
    /**
     * Passed unchanged to operatorCall for the initial call and for every recall.
     */
    private String         exId;

    private CallOperator callOperator;
    private CallInfo     callInfo;

    /**
     * Drives the connecting dots; a cancelled java.util.Timer cannot schedule again, so phase 0x10
     * creates a fresh one each time.
     */
    private Timer           timer;
    /**
     * Counts call time; cancelElapsedTimeJob removes it from LiveJobManager but keeps the
     * reference.
     */
    private ElapsedTimeJob elapsedTimeJob;

    /**
     * 获得跳转Intent
     */
    public static Intent intentFor(Context context, long jockeyUserId, String exId) {
        // The extras are read back in onCreate, where a missing jockey id becomes 0 and a missing
        // exId becomes null.
        IntentBuilder intentBuilder = new IntentBuilder(context, LiveTalkActivity.class);
        intentBuilder.withExtra("jockey_user_id", jockeyUserId);
        intentBuilder.withExtra("ex_id", exId);
        return intentBuilder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with activityCreateEndIns at the end of this method; the instrumentation calls
        // bracket the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_talk);

        jockeyUserId = getIntent().getLongExtra(INTENT_KEY_JOCKEY_USER_ID, 0L);
        exId = getIntent().getStringExtra(INTENT_KEY_EX_ID);

        // initCallOperator runs before any view is bound, so it may start the call but must not
        // touch views; bindViews must precede setClickListeners, the animation and refreshViews,
        // which all dereference the bound views.
        initCallOperator();
        bindViews();
        setClickListeners();
        startBackgroundAnimation();
        refreshViews();
        // Registered after refreshViews has drawn the state read from callInfo, so later phase
        // changes arrive through the OnCallStatusListener methods below.
        callOperator.addOnCallStatusListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.background_image);
        jockeyImage = findViewById(R.id.jockey_image);
        jockeyName = findViewById(R.id.jockey_name);
        infoText = findViewById(R.id.info_text);
        hangupButtonLayout = findViewById(R.id.hangup_button_layout);
        recallButtonLayout = findViewById(R.id.recall_button_layout);
        packupButtonLayout = findViewById(R.id.packup_button_layout);
        turnOffButtonLayout = findViewById(R.id.turn_off_button_layout);
        loudspeakerOnButtonLayout = findViewById(R.id.loudspeaker_status_on_button_layout);
        loudspeakerOffButtonLayout = findViewById(R.id.loudspeaker_status_off_button_layout);
        // Fake bold makes the paint draw the info text heavier without switching to a bold
        // typeface.
        infoText.getPaint().setFakeBoldText(true);
    }

    private void initCallOperator() {
        // callInfo is only read for state, while callOperator carries out the actions.
        callInfo = CallFactory.getCallInfo(this);
        callOperator = CallFactory.getCallOperator(this);
        // 空闲状态时直接发起通话并打开扬声器
        if (callInfo.whatNow() == 0) {
            // Only idle state 0 starts a call; when callInfo reports calling or in call, this
            // screen just shows that state through refreshViews.
            callOperator.operatorCall(exId);
            callOperator.operatorLoudStatus(true);
        }
    }

    private void refreshViews() {
        // When no user is stored for jockeyUserId, the avatar and name keep their layout values.
        User user = UserStorage.getInstance().getUser(jockeyUserId);
        if (user != null) {
            jockeyImage.setUser(user);
            jockeyName.setText(user.name);
        }
        // Maps callInfo state to a phase code: 1 to calling (0x10), 2 to in call (0x11), 0 to idle
        // (0); any other value leaves the phase views untouched.
        switch (callInfo.whatNow()) {
            case 1: // '\001'
                setStatus(0x10);
                break;

            case 2: // '\002'
                setStatus(0x11);
                break;

            case 0: // '\0'
                setStatus(0);
                break;

            default:
                break;
        }
        // Speaker visibility and the enabled state are separate codes, so both calls are needed:
        // speaker on with a wired headset gives 0x32 (on button shown) and then 0x31 (both buttons
        // dimmed to 0.5 and disabled).
        setStatus(callInfo.isLoudOn() ? 0x32 : 0x33);
        setStatus(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn() ? 0x31 : 0x30);
    }

    private void setClickListeners() {
        // Hangup asks the operator to end the call and leaves the screen right away, without
        // waiting for a callback.
        hangupButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.callOperator.operatorHangup();
                LiveTalkActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Recall reuses exId and changes no buttons itself; the button changes come from the
        // status callbacks.
        recallButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.callOperator.operatorCall(LiveTalkActivity.this.exId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Pack-up leaves the screen without calling operatorHangup; turn-off below does the same,
        // and setStatus shows it only in the not-answered, closed and failed phases.
        packupButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        turnOffButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The visible on button means the speaker is on, so tapping it turns the speaker off and
        // swaps to the off button through 0x33; the next listener mirrors this.
        loudspeakerOnButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.callOperator.operatorLoudStatus(false);
                LiveTalkActivity.this.setStatus(0x33);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        loudspeakerOffButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LiveTalkActivity.this.callOperator.operatorLoudStatus(true);
                LiveTalkActivity.this.setStatus(0x32);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCalling() {
        setStatus(0x10);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        setStatus(audioManager.isWiredHeadsetOn() ? 0x31 : 0x30);
    }

    @Override
    public void onInCall() {
        setStatus(0x11);
    }

    @Override
    public void onCallEnd() {
        // Closing the screen leads to onDestroy, which stops both tickers and unregisters this
        // listener.
        finish();
    }

    @Override
    public void onNotAnswered() {
        // After a call ends without success the speaker buttons are dimmed and disabled with 0x31;
        // onLineClose and onCallFailed pair their phase code with it the same way.
        setStatus(0x13);
        setStatus(0x31);
    }

    @Override
    public void onLineClose(String toast) {
        // Line close maps to code 0x14 (20), whose fallback for an empty toast is the
        // jockey-closed-line text.
        setStatus(0x14, toast);
        setStatus(0x31);
    }

    @Override
    public void onCallFailed(String toast) {
        setStatus(0x20, toast);
        setStatus(0x31);
    }

    @Override
    public void onHeadsetStatusChanged(boolean headsetOn) {
        // Speaker buttons stay enabled only with no wired headset and a non-idle state: headset
        // off while calling (state 1) gives 0x30, headset off while idle gives 0x31.
        setStatus(headsetOn || callInfo.whatNow() == 0 ?
                    0x31 : 0x30);
    }

    /**
     * Shorthand for codes that show no passed text; only 0x14 and 0x20 read the toast.
     */
    private void setStatus(int status) {
        setStatus(status, null);
    }

    /**
     * Phase codes 0 and 0x10 to 0x20 set buttons and text, 0x30/0x31 set whether the speaker
     * buttons work, 0x32/0x33 pick which speaker button is visible, and unknown codes do nothing.
     */
    private void setStatus(int status, String toast) {
        switch (status) {
            // Idle hides recall, turn-off and the speaker-off button and stops the dots; the other
            // buttons keep their current visibility.
            case 0: // '\0'
                setRecallVisible(false);
                setLoudspeakerOffVisible(false);
                setTurnOffVisible(false);
                if (timer != null) {
                    timer.cancel();
                }
                break;

            case 16: // '\020'
                setHangupVisible(true);
                setRecallVisible(false);
                setPackupVisible(true);
                setTurnOffVisible(false);
                // Both tickers are stopped before the new Timer starts, so the old dots and the
                // elapsed time stop writing infoText.
                cancelElapsedTimeJob();
                if (timer != null) {
                    timer.cancel();
                }
                // After a 1 s delay the dots cycle from 1 to 6 with one step per second. dotIndex
                // is read and changed only on the timer thread, which picks the frame modulo 6.
                TimerTask timerTask = new TimerTask() {
                    private String connectingText = getString(R.string.live_talk_tips_connecting) + "\n";
                    private String[] dotFrames = {
                        connectingText + ".",
                                connectingText + "..",
                                connectingText + "...",
                                connectingText + "....",
                                connectingText + ".....",
                                connectingText + "......"
                    };
                    private int dotIndex = 0;

                    @Override
                    public void run() {
                        final String frame = dotFrames[dotIndex % 6];
                        // TimerTask runs on the Timer's background thread, so the TextView update
                        // is posted to the UI thread, with the frame captured as a final local.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveTalkActivity.this.infoText.setText(frame);
                            }
                        });
                        dotIndex++;
                    }
                };
                timer = new Timer();
                // First frame after 1000 ms, then one every 1000 ms, so infoText keeps its
                // previous text for the first second.
                timer.schedule(timerTask, 1000L, 1000L);
                break;

            case 17: // '\021'
                setHangupVisible(true);
                setRecallVisible(false);
                setPackupVisible(true);
                setTurnOffVisible(false);
                if (timer != null) {
                    timer.cancel();
                }
                cancelElapsedTimeJob();
                // The start time comes from callInfo, so the shown duration is measured from that
                // stored time and not from when this screen opened; the cancel above keeps a
                // single job registered.
                elapsedTimeJob = new com.dorvinia.cylavik.livebusiness.livetalk.views.LiveTalkActivity.ElapsedTimeJob(
                        this, callInfo.getLastTimeInCall());
                LiveJobManager.getInstance().addTask(elapsedTimeJob);
                break;

            // 0x13, 0x12, 0x14 and 0x20 all switch to the ended layout, with hangup and pack-up
            // hidden and recall and turn-off shown; they differ only in the text they set.
            case 19: // '\023'
                setHangupVisible(false);
                setRecallVisible(true);
                setPackupVisible(false);
                setTurnOffVisible(true);
                cancelElapsedTimeJob();
                if (timer != null) {
                    timer.cancel();
                }
                infoText.setText(R.string.live_talk_tips_not_answered);
                break;

            // 0x12 changes the buttons but leaves infoText as it was.
            case 18: // '\022'
                setHangupVisible(false);
                setRecallVisible(true);
                setPackupVisible(false);
                setTurnOffVisible(true);
                cancelElapsedTimeJob();
                if (timer != null) {
                    timer.cancel();
                }
                break;

            case 20: // '\024'
                setHangupVisible(false);
                setRecallVisible(true);
                setPackupVisible(false);
                setTurnOffVisible(true);
                cancelElapsedTimeJob();
                if (timer != null) {
                    timer.cancel();
                }
                // Null from setStatus(int) and an empty string both take the built-in fallback
                // text.
                if (StringUtils.isEmpty(toast)) {
                    infoText.setText(R.string.live_talk_tips_jockey_close_line);
                } else {
                    infoText.setText(toast);
                }
                break;

            case 32: // ' '
                setHangupVisible(false);
                setRecallVisible(true);
                setPackupVisible(false);
                setTurnOffVisible(true);
                cancelElapsedTimeJob();
                if (timer != null) {
                    timer.cancel();
                }
                if (StringUtils.isEmpty(toast)) {
                    infoText.setText(R.string.live_talk_tips_connect_failed);
                } else {
                    infoText.setText(toast);
                }
                break;

            // 0x30 and 0x31 change only the alpha and enabled state of both speaker buttons, not
            // which one is visible.
            case 48: // '0'
                setLoudspeakerEnabled(true);
                break;

            case 49: // '1'
                setLoudspeakerEnabled(false);
                break;

            case 50: // '2'
                setLoudspeakerOnVisible(true);
                setLoudspeakerOffVisible(false);
                break;

            case 51: // '3'
                setLoudspeakerOnVisible(false);
                setLoudspeakerOffVisible(true);
                break;

            default:
                break;
        }
    }

    private void startBackgroundAnimation() {
        // Delayed 300 ms so the views have been laid out, because getWidth returns 0 until layout.
        backgroundImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                View parentView = findViewById(R.id.parent_view);
                // Type 1 is Animation.RELATIVE_TO_SELF, so toX is a fraction of the image width: a
                // 1080 px parent and a 2160 px image give 0.5 - 0.9 = -0.4, sliding left by 864
                // px.
                TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1,
                        ((float) parentView.getWidth() / (float) backgroundImage.getWidth()) - 0.9F, 1, 0.0F, 1,
                        0.0F);
                animation.setDuration(30000L);
                // Mode 2 is Animation.REVERSE and count -1 is Animation.INFINITE, so the image
                // drifts back and forth, 30 s each way.
                animation.setRepeatMode(2);
                animation.setRepeatCount(-1);
                backgroundImage.startAnimation(animation);
            }
        }, 300L);
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons give up their space in the layout; the other
     * visibility helpers work the same way.
     */
    private void setHangupVisible(boolean visible) {
        if (visible) {
            hangupButtonLayout.setVisibility(View.VISIBLE);
        } else {
            hangupButtonLayout.setVisibility(View.GONE);
        }
    }

    private void setRecallVisible(boolean visible) {
        if (visible) {
            recallButtonLayout.setVisibility(View.VISIBLE);
        } else {
            recallButtonLayout.setVisibility(View.GONE);
        }
    }

    private void setLoudspeakerOnVisible(boolean visible) {
        if (visible) {
            loudspeakerOnButtonLayout.setVisibility(View.VISIBLE);
        } else {
            loudspeakerOnButtonLayout.setVisibility(View.GONE);
        }
    }

    private void setLoudspeakerOffVisible(boolean visible) {
        if (visible) {
            loudspeakerOffButtonLayout.setVisibility(View.VISIBLE);
        } else {
            loudspeakerOffButtonLayout.setVisibility(View.GONE);
        }
    }

    private void setLoudspeakerEnabled(boolean enabled) {
        // Disabled buttons are drawn at half opacity and ignore taps, so the speaker cannot be
        // toggled while a headset is plugged in or after the call has ended or failed.
        loudspeakerOnButtonLayout.setAlpha(enabled ? 1.0F : 0.5F);
        loudspeakerOffButtonLayout.setAlpha(enabled ? 1.0F : 0.5F);
        loudspeakerOnButtonLayout.setEnabled(enabled);
        loudspeakerOffButtonLayout.setEnabled(enabled);
    }

    private void setPackupVisible(boolean visible) {
        if (visible) {
            packupButtonLayout.setVisibility(View.VISIBLE);
        } else {
            packupButtonLayout.setVisibility(View.GONE);
        }
    }

    private void setTurnOffVisible(boolean visible) {
        if (visible) {
            turnOffButtonLayout.setVisibility(View.VISIBLE);
        } else {
            turnOffButtonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both tickers and drops this activity from callOperator's listeners.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        cancelElapsedTimeJob();
        callOperator.removeOnCallStatusListener(this);
    }

    private void cancelElapsedTimeJob() {
        // The null check covers screens that never reached the in-call phase; the field is not
        // cleared after removal.
        if (elapsedTimeJob != null) {
            LiveJobManager.getInstance().removeTask(elapsedTimeJob);
        }
    }

    private void setInfoText(String text) {
        // Lets the static ElapsedTimeJob write the text through the owner it receives in
        // runWithOwner.
        infoText.setText(text);
    }

    /**
     * 每秒刷新通话时长 (mm:ss)
     */
    private static class ElapsedTimeJob extends LiveJobManager.WeakRepeatTask<LiveTalkActivity> {
        private static long intervalSeconds = 1L;
        private DecimalFormat formatter;
        private long startTime;

        @Override
        public void runWithOwner(LiveTalkActivity t) {
            // Example: 3,725,000 ms elapsed gives minutes 62 % 60 = 2 and seconds 3725 % 60 = 5,
            // shown as 02:05, so whole hours are dropped.
            long elapsedTime = System.currentTimeMillis() - startTime;
            long minutes = (elapsedTime / 60000L) % 60;
            long seconds = (elapsedTime / 1000L) % 60;
            t.setInfoText((new StringBuilder()).append(formatter.format(minutes)).append(":").
                    append(formatter.format(seconds)).toString());
        }

        ElapsedTimeJob(LiveTalkActivity target, long startTime) {
            super(target, intervalSeconds, true, false);
            this.startTime = startTime;
            // Pattern #00 pads to at least two digits, so 5 becomes 05.
            formatter = new DecimalFormat("#00");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the instrumentation before normal handling and returns the result of
        // super unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode,event);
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
        // These lifecycle overrides only wrap the super calls with instrumentation hooks and add
        // no behaviour of their own.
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
