/*
 * Shows a fun-mode live room's call controls: a call button whose text and colours follow a
 * numeric call state, and a mic toggle whose look and three staggered wave animations follow a mic
 * state. The host hands in a presenter with setPresenter; onLoadData then reads the room id from
 * the arguments and pulls the presenter's current call state into updateCallState. Clicks send
 * requests either to a GameOperationClient, when the shared FunModeManager reports a game running
 * in this room, or to the presenter. The callbacks write the result back through updateCallState
 * or updateMicState and reset flags kept on FunModeManager.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunStatistics;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.gameroom.models.GameOperationClient;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

public class LiveFunMicFragment extends BaseWrapperFragment {

    @BindView(R.id.ent_mode_wave_back)
    View mWaveBack;
    @BindView(R.id.ent_mode_wave_back1)
    View mWaveBack1;
    @BindView(R.id.ent_mode_wave_back2)
    View mWaveBack2;
    @BindView(R.id.client_call_micro_btn)
    ShapeTvTextView mCallBtn;
    @BindView(R.id.live_fun_mic_icon_mic)
    IconFontTextView mFunMicIcon;
    @BindView(R.id.live_fun_mic_text)
    TextView mFunMicText;
    @BindView(R.id.live_fun_mic_icon_mic_layout)
    LinearLayout mFunMicLayout;

    /**
     * Supplied through setPresenter; onLoadData and the mic toggle skip their presenter calls when
     * it is still null.
     */
    private MyLiveFunCallListComponent.IPresenter presenter;
    /**
     * Last value passed to updateCallState, starting at 0; it chooses the branch taken by both
     * click handlers, so it must be kept current by every request callback.
     */
    private int callState = 0;

    /**
     * Read in onLoadData from the "LIVE_ID" argument, defaulting to 0, and passed to the game
     * checks, game requests and statistics.
     */
    private long liveId;

    /**
     * Each wave view gets its own Animation instance so the three can start at different moments;
     * stopWaveAnimation sets all three back to null.
     */
    private Animation waveAnim = null;
    private Animation waveAnim1 = null;
    private Animation waveAnim2 = null;

    /**
     * Guards start and stop so that repeated updateMicState calls with the same look do not reload
     * or restart the waves.
     */
    private boolean waveAnimating = false;
    /**
     * Created lazily on the first game-mode request from either click path, and released in
     * onDestroyView.
     */
    private GameOperationClient gameOperationClient;
    private boolean operating = false;

    /**
     * The room id travels in the arguments bundle under "LIVE_ID", which onLoadData reads back, so
     * this is how the id reaches the fragment.
     */
    public static LiveFunMicFragment newInstance(long liveId) {
        LiveFunMicFragment fragment = new LiveFunMicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("LIVE_ID", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_live_fun_mic;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        Bundle arguments = getArguments();
        liveId = arguments.getLong("LIVE_ID", 0);
        // Without a presenter the button keeps the layout's default look until updateCallState is
        // called from outside.
        if (presenter != null) {
            updateCallState(presenter.getCallState());
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the waves first nulls the animations, so any delayed start Runnable still
        // pending finds null and does nothing.
        stopWaveAnimation();
        super.onDestroyView();
        if(gameOperationClient!=null){
            gameOperationClient.onDestroy();
        }
    }

    public void setPresenter(MyLiveFunCallListComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Dismisses the progress dialog first because this is where request callbacks end up; the mic
     * toggle is redrawn with the same number, so only call state 1 shows the open-mic look.
     * Example: state 2 with getCallIndex() 0 shows waiting position 1. A value outside 0 to 3,
     * such as 4, still redraws the mic but leaves the button text and colours as they were.
     */
    public void updateCallState(int callState) {
        dismissProgressDialog();
        this.callState = callState;

        updateMicState(this.callState);
        switch (callState) {
            case 0:
                mCallBtn.setText(R.string.live_fun_call_request_on_line);
                mCallBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mCallBtn.setNormalBackgroundColor(R.color.color_3dbeff);
                break;
            case 1://正在连麦
                mCallBtn.setText(R.string.live_fun_call_request_off_line);
                mCallBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                mCallBtn.setNormalBackgroundColor(R.color.color_f5f8fa);

                break;
            case 2://排队中
                // Only the queue case changes the level of the button's background drawable.
                mCallBtn.getBackground().setLevel(1);
                mCallBtn.setText(getString(R.string.live_fun_call_waiting, presenter.getCallIndex() + 1));
                mCallBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                mCallBtn.setNormalBackgroundColor(R.color.color_f5f8fa);
                break;
            case 3:
                mCallBtn.setText(R.string.live_fun_call_request_off_line);
                mCallBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                mCallBtn.setNormalBackgroundColor(R.color.color_f5f8fa);

                break;
            default:
                break;
        }


    }

    @OnClick({R.id.live_fun_mic_icon_mic_layout, R.id.live_fun_mic_icon_mic, R.id.live_fun_mic_text})
    @SuppressLint("WrongConstant")
    void onMicIconClick() {
        // Final so the callbacks can read it; any call state other than 1, including 0 and 2,
        // leads to 5, which is counted as an open-mic click.
        final int type;
        if (callState == 1) {//用户正在连麦中，点击关闭连麦
            // 关闭麦克风
            type = 4;
        } else {
            type = 5;
        }
        // Blocks a second mic toggle until the callback clears the flag; if no request is sent
        // (game mode off and presenter null), the flag is cleared at once.
        if (operating) {
            return;
        } else {
            operating = true;
        }
        // Both checks must hold to route to the game client; the game request code is 6 for type 4
        // and 5 for type 5.
        if (FunModeManager.getInstance().isPlayingGame() && FunModeManager.getInstance().isGameLive(liveId)) {
            if (gameOperationClient == null) {
                gameOperationClient = new GameOperationClient();
            }
            gameOperationClient.fetchPlayGameOpreation(liveId, type == 4 ? 6 : 5, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    operating = false;
                    // On success the shared manager records that the mic was operated, and the
                    // toggle shows state 3, the closed look, after closing, or state 1, the open
                    // look with waves, after opening. On false only the flag is cleared and the
                    // look stays as it was.
                    if (result) {
                        FunModeManager.getInstance().setMicOperated(true);
                        updateMicState(type == 4 ? 3 : 1);
                    }
                }
            });
        } else {
            if (presenter != null) {
                // Same result handling as the game path; statistics are sent only on this path,
                // right after the request goes out rather than after the reply.
                presenter.requestCallOperation(type, new BaseCallback<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        operating = false;
                        if (result) {
                            FunModeManager.getInstance().setMicOperated(true);
                            updateMicState(type == 4 ? 3 : 1);
                        }
                    }
                });
                if (type == 4) {
                    LiveFunStatistics.onCloseMicClick();
                } else {
                    LiveFunStatistics.onOpenMicClick();
                }
            } else {
                operating = false;
            }
        }
    }

    /**
     * Only 1 shows the open-mic look and starts the waves; every other value, such as 0, 2 or 3,
     * shows the closed look and stops them. Example: updateCallState(2) leaves the mic looking
     * closed.
     */
    public void updateMicState(int state) {
        if (state == 1) {
            mFunMicLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_live_fun_mic));
            mFunMicIcon.setText(R.string.ic_entmode_open_mic);
            mFunMicIcon.setTextColor(getResources().getColor(R.color.color_ffffff));
            mFunMicText.setText(R.string.live_fun_dialog_to_close_mic);
            mFunMicText.setTextColor(getResources().getColor(R.color.color_4c000000));
            startWaveAnimation();
        } else {
            mFunMicLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_f5f8fa_circle));
            mFunMicIcon.setText(R.string.ic_entmode_close_mic);
            mFunMicIcon.setTextColor(getResources().getColor(R.color.color_ffffff));
            mFunMicText.setText(R.string.live_fun_dialog_to_open_mic);
            mFunMicText.setTextColor(getResources().getColor(R.color.black_50));
            stopWaveAnimation();
        }
    }

    /**
     * States 0 and 4 send operation 1 behind a progress dialog; a true result moves the state to 2
     * and false back to 0, and in both cases the presenter is asked to poll the waiting users.
     * Every other state asks for confirmation before anything is sent.
     */
    @OnClick(R.id.client_call_micro_btn)
    void onCallMicroClick() {
           switch (callState) {
            case 0://未连麦
            case 4://连麦结束
                showProgressDialog("", true, null);
                LiveFunModeStats.onRequestCallClick(liveId);
                presenter.requestCallOperation(1, new BaseCallback<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        updateCallState(result ? 2 : 0);
                        if (presenter != null) {
                            presenter.requestLiveFunModeWaitingUsersPolling();
                        }
                    }
                });
                break;
            default://排队中，通话中取消排队、结束通话提示
                showCancelCallDialog(callState);
                break;
        }

    }

    /**
     * State 2 is treated as leaving the queue and any other state as ending the call, both for the
     * statistics sent at once and for the confirm text. The request itself goes out only from the
     * confirm Runnable.
     */
    private void showCancelCallDialog(final int state) {
        if (state == 2) {
            LiveCallStats.onCancelWaitingClick(getContext(), liveId);
            LiveFunModeStats.onCancelWaitingClick(liveId);
            LiveFunStatistics.onCancelWaitingClick(liveId);
        } else {
            LiveFunStatistics.onEndCallClick(liveId, SessionManager.getInstance().getSessionUid());
        }
        SafeDialog activityDialogHelper = new SafeDialog(getBaseActivity(), CommonDialog.createConfirmDialog(getContext(), getString(R.string.warm_tips), getString(state == 2 ? R.string.live_fun_call_waiting_cancel_confirm : R.string.live_fun_call_off_line_confirm), getContext().getResources().getString(R.string.confirm), new Runnable() {
            @Override
            public void run() {
                showProgressDialog("", true, null);
                // The cancelling flag is set here; both callbacks clear it and also reset the
                // ending flag to false.
                FunModeManager.getInstance().setCallCancelling(true);
                if (FunModeManager.getInstance().isPlayingGame() && FunModeManager.getInstance().isGameLive(liveId)) {
                    if (gameOperationClient == null) {
                        gameOperationClient = new GameOperationClient();
                    }
                    // The game path always sends code 2 whatever state the dialog was opened for;
                    // only the end-call confirm statistic depends on the state.
                    gameOperationClient.fetchPlayGameOpreation(liveId, 2, new BaseCallback<Boolean>() {
                        @Override
                        public void onResponse(Boolean result) {
                            // On failure the screen redraws with the current callState, which
                            // dismisses the progress dialog shown above.
                            updateCallState(result ? 0 : callState);
                            FunModeManager.getInstance().setCallEnding(false);
                            FunModeManager.getInstance().setCallCancelling(false);
                        }
                    });
                    if (state != 2) {
                        LiveFunStatistics.onEndCallConfirm(liveId, false);
                    }
                } else {
                    // Example: state 1 or 3 sends 3, and state 2 sends 2.
                    final int operationType = state != 2 ? 3 : 2;
                    presenter.requestCallOperation(operationType, new BaseCallback<Boolean>() {
                        @Override
                        public void onResponse(Boolean result) {
                            updateCallState(result ? 0 : callState);
                            FunModeManager.getInstance().setCallEnding(false);
                            FunModeManager.getInstance().setCallCancelling(false);
                            // Only a successful end-call closes the activity, and only when the
                            // manager asks for it and the fragment is still attached.
                            if (result && operationType == 3) {
                                if(FunModeManager.getInstance().isFinishAfterCallEnd() &&  getActivity()!=null){
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                }
            }
        }));
        activityDialogHelper.showSafely();
    }

    /**
     * Shows the three wave views, gives each a fresh copy of the same scale animation and starts
     * them 0, 300 and 600 ms apart so they run one after another.
     */
    public void startWaveAnimation() {
        if (!waveAnimating) {
            mWaveBack.setVisibility(View.VISIBLE);
            mWaveBack1.setVisibility(View.VISIBLE);
            mWaveBack2.setVisibility(View.VISIBLE);

            waveAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
            waveAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
            waveAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);

            mWaveBack.setAnimation(waveAnim);
            mWaveBack1.setAnimation(waveAnim1);
            mWaveBack2.setAnimation(waveAnim2);

            waveAnim.startNow();
            mWaveBack1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null checks matter because stopWaveAnimation may clear the animation
                    // before the delay runs out.
                    if (waveAnim1 != null) {
                        waveAnim1.startNow();
                    }
                }
            }, 300);
            mWaveBack2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (waveAnim2 != null) {
                        waveAnim2.startNow();
                    }
                }
            }, 600);
            // Set at once, before the delayed starts run, so a second call inside that 600 ms
            // window does nothing.
            waveAnimating = true;
        }
    }

    /**
     * Cancels and drops each animation, hides the views and clears the animation from each; when
     * nothing is running it returns at once, so updateMicState and onDestroyView can both call it
     * without checking.
     */
    public void stopWaveAnimation() {
        if (waveAnimating) {
            if (waveAnim != null) {
                waveAnim.cancel();
                waveAnim = null;
            }
            if (waveAnim1 != null) {
                waveAnim1.cancel();
                waveAnim1 = null;
            }
            if (waveAnim2 != null) {
                waveAnim2.cancel();
                waveAnim2 = null;
            }
            waveAnimating = false;
            mWaveBack.setVisibility(View.GONE);
            mWaveBack1.setVisibility(View.GONE);
            mWaveBack2.setVisibility(View.GONE);
            mWaveBack.clearAnimation();
            mWaveBack1.clearAnimation();
            mWaveBack2.clearAnimation();
        }
    }
}
