package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
                   LiveChatListItem.OnUserIconListener,
                   LiveBanModePresenter.ILiveBanModeView,
                   FansNotifyComponent.IView,
                   BaseGameEmotionsView.OnLiveEmotionClickListener,
                   LiveFunSeatComponent.IView,
                   ILiveRoomGameParentContainer {
    private final String logTag = "LiveStudioFragment " + this;

    private View anchorView3;
    public long sessionId = 0;
    private long joinTime;
    public long liveId;
    private RecommendLive recommendLive;
    private RecommendLive recommendLive2;

    public boolean isLiveStarted = false;
    private int funModeState = 0;
    private boolean hasShownGuide = false;

    private boolean isVisibleToUser = true;
    private boolean chatVisible = true;

    private LruCache<Long, CachedRunnable> callbackCache = new LruCache<>(5);
    private Lock cacheLock = new ReentrantLock();
    private SparseArray dataCache = new SparseArray<>();
    private AtomicInteger requestCounter = new AtomicInteger(0);

    public LiveConstraintLayout rootLayout;

    private ConstraintLayout chatLayout;

    private ValueAnimator bubbleAnimator;

    private LiveRoomGameContainerView gameContainerView;

    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;
    private TextView titleView;
    private IconFontTextView iconTextView;
    private ImageView backgroundImage;

    private FrameLayout frameContainer;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private PPTipView tipView;
    private Runnable hideTipRunnable;

    private FireWorkView fireWorkView;
    private volatile boolean animating;
    private View anchorView2 = null;

    private View rootView;

    private ViewGroup containerLayout;
    private View bottomView;
    private LivePKButton pkButton;
    private LinearLayout linearContainer;

    private LiveExitDialog exitDialog;

    private boolean emojiPanelShown = false;

    private long lastClickTime = 0L;

    private LiveJoinSeatGuideView joinSeatGuideView;
    private LiveInviteShareComponent inviteShareComponent;
    private PopupWindow popupWindow;

    /**
     * 弹幕消息展示
     */
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private LiveLizhiText.FireWorkListener fireWorkListener;

    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveCastScreenViewModel castScreenViewModel;

    private LiveDataPresenter dataPresenter;
    private CommonUserInfoViewModel userInfoViewModel;

    // 禁言功能模块
    private LiveBanModePresenter banModePresenter;

    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveChatContainerView chatContainer;

    private LiveInputComponent.IPresenter inputPresenter;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();

    // 投屏面板容器
    private View castScreenLayout;
    private boolean isRoomReady;
    private long lastReportTime;

    private long lastRecordTime = -1;

    // 淡出后从容器移除，动画结束前持有锁
    private synchronized void fadeOutAndRemoveView() {
        MethodTracer.i(114562);
        // The animating flag is set to true here and never reset in this method, so after the
        // first fade later calls do nothing.
        if (!animating) {
            // The lock is taken here and released only in onAnimationEnd, so it stays held for the
            // whole 300 ms fade; a second call while animating skips this block rather than
            // locking again.
            cacheLock.lock();
            animating = true;
            AnimatorSet animatorSet = new AnimatorSet();
            // Alpha steps 1.0 → 0.5 → 0.0, so the view is half faded at 150 ms of the 300 ms run.
            animatorSet.playTogether(ObjectAnimator.ofFloat(bottomView, "alpha", new float[]{1.0F, 0.5F, 0.0F}));
            DemotionUtil.checkDemotion();
            animatorSet.setDuration(300L).start();
            // The listener is added after start(); this still works because onAnimationEnd fires
            // on a later frame, not during start().
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(114336);
                    super.onAnimationEnd(animation);
                    // The bottom view is removed only if it is still a child of the container,
                    // because removeView on a view that is not there would do nothing useful and
                    // the loading indicator should stay as it is.
                    if (LiveStudioFragment.getContainerLayout(LiveStudioFragment.this)
                            .indexOfChild(LiveStudioFragment.getBottomView(LiveStudioFragment.this)) != -1) {
                        LiveStudioFragment.getContainerLayout(LiveStudioFragment.this)
                                .removeView(LiveStudioFragment.getBottomView(LiveStudioFragment.this));
                        if (LiveStudioFragment.getLoadingIndicator(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getLoadingIndicator(LiveStudioFragment.this).setVisibility(View.GONE);
                        }
                    }
                    // Listeners are cleared before unlocking so the end callback cannot run twice
                    // for this set.
                    animatorSet.removeAllListeners();
                    // This unlock pairs with the lock taken in fadeOutAndRemoveView; it must run
                    // on every end, or later lock holders would wait forever.
                    LiveStudioFragment.getCacheLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(114336);
                }
            });
        }
        MethodTracer.o(114562);
    }

    private void showGiftUpdateTip(String tips, long time) {
        MethodTracer.i(114418);
        if (TextUtils.isEmpty(tips)) {
            MethodTracer.o(114418);
            return;
        }
        // The time is recorded even if the tip view later fails to inflate.
        this.lastRecordTime = time;
        Logz.tag("live_gift_panel_tag").i("\u6536\u5230\u793c\u7269\u66f4\u65b0\u63d0\u9192 tips:" + tips + " time:" + time);
        PPTipView currentTipView = this.tipView;
        if (currentTipView == null) {
            // The tip view is inflated lazily from a stub on first use; after inflation the stub
            // is gone, so later calls take the cached tipView branch.
            ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.view_stub_new_gift_update_guide);
            // A null stub means there is nothing to show the tip in, so the call returns without
            // showing anything.
            if (stub == null) {
                MethodTracer.o(114418);
                return;
            }
            // The listener is set before inflate() because it runs during inflate(); it assigns
            // tipView, so startTipAutoHide sees a non-null view.
            stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                MethodTracer.i(114631);
                (tipView = (PPTipView) inflatedView.findViewById(R.id.iv_new_gift_update_guide))
                        .setTipText(tips);
                tipView.setVisibility(View.VISIBLE);
                startTipAutoHide();
                MethodTracer.o(114631);
            });
            stub.inflate();
        } else {
            currentTipView.setTipText(tips);
            this.tipView.setVisibility(View.VISIBLE);
            startTipAutoHide();
        }
        MethodTracer.o(114418);
    }

    private void performJoinSeatGuideClick() {
        MethodTracer.i(114597);
        // Only a visible guide is clicked, so hidden guides never trigger their click action.
        if (joinSeatGuideView != null && joinSeatGuideView.getVisibility() == View.VISIBLE) {
            joinSeatGuideView.performClick();
        }
        MethodTracer.o(114597);
    }

    // 提示上移入场，7 秒后隐藏
    private void startTipAutoHide() {
        MethodTracer.i(114419);
        PPTipView currentTipView = this.tipView;
        if (currentTipView != null) {
            // The tip rises 10 dp into place over 300 ms, starting 2 s after this call, so it
            // settles about 2.3 s in.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(currentTipView, "translationY",
                    new float[]{ViewUtils.dpToPx(10.0F), 0.0F});
            translationAnimator.setDuration(300L);
            translationAnimator.setInterpolator(new LinearInterpolator());
            translationAnimator.setStartDelay(2000L);
            translationAnimator.start();
            // One runnable is reused so removeCallbacks can cancel a pending hide; a new lambda
            // each time would leave earlier hides queued.
            if (hideTipRunnable == null) {
                hideTipRunnable = () -> {
                    MethodTracer.i(114630);
                    View tip = tipView;
                    if (tip != null) {
                        tip.setVisibility(View.GONE);
                    }
                    MethodTracer.o(114630);
                };
            }
            // Cancelling first restarts the 7 s countdown on each new tip, so a tip shown at 5 s
            // hides at 12 s, not 7 s.
            this.tipView.removeCallbacks(hideTipRunnable);
            this.tipView.postDelayed(hideTipRunnable, 7000L);
        }
        MethodTracer.o(114419);
    }

    private void initBanModePresenter() {
        MethodTracer.i(114444);
        // Creating the presenter once keeps repeated calls from attaching more than one presenter
        // to this view.
        if (banModePresenter == null) {
            (banModePresenter = new LiveBanModePresenter()).attachView(this);
        }
        MethodTracer.o(114444);
    }

    private void initCastScreenPanelFragment(LiveCastScreenInfo info) {
        MethodTracer.i(114488);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int containerId = R.id.flCastScreenContainer;
        Fragment fragment = childFragmentManager.findFragmentById(containerId);
        // When no fragment is in the container yet, one is added; when a panel already exists, it
        // is given the new info instead of being replaced.
        if (fragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            // A non-null castScreenLayout means the stub was already inflated, so the panel can be
            // placed without inflating again.
            if (castScreenLayout != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenLayout.setVisibility(View.VISIBLE);
                transaction.replace(containerId, LiveCastScreenPanelFragment.newInstance(info))
                        .commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.live_view_stub_cast_screen);
                // The transaction is committed only once the stub's views exist, because the
                // container id lives inside the inflated layout.
                stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                    MethodTracer.i(114627);
                    // The stub itself is stored as castScreenLayout, and that later marks the stub
                    // as already inflated.
                    castScreenLayout = inflatedStub;
                    transaction.replace(R.id.flCastScreenContainer,
                            LiveCastScreenPanelFragment.newInstance(info)).commitAllowingStateLoss();
                    MethodTracer.o(114627);
                });
                stub.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            ((LiveCastScreenPanelFragment) fragment).updateCastScreenInfo(info);
        }
        MethodTracer.o(114488);
    }

    private void showExitDialog(BaseActivity activity, String content, String subContent) {
        MethodTracer.i(114408);
        LiveExitDialog currentDialog = exitDialog;
        // The dialog is built once and reused; later calls only update its text before showing it
        // again.
        if (currentDialog == null) {
            (exitDialog = new LiveExitDialog(getContext(),
                    getResources().getString(R.string.live_exit_title), content, subContent,
                    getResources().getString(R.string.live_exit_confirm),
                    new LiveExitDialog.OnClickListener() {
                @Override
                public void onCancelClick(View view, boolean followChecked) {
                    MethodTracer.i(114355);
                    if (LiveFollowGuideManager.getInstance().isFollowGuideEnabled() && followChecked) {
                        LiveStudioFragment.reportFollowGuide(LiveStudioFragment.this, true, false, false);
                        if (LoginUserInfoUtil.isLogin()) {
                            LiveStudioFragment.exitWithFollow(LiveStudioFragment.this, activity, true);
                        }
                    } else {
                        MiniGameFragment miniGameFragment = LiveStudioFragment.getMiniGameFragment(LiveStudioFragment.this);
                        // Without follow, cancel leaves the room only when the user is not on a
                        // seat, not applying for one, and not in a running mini game.
                        if (!FunModeManager.getInstance().isUserOnSeat(LiveStudioFragment.this.liveId)
                                && !FunModeManager.getInstance().isUserApplyingSeat(LiveStudioFragment.this.liveId)
                                && (miniGameFragment == null || !miniGameFragment.isGamePlaying())) {
                            LiveStudioFragment.quitRoom(LiveStudioFragment.this, activity);
                        }
                    }
                    // The dialog is dismissed on every cancel path, even when the room is not
                    // left.
                    LiveStudioFragment.getExitDialog(LiveStudioFragment.this).dismiss();
                    MethodTracer.o(114355);
                }

                @Override
                public void onOkClick(View view, boolean followChecked) {
                    MethodTracer.i(114354);
                    if (LiveFollowGuideManager.getInstance().isFollowGuideEnabled() && followChecked) {
                        LiveStudioFragment.reportFollowGuide(LiveStudioFragment.this, true, true, false);
                        // With follow checked, exit happens only for logged-in users; the dialog
                        // still closes either way.
                        if (LoginUserInfoUtil.isLogin()) {
                            LiveStudioFragment.this.exitLiveRoom(activity, true, "LiveExitDialog");
                        }
                    } else {
                        LiveStudioFragment.this.exitLiveRoom(activity, false, "LiveExitDialog");
                    }
                    LiveStudioFragment.getExitDialog(LiveStudioFragment.this).dismiss();
                    MethodTracer.o(114354);
                }
            }, LiveFollowGuideManager.getInstance().isFollowGuideEnabled())).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MethodTracer.i(114356);
                    CobubEventUtils.reportLiveEvent(LiveStudioFragment.this.getContext(), "EVENT_LIVE_QUIT_CANCEL",
                            LiveStudioFragment.this.liveId);
                    MethodTracer.o(114356);
                }
            });
        } else {
            currentDialog.updateContent(content, subContent);
        }
        exitDialog.show();
        MethodTracer.o(114408);
    }

    private void refreshUserLevel() {
        MethodTracer.i(114374);
        if (LoginUserInfoUtil.isLogin()) {
            // funModeState is kept unchanged when the user is logged out.
            funModeState = LoginUserInfoUtil.getUserLevel();
        }
        MethodTracer.o(114374);
    }

    private void slideTopPanel(int baseSlideY, boolean showEmotionBoard) {
        MethodTracer.i(114502);
        // Without a root view there is no top panel to move, so the slide is skipped.
        if (rootView == null) {
            MethodTracer.o(114502);
            return;
        }
        ConstraintLayout mLayoutTopPanel = (ConstraintLayout) rootView.findViewById(R.id.live_layout_top_panel);
        // The animator runs from -baseSlideY up to 0, so the panels slide down from above into
        // their resting place.
        bubbleAnimator = ValueAnimator.ofInt(-baseSlideY, 0);
        bubbleAnimator.addUpdateListener(animation -> {
            MethodTracer.i(114624);
            int animatedValue = (Integer) animation.getAnimatedValue();
            setViewTranslationY(mLayoutTopPanel, animatedValue);
            setViewTranslationY(gameContainerView, animatedValue);
            setViewTranslationY(frameContainer, animatedValue);

            // 聊天区域随位移从 0.2 缩放到 1
            if (baseSlideY != 0) {
                // Scale follows the offset linearly. With baseSlideY 200, a value of -200 gives
                // 0.2, -100 gives 0.6, and 0 gives 1.0.
                float scaleY = (animatedValue + baseSlideY) * 0.8F / baseSlideY + 0.2F;
                if (chatLayout != null) {
                    chatLayout.setScaleY(scaleY);
                }
            }
            MethodTracer.o(114624);
        });
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(114314);
                super.onAnimationStart(animation);
                LiveStudioFragment.notifySlideStart(LiveStudioFragment.this);
                MethodTracer.o(114314);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(114315);
                super.onAnimationEnd(animation);
                if (LiveStudioFragment.getTipView(LiveStudioFragment.this) != null) {
                    LiveStudioFragment.getTipView(LiveStudioFragment.this).setVisibility(View.GONE);
                }
                if (LiveStudioFragment.getFragmentListener(LiveStudioFragment.this) != null) {
                    LiveStudioFragment.getFragmentListener(LiveStudioFragment.this).onChangeLiveStudioSlide(true);
                }
                LiveStudioFragment.invokeRescheduleHideGuide(LiveStudioFragment.this);
                MethodTracer.o(114315);
            }
        });

        bubbleAnimator.setInterpolator(new DecelerateInterpolator());
        // A zero duration still runs the start and end callbacks, so the end state and listeners
        // apply even without the emotion board.
        bubbleAnimator.setDuration(showEmotionBoard ? 300 : 0);
        bubbleAnimator.start();
        MethodTracer.o(114502);
    }

    private void bindPresenters() {
        MethodTracer.i(114483);
        // The comment view and presenter are built once, but the liveId is pushed on every call so
        // a room switch reaches them.
        if (commentView == null) {
            commentView = new LiveMainCommentView();

            commentView.setChatComponent(chatContainer, chatContainer.getPresenter());
        }
        chatContainer.setLiveId(liveId);
        commentView.setLiveId(liveId);
        danmuContainer.setLiveId(liveId);
        if (commentPresenter == null) {
            commentPresenter = new LiveMainCommentPresenter(commentView);
            commentPresenter.init(getContext());
            commentView.setPresenter(commentPresenter);
        }
        commentPresenter.updateLiveId(liveId);
        if (danmuPresenter == null) {
            // This presenter is created only once and keeps the first danmuContainer passed to it.
            danmuPresenter = new LiveDanmuPresenter(danmuContainer, null);
        }
        danmuPresenter.setLiveId(liveId);
        if (danmuListener == null) {
            danmuListener = new LiveDanmuContainer.ListenerAdapter() {
                @Override
                public void onUserHeadClick(LiveDanmu liveDanmu) {
                    MethodTracer.i(114306);
                    if (liveDanmu != null) {
                        if (LiveStudioFragment.getToolbarView(LiveStudioFragment.this) != null) {
                            SoftKeyboardUtil.hideKeyboard(
                                    LiveStudioFragment.getToolbarView(LiveStudioFragment.this).getEditText(), true);
                        }
                        LiveStudioFragment.invokeHandleUserClick(LiveStudioFragment.this, liveDanmu.mLiveUser);
                    }
                    if (liveDanmu != null && liveDanmu.mLiveUser != null) {
                        CobubEventUtils.reportDanmuUserClick(liveDanmu.mLiveUser.id);
                    }
                    MethodTracer.o(114306);
                }

                @Override
                public void onDanDismiss(int finishType, boolean killEntrance) {
                    MethodTracer.i(114305);
                    // The next danmu shows only when the dismissal did not also close the
                    // entrance.
                    if (!killEntrance && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).showNext();
                    }
                    MethodTracer.o(114305);
                }

                @Override
                public boolean isCacheEmpty() {
                    MethodTracer.i(114307);
                    // This call assumes danmuPresenter is set, since the listener is installed
                    // only after the presenter is created above.
                    boolean result = LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isCacheEmpty();
                    MethodTracer.o(114307);
                    return result;
                }
            };
            danmuContainer.setListener(danmuListener);
        }
        if (fireWorkListener == null) {
            fireWorkListener = new LiveLizhiText.FireWorkListener() {
                @Override
                public void onShowStarListener(int x, int y, @DrawableRes int res, boolean showEffect, int width,
                        int[] size, int[] iconPosition) {
                    MethodTracer.i(114309);
                    FireWorkView fireWorkView = LiveStudioFragment.getFireWorkView(LiveStudioFragment.this);
                    // The root's screen Y is read once while it is not yet positive and then
                    // cached, turning screen y into view-local y for the firework.
                    if (LiveStudioFragment.getScreenOffsetY(LiveStudioFragment.this) <= 0) {
                        int[] location = new int[2];
                        LiveStudioFragment.this.rootLayout.getLocationOnScreen(location);
                        LiveStudioFragment.setScreenOffsetY(LiveStudioFragment.this, location[1]);
                    }
                    // Compact mode ends the firework at 1.0 and normal mode at 2.0.
                    if (LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null
                            && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isCompactMode()) {
                        fireWorkView.setEndValue(1.0F);
                    } else {
                        fireWorkView.setEndValue(2.0F);
                    }
                    // Subtracting the offset maps screen coordinates into rootLayout's space; for
                    // example, y 900 with offset 72 draws at 828.
                    fireWorkView.showFireWork(x, y - LiveStudioFragment.getScreenOffsetY(LiveStudioFragment.this),
                            res, showEffect, width, size, iconPosition);
                    MethodTracer.o(114309);
                }
            };
            danmuContainer.setFireWorkListener(fireWorkListener);
        }
        // These run after the presenters and listeners are bound, so they can find them ready.
        initChatPlatformService();
        initConfigViewModel();
        MethodTracer.o(114483);
    }

    /**
     * The static accessors below let anonymous inner classes reach private members through an
     * explicit fragment reference.
     */
    static LiveRoomGameContainerView getGameContainerView(LiveStudioFragment fragment) {
        return fragment.gameContainerView;
    }

    static void invokeHandleRoomGameData(LiveStudioFragment fragment, ILiveRoomGameData data) {
        fragment.handleRoomGameData(data);
    }

    static ImageView getBackgroundImage(LiveStudioFragment fragment) {
        return fragment.backgroundImage;
    }

    static void invokeRescheduleHideGuide(LiveStudioFragment fragment) {
        fragment.rescheduleHideGuide();
    }

    static View getAnchorView2(LiveStudioFragment fragment) {
        return fragment.anchorView2;
    }

    static void invokeRefreshRoomLayout(LiveStudioFragment fragment) {
        fragment.refreshRoomLayout();
    }

    static Lock getCacheLock(LiveStudioFragment fragment) {
        return fragment.cacheLock;
    }

    static void invokeNoticeTextChanged(LiveStudioFragment fragment, String content) {
        fragment.onNoticeTextChanged(content);
    }

    static LiveIRoomInfoHeadRankView getHeadRankView(LiveStudioFragment fragment) {
        return fragment.headRankView;
    }

    static void invokeGuideTextChanged(LiveStudioFragment fragment, String content) {
        fragment.onGuideTextChanged(content);
    }
}
