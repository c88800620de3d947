package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGift.event.LiveUserRelationEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间界面
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {

    private CountDownTimer countDownTimer;
    private SafeDialog safeDialog;

    private ActivityMyLiveBinding binding;

    private boolean danmuColorOverridden = false;

    private RelativeLayout overlayLayout;
    private LiveIToobarRenderView toolbarRenderView;
    private ScreenTopMessageView screenTopMessageView;
    private LiveIRoomInfoHeadRankView headRankView;
    private View castScreenView;
    private LiveCastScreenViewModel castScreenViewModel;

    private boolean isFullScreenChat = false;
    private View rootView;

    protected LiveSvgaUserRelationLayout userRelationLayout;

    private LiveActivitiesManager activitiesManager;
    private LiveDanmuContainer danmuContainer;

    /**
     * Static, so it is shared by every instance of this activity and set by intentFor before any
     * instance exists.
     */
    public static long currentLiveId;
    /**
     * 当前的live id
     */
    public long mLiveId;

    private boolean isAudioMuted;


    private boolean isChatEnabled = true;

    /**
     * Runs on the main thread because it starts navigation from this activity. It does nothing
     * when the configured relation page address is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRelationEvent(LiveUserRelationEvent event) {
        MethodTracer.i(115151);
        // The target user id and a "gift" source tag are passed as parameters to the configured
        // page.
        String url = ModuleServiceUtil.HostService.module.getActionGroupData("userrelationproduct");
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = new HashMap<>();
            params.put("targetId", String.valueOf(event.getTargetId()));
            params.put("source", "gift");
            ActionJumpUtils.INSTANCE.jumpWithParams(this, url, params);
        }
        MethodTracer.o(115151);
    }

    private LiveMainCommentContract.IView commentView;
    private LiveWidgetPresenter widgetPresenter;

    /**
     * Forwards phone call states to the activity: IDLE when the call is hung up, OFFHOOK while it
     * is in progress, and RINGING for an incoming call.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            MethodTracer.i(114983);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 挂断
                    MyLiveStudioActivity.refreshOverlayFor(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 进行通话中
                    MyLiveStudioActivity.onCallOffHook(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃, 拨入电话时
                    MyLiveStudioActivity.onCallRinging(MyLiveStudioActivity.this);
                    break;
            }
            MethodTracer.o(114983);
        }
    }

    /**
     * Holds the activity only weakly, so a task that is still pending does not keep a finished
     * activity alive. onRun receives the target object, which runFor casts to the activity.
     */
    private static class DelayedActivityTask extends WeakRunnable {

        DelayedActivityTask(MyLiveStudioActivity myLiveStudioActivity) {
            super(myLiveStudioActivity);
        }

        @Override
        public void onRun(@NonNull Object target) {
            MethodTracer.i(114985);
            runFor((MyLiveStudioActivity) target);
            MethodTracer.o(114985);
        }

        public void runFor(@NonNull MyLiveStudioActivity myLiveStudioActivity) {
            MethodTracer.i(114984);
            MyLiveStudioActivity.runDelayedActivity(myLiveStudioActivity);
            MethodTracer.o(114984);
        }
    }

    /**
     * 播放音效
     */
    @Override
    public void playSound(String src) {
        MethodTracer.i(115009);
        PPLogUtil.logFormatted("[live effect] play src %s", src);
        // The sound is skipped when the effect fragment is not available.
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        if (fragment != null) {
            fragment.playEffectSound(src);
        }
        MethodTracer.o(115009);
    }

    /**
     * 恢复直播间背景
     */
    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(115115);
        resetLiveRoomBg();
        MethodTracer.o(115115);
    }

    public void showGameGuide() {
        MethodTracer.i(115012);
        binding.liveChatListView.addGameGuideMessage();
        MethodTracer.o(115012);
    }

    @Override
    public void setActivitiesWebViewVisible(boolean visible) {
        MethodTracer.i(115098);
        // The manager field is copied to a local before the null check, and only that copy is
        // used.
        LiveActivitiesManager manager = activitiesManager;
        if (manager != null) {
            manager.setWebViewVisible(visible);
        }
        MethodTracer.o(115098);
    }

    // 恢复聊天窗口高度
    public void recoverChatHeight() {
        MethodTracer.i(115097);
        LiveRoomLogServiceProvider.getInstance().i("recoverChatHeight");
        // Any running fade is cancelled first so that it does not keep acting on the chat views
        // while this layout is applied.
        cancelFadeAnimator();
        // The chat container goes back to sitting between the top panel and the toolbar. The
        // parent alignments set by mini-game mode are removed, so they no longer fight with these
        // rules.
        ViewGroup.LayoutParams params = binding.liveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.addRule(RelativeLayout.BELOW,
                    com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
            relativeLayoutParams.addRule(RelativeLayout.ABOVE,
                    com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar);
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.START_OF,
                    com.dorvinia.cylavik.livebusiness.R.id.live_h5_container);
            relativeLayoutParams.bottomMargin = 0;
            binding.liveChatContainer.setLayoutParams(relativeLayoutParams);
        }
        binding.liveChatExpandLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params2 = binding.liveChatListView.getLayoutParams();
        // A height of 0 dp is applied here, and normal mode is then switched back on for the chat
        // list.
        params2.height = ViewUtils.dp2px(0.0F);
        binding.liveChatListView.setLayoutParams(params2);
        binding.liveChatListView.setNormalMode(Boolean.TRUE);
        // Chat input is allowed again; mini-game mode turns it off.
        isChatEnabled = true;
        MethodTracer.o(115097);
    }

    /**
     * 动态修改聊天窗口的高度
     */
    public void updateLiveRoomLayout(boolean fullScreen) {
        MethodTracer.i(115161);
        // Mini-game mode sets its own chat layout, so requests from outside are ignored while it
        // is active.
        if (isMiniGameModeActive()) {
            MethodTracer.o(115161);
            return;
        }

        final boolean isEmojiShow =
                toolbarRenderView != null && toolbarRenderView.isEmojiPanelShow();
        // 无状态改变不做处理
        if (isFullScreenChat == (fullScreen || isEmojiShow)) {
            MethodTracer.o(115161);
            return;
        }
        // The flag is updated before the layout is applied, so a repeated call with the same
        // resulting state returns early and does not apply the layout again.
        isFullScreenChat = fullScreen || isEmojiShow;

        applyLayoutMode(fullScreen || isEmojiShow, true);
        MethodTracer.o(115161);
    }

    /**
     * 小游戏模式下的聊天窗口高度
     */
    public void updateMiniGameModeChatHeight() {
        MethodTracer.i(115096);
        LiveRoomLogServiceProvider.getInstance().i("updateMiniGameModeChatHeight");
        // Any running fade is cancelled before the mini-game layout is applied, for the same
        // reason as in recoverChatHeight.
        cancelFadeAnimator();
        ViewGroup.LayoutParams params = binding.liveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            // The rules tying the container to the top panel and the toolbar are removed, and it
            // is aligned to the parent top and bottom instead. The 56 dp bottom margin keeps it
            // clear of the bottom of the screen.
            relativeLayoutParams.removeRule(RelativeLayout.BELOW);
            relativeLayoutParams.removeRule(RelativeLayout.ABOVE);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayoutParams.addRule(RelativeLayout.START_OF,
                    com.dorvinia.cylavik.livebusiness.R.id.live_h5_container);
            relativeLayoutParams.bottomMargin = ViewUtils.dp2px(56.0F);
            binding.liveChatContainer.setLayoutParams(relativeLayoutParams);
        }
        binding.liveChatExpandLayout.setVisibility(View.VISIBLE);

        // This cast assumes the chat list has margin-capable layout params; other params would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params2 =
                (ViewGroup.MarginLayoutParams) binding.liveChatListView.getLayoutParams();
        // The list is collapsed to a 56 dp strip, and the expand bar is shown with its arrow
        // rotated 180 degrees.
        params2.height = ViewUtils.dp2px(56.0F);
        params2.topMargin = 0;
        binding.liveChatListView.setLayoutParams(params2);

        isChatEnabled = false;

        binding.liveChatExpandText.setText(getString(com.dorvinia.cylavik.livebusiness.R.string.live_chat_expand));
        binding.liveChatExpandArrow.setRotation(180.0F);
        binding.liveChatListView.setNormalMode(Boolean.FALSE);
        MethodTracer.o(115096);
    }

    /**
     * Left empty: nothing in this activity stores the presenter it is given.
     */
    @Override
    public void setPresenter(LiveDataComponent.ILiveDataPresenter presenter) {

    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(115077);
        Dialog dialog = CommonDialog.confirmDialog(this,
                getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.warm_tips),
                responseFansNotifyState.getEnableAlert(),
                getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(114950);
                        // The confirm action requests the notification for the current live id at
                        // the moment it is tapped, not at the moment the dialog was built.
                        MyLiveStudioActivity.getFansNotifyPresenter(MyLiveStudioActivity.this)
                                .requestSendFansNotify(mLiveId);
                        MethodTracer.o(114950);
                    }
                }, true);
        new SafeDialog(this, dialog).show();
        MethodTracer.o(115077);
    }

    @Override
    public void showCountDownDialog(boolean isSendSuccess,
            LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(115076);
        if (isSendSuccess) {
            Dialog dialog = CommonDialog.messageDialog(this, responseFansNotifyState.getDisableAlert(),
                    getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.iknow), null,
                    true);
            final TextView messageTextView = (TextView) dialog.findViewById(
                    com.dorvinia.cylavik.livebusiness.R.id.dialog_message);

            // The server count is in seconds and the timer works in milliseconds, ticking once per
            // second; a count of 90 gives a 90000 ms timer and the first tick shows about 90
            // seconds left.
            countDownTimer =
                    new CountDownTimer(responseFansNotifyState.getCountDown() * 1000, 1000L) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            MethodTracer.i(114948);
                            // The remaining milliseconds are truncated to whole seconds; 4999 ms
                            // shows as 4.
                            int leftSeconds = (int) (millisUntilFinished / 1000L);
                            messageTextView.setText(TimeTransUtils.INSTANCE.formatSeconds(leftSeconds));
                            MethodTracer.o(114948);
                        }

                        @Override
                        public void onFinish() {
                            MethodTracer.i(114949);
                            messageTextView.setText(getResources().getString(
                                    com.dorvinia.cylavik.livebusiness.R.string.time_format_str));
                            MethodTracer.o(114949);
                        }
                    };
            // A zero count hides the countdown text and never starts the timer, so onFinish never
            // replaces the message.
            if (responseFansNotifyState.getCountDown() == 0) {
                messageTextView.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            // The dialog is kept in a field so that a later failed send can show it again.
            safeDialog = new SafeDialog(this, dialog);
            safeDialog.show();
        } else {
            SafeDialog dialog = safeDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        MethodTracer.o(115076);
    }

    /**
     * 设置当前直播间可轻触点击区域，从js层获取
     *
     * @param areas 可轻触点击的区域数据
     */
    @Override
    public void setClickWidgetsAreas(List<WidgetArea> areas) {
        MethodTracer.i(115141);
        LiveRoomWidgetComponent.setWidgetAreas(areas);
        MethodTracer.o(115141);
    }

    /**
     * 设置当前直播间可左右滑动的区域，从js层获取
     *
     * @param areas 可左右滑动的区域数据
     */
    @Override
    public void setSlideWidgetsAreas(List<WidgetArea> areas) {
        MethodTracer.i(115142);
        LiveRoomWidgetComponent.setWidgetSlideAreas(areas);
        MethodTracer.o(115142);
    }


    public static Intent intentFor(Context c, long liveId, boolean shownShareView, boolean isSaveRecord, boolean isFromCrash) {
        MethodTracer.i(114988);
        IntentBuilder builder = new IntentBuilder(c,
                MyLiveStudioActivity.class);
        // A live id of zero or below sets no extras and leaves the static current id unchanged, so
        // the screen opens with none of these keys in its intent.
        if (liveId > 0L) {
            // The static id is set as soon as the intent is built, before the screen starts, and
            // stays set even if the intent is never used.
            MyLiveStudioActivity.currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            //分享弹窗开关
            builder.withExtra("key_shown_share_view", shownShareView);
            //是否保存录屏开关
            builder.withExtra("key_is_save_record", isSaveRecord);
            builder.withExtra("key_is_from_crash", isFromCrash);
        }
        Intent intent = builder.build();
        MethodTracer.o(114988);
        return intent;
    }

    /**
     * Same as the five-argument overload, plus the channel flag, which is only added when the live
     * id is positive.
     */
    public static Intent intentFor(Context c, long liveId, boolean shownShareView, boolean isSaveRecord, boolean isFromCrash, boolean isFromChannel) {
        MethodTracer.i(114989);
        IntentBuilder builder = new IntentBuilder(c,
                MyLiveStudioActivity.class);
        // Same rule as the other overload: a live id of zero or below sets no extras at all,
        // including the channel flag.
        if (liveId > 0L) {
            MyLiveStudioActivity.currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            //分享弹窗开关
            builder.withExtra("key_shown_share_view", shownShareView);
            //是否保存录屏开关
            builder.withExtra("key_is_save_record", isSaveRecord);
            builder.withExtra("key_is_from_crash", isFromCrash);

            builder.withExtra("key_is_from_channel", isFromChannel);
        }
        Intent intent = builder.build();
        MethodTracer.o(114989);
        return intent;
    }
}
