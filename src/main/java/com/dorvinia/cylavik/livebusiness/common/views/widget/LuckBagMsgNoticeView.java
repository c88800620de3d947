/*
 * Shows lucky-bag messages for the current live room as a banner, one message at a time, handed to
 * this view through startAnim, the IView entry point. init inflates the layout, binds the views,
 * creates LuckBagMsgNoticePresenter and starts its polling, and message lists from EventBus events
 * that match liveId go to presenter.receiveBagMsg. startAnim plays either a full-width SVGA
 * animation (type 1) or a text strip scrolled across the screen. When a display completes, the
 * view hides itself and posts presenter.onStepNext after hideDelay. The animating flag and
 * enterRoomStatus are exposed through the IView contract, and resetState and onDestory stop
 * playback and polling.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomFloat.event.LuckBagMsgNoticeEvent;
import com.zentezo.zalnera.live.service.roomFloat.contract.LuckBagMsgNoticeComponent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveSource;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LuckBagMsg;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SvgaExtraInfo;
import com.zentezo.zalnera.live.service.roomFloat.presenter.LuckBagMsgNoticePresenter;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.SvgaPlayManager;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户打开直播间的福袋数据流信息
 */
public class LuckBagMsgNoticeView extends HorizontalScrollView implements LuckBagMsgNoticeComponent.IView {

    /**
     * Moves the text banner's translationX; kept so resetState can strip its listeners and cancel
     * it.
     */
    private ObjectAnimator animator;
    /**
     * Message currently or last shown; the click listener reads its actionJson, sourceType and
     * type, so it stays set after the banner hides.
     */
    private LuckBagMsg bagInfo;
    /**
     * Pause in milliseconds between a banner hiding and presenter.onStepNext being posted.
     */
    private int hideDelay = 300;
    /**
     * Read only in init; sets the text banner's start offset and the SVGA view's width.
     */
    private int screenWidth;
    /**
     * True from startAnim or the text animation's start until the display ends or resetState runs;
     * returned by isAnimating.
     */
    private boolean animating = false;
    private LuckBagMsgNoticePresenter presenter;
    /**
     * Room id from setLiveId; while it is 0, EventBus events are ignored.
     */
    private long liveId;

    /**
     * enterRoomStatus value that advances the queue when received; resetState also forces it.
     */
    private static final int STATUS_ENTER_FINISH = 2;
    @BindView(R.id.bag_gift_msg_content)
    TextView bagGiftMsgContent;
    @BindView(R.id.bag_gift_svga)
    SVGAImageView bagGiftSvgaView;
    @BindView(R.id.bag_gift_content_layout)
    RelativeLayout bagGiftContentLayout;

    private int enterRoomStatus = 0;

    public LuckBagMsgNoticeView(Context context) {
        this(context, null);
    }

    public LuckBagMsgNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckBagMsgNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the layout must be inflated and bound before listeners are set on the bound
     * views, and the presenter must exist before setLiveId or any event handler uses it. The view
     * starts INVISIBLE, still taking layout space, until a message is shown.
     */
    @Override
    public void init() {
        inflate(getContext(), R.layout.layout_lucky_bag_message, this);
        ButterKnife.bind(this);
        presenter = new LuckBagMsgNoticePresenter(this);
        screenWidth = DensityUtils.getScreenWidth(getContext());
        presenter.startLiveBroadcastPolling();
        bagGiftMsgContent.setOnClickListener(clickListener);
        bagGiftSvgaView.setOnClickListener(clickListener);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Also forwards the id to the presenter, which init creates, so this works only after
     * construction.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        presenter.setLiveId(liveId);

    }

    /**
     * Consumes every touch without calling super, so the scroll view's own drag scrolling never
     * runs; child views still get the tap first, which is how the click listener fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Null is ignored. Type 1 selects the SVGA banner and any other type the scrolling text
     * banner; animating is set before either starts, so isAnimating already reports busy while the
     * SVGA is still loading.
     */
    @Override
    public void startAnim(LuckBagMsg luckBagMsg) {
        if (luckBagMsg != null) {
            bagInfo = luckBagMsg;
            if (luckBagMsg.type == 1) {
                animating = true;
                showSvgaBanner();
            } else {
                animating = false;
                showTextBanner();
            }
        }
    }

