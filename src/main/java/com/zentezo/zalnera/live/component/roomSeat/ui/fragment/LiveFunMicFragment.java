/*
 * Shows a guest's own mic controls in fun mode: a mic icon that turns the microphone on or off
 * while connected, and a call button that applies to join the mic queue, cancels a waiting
 * application or leaves the mic. Both controls send numbered operations through the presenter
 * passed to setPresenter. Each callback result is fed back into onCallStatusChanged or
 * updateMicView, which redraw the controls. setPresenter must be called before setupContent,
 * because that is where the starting state is read. While the mic is shown open, three wave views
 * pulse in a staggered ripple that starts and stops with the mic look.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.FragemntLiveFunMicBinding;

public class LiveFunMicFragment extends BaseFragment {

    private FragemntLiveFunMicBinding binding;
    private MyLiveFunCallListComponent.IPresenter presenter;
    /**
     * Call state: 0 idle, 1 connected, 2 waiting in the queue, 3 same leave-mic button as 1 but
     * the mic drawn closed, and 4 treated like 0 by the call button.
     */
    private int callState = 0;
    private long liveId;

    /**
     * Three copies of one animation are loaded, one per wave view, so each can start at its own
     * delay. They are null whenever the waves are stopped.
     */
    private Animation firstAnimation = null;
    private Animation secondAnimation = null;
    private Animation thirdAnimation = null;
    /**
     * Guards start and stop, so repeated redraws with the same look neither reload the animations
     * nor hide the views twice.
     */
    private boolean animating = false;
    private boolean requesting = false;

    /**
     * Turns the microphone on or off for a connected guest; while the werewolf game runs it is
     * blocked with a toast. Operation 4 is sent when callState is 1 and 5 otherwise. On success
     * only the icon is redrawn and callState is left as it was. For example, callState 1 gives
     * type 4, and success leads to updateMicView(3), the closed look.
     */
    private void requestMicOperation() {
        MethodTracer.i(18726);


        if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
            ShowUtils.showToastResIfValid(getContext(), R.string.live_werewolf_game_operation_mic_tips);
            MethodTracer.o(18726);
            return;
        }

        // 4: 关麦, 5: 开麦
        int type = callState == 1 ? 4 : 5;
        // The flag is cleared inside the response callback. If the presenter is null no request
        // is sent, so the flag is cleared at once.
        if (requesting) {
            MethodTracer.o(18726);
            return;
        }
        requesting = true;

        if (presenter != null)
            presenter.requestCallOperation(type, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    MethodTracer.i(18710);
                    // Cleared before the result check, so a failed request also lets the next tap
                    // through.
                    requesting = false;
                    if (!result) {
                        MethodTracer.o(18710);
                        return;
                    }
                    FunModeManager.getInstance().onVoiceFlagChanged(true);
                    //用户通话
                    updateMicView(type == 4 ? 3 : 1);
                    MethodTracer.o(18710);
                }
            });
        else
            requesting = false;
        MethodTracer.o(18726);
    }

    /**
     * Type 2 (waiting) confirms leaving the queue; any other state confirms leaving the mic. The
     * click event is reported when the dialog opens, before the user confirms. On confirm a
     * loading dialog is shown and operation 2 or 3 is sent.
     */
    private void showCancelCallDialog(final int type) {
        MethodTracer.i(18729);
        if (type == 2) {
            LiveCobubEventUtils.reportEntertainmentApplyCancel(getContext(), liveId);
            LiveCarouselRoomEventUtils.trackEntranceCancelClick(liveId);
        } else {
            LivePlayGameRoomEventUtil.reportGuestMicOffClick(liveId, LoginUserInfoUtil.getUserId());
        }

        SafeDialog dialog = new SafeDialog(getBaseActivity(),
                CommonDialog.createConfirmDialog(getContext(),
                        getString(R.string.warm_tips),
                        getString(type == 2 ? R.string.live_fun_call_waiting_cancel_confirm : R.string.live_fun_call_off_line_confirm),
                        getContext().getResources().getString(R.string.confirm),
                        new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(18716);
                                showDefaultLoadingDialog("", true, null);
                                // 2: 取消排队, 3: 下麦
                                int operateType = type == 2 ? 2
                                        : 3;
                                if (presenter != null)
                                    presenter.requestCallOperation(operateType, new BaseCallback<Boolean>() {
                                        @Override
                                        public void onResponse(Boolean result) {
                                            MethodTracer.i(18714);
                                            if (result)
                                                FunModeManager.getInstance().onPendingFlagChanged(true);
                                            // Success resets to 0. Failure passes the current
                                            // callState back, which still redraws the view and
                                            // closes the loading dialog.
                                            onCallStatusChanged(result ? 0 : callState);
                                            MethodTracer.o(18714);
                                        }
                                    });
                                MethodTracer.o(18716);
                            }
                        }));
        dialog.showSafely();
        MethodTracer.o(18729);
    }

    /**
     * The id is stored under "LIVE_ID", the same key onReadArguments reads, which falls back to 0.
     */
    public static LiveFunMicFragment newInstance(long liveId) {
        MethodTracer.i(18719);
        LiveFunMicFragment fragment = new LiveFunMicFragment();
        Bundle args = new Bundle();
        args.putLong("LIVE_ID", liveId);
        fragment.setArguments(args);
        MethodTracer.o(18719);
        return fragment;
    }

    /**
     * Only type 1 draws the open mic and starts the waves. Every other value draws the closed mic
     * and stops them, so a call state can be passed straight in.
     */
    public void updateMicView(int type) {
        MethodTracer.i(18727);


        if (type == 1) {
            binding.micIcon.setText(R.string.ic_entmode_open_mic);
            binding.micIcon.setTextColor(getResources().getColor(R.color.white_90));
            binding.micText.setText(R.string.live_fun_dialog_to_close_mic);
            startMicAnimations();
        } else {
            binding.micIcon.setText(R.string.ic_entmode_close_mic);
            binding.micIcon.setTextColor(getResources().getColor(R.color.white_60));
            binding.micText.setText(R.string.live_fun_dialog_to_open_mic);
            stopMicAnimations();
        }
        MethodTracer.o(18727);
    }

    public void setPresenter(MyLiveFunCallListComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing if the waves are already running. Otherwise the first animation starts at once,
     * the second after 300 ms and the third after 600 ms.
     */
    public void startMicAnimations() {
        MethodTracer.i(18730);
        if (animating) {
            MethodTracer.o(18730);
            return;
        }

        //显示动线
        binding.waveBackFirst.setVisibility(View.VISIBLE);
        binding.waveBackSecond.setVisibility(View.VISIBLE);
        binding.waveBackThird.setVisibility(View.VISIBLE);

        firstAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
        secondAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);
        thirdAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_team_war);

        binding.waveBackFirst.setAnimation(firstAnimation);
        binding.waveBackSecond.setAnimation(secondAnimation);
        binding.waveBackThird.setAnimation(thirdAnimation);

        firstAnimation.startNow();

        binding.waveBackSecond.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(18717);
                // Checked because stopMicAnimations may set the field to null before this delayed
                // post runs.
                if (secondAnimation != null)
                    secondAnimation.startNow();
                MethodTracer.o(18717);
            }
        }, 300);

        binding.waveBackThird.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(18718);
                if (thirdAnimation != null)
                    thirdAnimation.startNow();
                MethodTracer.o(18718);
            }
        }, 600);

        animating = true;
        MethodTracer.o(18730);
    }

    /**
     * Does nothing unless the waves are running. The null fields it leaves are what the delayed
     * starters check.
     */
    public void stopMicAnimations() {
        MethodTracer.i(18731);
        if (!animating) {
            MethodTracer.o(18731);
            return;
        }
        if (firstAnimation != null) {
            firstAnimation.cancel();
            firstAnimation = null;
        }
        if (secondAnimation != null) {
            secondAnimation.cancel();
            secondAnimation = null;
        }

        if (thirdAnimation != null) {
            thirdAnimation.cancel();
            thirdAnimation = null;
        }
        animating = false;

        //隐藏动线
        binding.waveBackFirst.setVisibility(View.GONE);
        binding.waveBackSecond.setVisibility(View.GONE);
        binding.waveBackThird.setVisibility(View.GONE);

        // Detaches the cancelled animations, so the next start attaches freshly loaded ones.
        binding.waveBackFirst.clearAnimation();
        binding.waveBackSecond.clearAnimation();
        binding.waveBackThird.clearAnimation();
        MethodTracer.o(18731);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_live_fun_mic;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18723);
        //初始化数据
        if (presenter != null) {
            // Without a presenter the layout's default look stays until onCallStatusChanged is
            // called.
            onCallStatusChanged(presenter.getCallState());
        }
        MethodTracer.o(18723);
    }

    @Override
    protected void initWidgets() {
        MethodTracer.i(18721);
        super.initWidgets();
        // One listener serves both the icon and its container, so a tap on either turns the mic on
        // or off.
        OnLizhiClickListener onClickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18708);
                requestMicOperation();
                MethodTracer.o(18708);
            }
        };
        binding.micIconLayout.setOnClickListener(onClickListener);
        binding.micIcon.setOnClickListener(onClickListener);
        binding.micButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18709);
                onCallButtonClick();
                MethodTracer.o(18709);
            }
        });
        MethodTracer.o(18721);
    }


    /**
     * Closes any loading dialog first: the apply and cancel requests open one, and their callbacks
     * end here. Then it stores the state, redraws the mic icon and restyles the button. State 4
     * and unknown values leave the button as it was.
     */
    public void onCallStatusChanged(int status) {
        MethodTracer.i(18725);
        dismissLoadingDialog();
        this.callState = status;

        updateMicView(status);

        switch (status) {
            case 1:
                //用户接通后状态
                binding.micButton.setText(R.string.live_fun_call_request_off_line);
                binding.micButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                binding.micButton.setNormalBackgroundColor(R.color.color_f5f8fa);
                break;
            case 2:
                //用户点击连麦 没有接通前的状态
                binding.micButton.getBackground().setLevel(1);
                // Shows getCallIndex() + 1 as the queue place; for example, index 0 displays as 1.
                binding.micButton.setText(getString(R.string.live_fun_call_waiting, presenter.getCallIndex() + 1));
                binding.micButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                binding.micButton.setNormalBackgroundColor(R.color.color_f5f8fa);
                break;
            case 3:
                binding.micButton.setText(R.string.live_fun_call_request_off_line);
                binding.micButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                binding.micButton.setNormalBackgroundColor(R.color.color_f5f8fa);
                break;
            case 0:
                //初始状态
                binding.micButton.setText(R.string.live_fun_call_request_on_line);
                binding.micButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.micButton.setNormalBackgroundColor(R.color.color_3dbeff);
                break;
            default:
                break;
        }
        MethodTracer.o(18725);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(18724);
        // Called before super, while the views in binding are still attached to the fragment.
        stopMicAnimations();
        super.onDestroyView();
        MethodTracer.o(18724);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(18720);
        // Assigned before the super call, so any base-class setup run from that call can already
        // use the views.
        binding = FragemntLiveFunMicBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
        MethodTracer.o(18720);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(18722);
        super.onReadArguments(arguments);
        liveId = getArguments().getLong("LIVE_ID", 0);
        MethodTracer.o(18722);
    }

    /**
     * From state 0 or 4 it sends operation 1 behind a loading dialog. Success moves the state to 2
     * and failure back to 0, and waiting-user polling is requested either way. In any other state
     * it opens the cancel dialog with callState as its type.
     */
    void onCallButtonClick() {
        MethodTracer.i(18728);
        if (callState == 0 || callState == 4) {
            showDefaultLoadingDialog("", true, null);
            LiveCarouselRoomEventUtils.trackEntranceApplyClick(liveId);
            // 1: 申请连麦
            presenter.requestCallOperation(1, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    MethodTracer.i(18712);
                    onCallStatusChanged(result ? 2 : 0);
                    if (presenter != null)
                        presenter.requestLiveFunModeWaitingUsersPolling();
                    MethodTracer.o(18712);
                }
            });
        } else {
            showCancelCallDialog(callState);
        }
        MethodTracer.o(18728);
    }
}