    /**
     * Full-width SVGA mode: the view is pinned at x = 0 with fillViewport so nothing scrolls, the
     * SVGA view is sized to screenWidth by 112 dp, and a link-report stat is posted for each
     * banner.
     */
    private void showSvgaBanner() {
        setVisibility(View.VISIBLE);
        bagGiftMsgContent.setVisibility(View.GONE);
        bagGiftSvgaView.setVisibility(View.VISIBLE);
        setFillViewport(true);
        setTranslationX(0);
        setLeft(0);
        setX(0);
        applyBannerMargins(0, 112);
        LiveCallStats.postEvent(getContext(), "EVENT_GIFT_BANNER_LINK_REPORT", LivePlayerHelper.getInstance().getLiveId());
        // With an empty SVGA url nothing plays, so the banner is hidden and the queue advances
        // past this message.
        if (!StringUtils.isEmpty(bagInfo.svgaUrl)) {
            // onFinish ends this display: it hides the view, clears animating and schedules the
            // next message.
            SvgaPlayManager.getInstance(getContext()).play(bagGiftSvgaView, bagInfo.svgaUrl, buildSvgaParams(bagInfo.svgaExtra), new SvgaPlayManager.OnSvgaPerformListener() {
                @Override
                public void onStart() {
                    Logger.debug("[svga comment]  onStart");
                    animating = true;
                }

                @Override
                public void onFinish() {
                    Logger.debug("[svga comment]  onFinish");
                    setVisibility(View.INVISIBLE);
                    animating = false;
                    LuckBagMsgNoticeView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.onStepNext();
                        }
                    }, hideDelay);
                }
            });
        } else {
            setVisibility(View.INVISIBLE);
            animating = false;
            LuckBagMsgNoticeView.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onStepNext();
                }
            }, hideDelay);
        }

    }

    private void showTextBanner() {
        setVisibility(View.VISIBLE);
        bagGiftMsgContent.setVisibility(View.VISIBLE);
        bagGiftSvgaView.setVisibility(View.GONE);
        // Text mode anchors the view to live_top_panel_container and starts it at x = screenWidth,
        // just past the right edge.
        applyLayoutParams();
        setFillViewport(false);
        setTranslationX(0);
        setLeft(0);
        setX(screenWidth);
        setBagContent(bagInfo);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // content report its full natural width; the same spec is used for height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        measure(widthMeasureSpec, widthMeasureSpec);
        Logger.debug("[live cgp] lucky bag msg translate:%d", getMeasuredWidth());
        // Linear move from screenWidth to minus the measured width, so the strip enters at the
        // right edge and leaves fully past the left. For example, width 1080 and content 600
        // travel 1680 px in 10 s, about 168 px per second, so longer text moves faster because the
        // duration is fixed.
        animator = ObjectAnimator
            .ofFloat(LuckBagMsgNoticeView.this, "translationX", screenWidth, -getMeasuredWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
                animating = false;
                LuckBagMsgNoticeView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onStepNext();
                    }
                }, hideDelay);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;

            }
        });
        animator.setDuration(10 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * A background url is loaded and turned into a nine-patch so the strip stretches around the
     * text. A failed load leaves the current background in place, and an empty url uses the
     * built-in barrage drawable.
     */
    private void setBagContent(LuckBagMsg luckBagMsg) {
        if (luckBagMsg != null) {
            bagGiftMsgContent.setText(luckBagMsg.content);
            if (!StringUtils.isEmpty(luckBagMsg.backgroundUrl)) {
                ImageLoaderHelper.ImageLoader.getInstance().load(luckBagMsg.backgroundUrl).into(new ImageLoadingListener() {
                    @Override
                    public void onResourceReady(String url, View view, Bitmap bm) {
                        NinePatchDrawable drawable = NinePathSupport.createDrawable(NinePathSupport.TYPE.LIVE_BARRAGE, getContext(), bm);
                        bagGiftMsgContent.setBackground(drawable);
                    }

                    @Override
                    public void onException(String url, View view, Exception e) {
                    }
                });
            } else {
                bagGiftMsgContent.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_luckmsg_danmu_barrage));
            }
        }
    }

    /**
     * Pins the view to the top of its parent: in LiveStudioActivity through ConstraintLayout
     * constraints (0 is the parent id), in MyLiveStudioActivity through ALIGN_PARENT_TOP; any
     * other host keeps its params. It then sizes the SVGA view to screenWidth by height dp with
     * topMargin dp above it, so (0, 112) gives 112 dp tall with no margin.
     */
    private void applyBannerMargins(int topMargin, int height) {
        if (getContext() instanceof LiveStudioActivity) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.topToTop = 0;
            setLayoutParams(layoutParams);

        } else if (getContext() instanceof MyLiveStudioActivity) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            setLayoutParams(layoutParams);
        }

        // The SVGA view's params must be RelativeLayout.LayoutParams or this cast throws; null
        // params skip the resize.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bagGiftSvgaView.getLayoutParams();
        if (lp != null) {
            lp.width = screenWidth;
            lp.height = DensityUtils.dpToPx(height);
            lp.topMargin = DensityUtils.dpToPx(topMargin);
            bagGiftSvgaView.setLayoutParams(lp);
        }

    }

    /**
     * Same host switch as applyBannerMargins, but anchors the view's top to
     * live_top_panel_container instead of the parent.
     */
    public void applyLayoutParams() {
        if (getContext() instanceof LiveStudioActivity) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.topToTop = R.id.live_top_panel_container;
            setLayoutParams(layoutParams);

        } else if (getContext() instanceof MyLiveStudioActivity) {
            RelativeLayout.LayoutParams fillLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            fillLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.live_top_panel_container);
            setLayoutParams(fillLayoutParams);
        }
    }


    /**
     * A blank extra string gives default options; otherwise SvgaExtraInfo parses it, and its text
     * and head are passed on with text size 22.
     */
    private SvgaPlayManager.SvgaPlayOptions buildSvgaParams(String msgExtra) {
        SvgaPlayManager.SvgaPlayOptions options = new SvgaPlayManager.SvgaPlayOptions();
        if (!StringUtils.isBlank(msgExtra)) {
            SvgaExtraInfo msgBean = new SvgaExtraInfo(msgExtra);
            options.setTextSize(22);
            options.setText(msgBean.text);
            options.setHead(msgBean.head);
        }
        return options;
    }


    /**
     * onStop and onResume forward the host's lifecycle to the presenter's stopAnim and
     * onResumAnim.
     */
    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.stopAnim();
        }
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResumAnim();
        }
    }


    @Override
    public boolean isAnimating() {
        return animating;
    }

    /**
     * The EventBus subscription follows window attachment, so events stop while the view is
     * detached; the isRegistered checks in the helpers avoid EventBus's error on double
     * registration.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventBus();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    /**
     * Delivered on the main thread. Lists reach the presenter only when both ids are non-zero and
     * equal, so messages for other rooms, or sent before setLiveId, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckBagMsgNoticeEvent(LuckBagMsgNoticeEvent event) {
        Logger.debug("直播间福袋通知 = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId != 0 && event.liveId != 0) {
            if (liveId == event.liveId) {
                if (presenter != null && event.bagMsgs != null) {
                    presenter.receiveBagMsg((List) event.bagMsgs);
                }
            }
        }
    }

    /**
     * Stores the status for a matching room, and a finished status advances the queue at once
     * through presenter.onStepNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomMsgNoticeEvent(EnterRoomNoticeEvent event) {
        Logger.debug("直播进房公告状态 = " + liveId + "event.mLiveId==" + event.liveId);
        if (liveId != 0 && event.liveId != 0) {
            if (liveId == event.liveId) {
                enterRoomStatus = event.status;
                if (enterRoomStatus == STATUS_ENTER_FINISH) {
                    presenter.onStepNext();
                }
            }
        }
    }

    @Override
    public int getEnterRoomStatus() {
        return enterRoomStatus;
    }

    /**
     * Stops the polling init started; detaching only unregisters EventBus and does not stop it.
     */
    @Override
    public void onDestory() {
        presenter.stopLiveBroadcastPolling();
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Listeners are removed before cancel because cancel reports onAnimationEnd, which would
     * otherwise hide the view and post onStepNext. enterRoomStatus is forced to finished and the
     * view is hidden, leaving it idle for the next message.
     */
    public void resetState() {
        if (presenter != null){
            presenter.clear();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (bagGiftSvgaView.a()) {
            bagGiftSvgaView.d();
        }
        enterRoomStatus = STATUS_ENTER_FINISH;
        animating = false;
        setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by the text and SVGA views; acts on whichever bagInfo was last shown.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug("lihbxxx onClick");
            if (bagInfo != null) {
                if (!StringUtils.isBlank(bagInfo.actionJson)) {
                    Logger.debug("lihbxxx action = %s", bagInfo.actionJson);
                    Action action;
                    try {
                        // If Action.parseJson returns null the tap does nothing; malformed JSON
                        // ends in the catch below, which logs it.
                        action = Action.parseJson(new JSONObject(bagInfo.actionJson), "");
                        if (action != null) {
                            // When the user is not broadcasting and the action targets another
                            // room, the current room id and the message's sourceType are stored as
                            // the live source before navigating.
                            if (!SoundConsoleManager.getInstance().isLiving()) {
                                if (liveId != action.id) {
                                    LiveSource liveFunMode = new LiveSource(liveId, bagInfo.sourceType);
                                    LivePlayerHelper.getInstance().setLiveSource(liveFunMode);
                                }
                            }
                            // type 16 opens a live room
                            if (action.type == 16) {
                                // Opening the room that is already playing only shows a toast.
                                if (action.id != LivePlayerHelper.getInstance().getLiveId()) {
                                    ModuleServiceUtil.HostService.module.action(action, getContext(), "");
                                } else {
                                    ToastUtils.showToast(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R.string.already_in_the_room));
                                }
                            } else {
                                ModuleServiceUtil.HostService.module.action(action, getContext(), "");
                            }
                            // The click stat is sent only for SVGA banners (type 1), matching the
                            // link report posted in showSvgaBanner.
                            if (bagInfo.type == 1) {
                                com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_GIFT_BANNER_LINK_CLICK");
                            }

                        }
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                }
            }
        }
    };


}
