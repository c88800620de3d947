/*
 * Shows a user's profile card over a live room and hosts the actions a viewer can take on that
 * user: follow, chat, @-mention, open the home page, send gifts, invite to the mic, and a
 * bottom-sheet menu for notes, reporting, managers and muting. preInit reads the target user, room
 * and radio ids from the intent, styles the window, registers for EventBus events and seeds the
 * menu list. initView binds views, and initData first shows cached name and avatar and then starts
 * the presenter and view-model requests. Results come back through the render callbacks of
 * UserCardComponent.IView and through LiveData observers. operateItems is the menu state that
 * several of these callbacks add to or remove from by numeric index code, and its order is the
 * order shown in the sheet.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomMember.ui.adapter.LiveUserSkillGiftAdapter;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveUserCardCobubUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent;
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager;
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomMember.bean.LiveUserSkill;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.UserCardComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.UserCardPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveUserSkillGiftViewModel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSing.burypoint.LiveRoomSingBuryPointUtils;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.ext.ViewExtKt;
import com.zalnera.base.utils.PPDialogUtils;
import com.zalnera.base.widgets.span.CustomTypefaceSpan;
import com.zalnera.common.bean.CommonCuteCompanionInfo;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.buriedPoint.CommonBuriedPointServiceProvider;
import com.zalnera.common.cobub.Cobuber;
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView;
import com.zalnera.common.cuteCompanion.viewmodel.CommonCuteCompanionViewModel;
import com.zalnera.common.events.UserNoteUpdateEvent;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.user.UserNoteManager;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.PPReportUtil;
import com.zalnera.common.utils.UserInfoErrorHandlerUtils;
import com.zalnera.common.views.AvatarFrameView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.CommonMedalLayout;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean;
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.LiveRxGetDBDataAdapter;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the view side of UserCardComponent; the presenter created in initData pushes each remote
 * result back through one of the render methods below, so the presenter must exist before any of
 * those methods can be triggered.
 */
public class UserCardActivity extends BaseActivity implements UserCardComponent.IView {
    ImageView singSheetIcon;
    private View giftPanelButton;
    private ViewStub cuteCompanionStub;
    private CommonCuteCompanionView cuteCompanionView;
    TextView roomOwnerLabel;
    ImageView avatarVipBackground;
    AvatarFrameView avatarFrame;
    View skillGiftTitleView;
    RecyclerView skillGiftRecyclerView;
    private long liveId = 0L; // 直播房间ID
    private long userId = 0L; // 用户ID
    private long radioId = 0; // 直播电台ID
    /**
     * Gift-wall jump action, filled only by renderGiftWallEntrance; until then it stays null and
     * tapping the gift wall sends tracking only.
     */
    @Nullable
    private String giftAction;
    ShapeableImageView avatarImage;
    DynamicGradientTextView nameText;
    TextView wavebandText;
    CommonMedalLayout medalLayout;
    TextView describeText;
    TextView subscribeButton;
    ImageView vipBackground;
    CommonEffectWalrusView decorationView;
    TextView manageButton;
    TextView chatButton;
    LinearLayout contentLayout;
    View giftWallEntrance;
    View giftContainer;
    TextView lightTitleText;
    ShapeTvTextView top1GiftCount;
    ImageView top1GiftIcon;
    ShapeTvTextView top2GiftCount;
    ImageView top2GiftIcon;
    ShapeTvTextView top3GiftCount;
    ImageView top3GiftIcon;
    ImageView collectionLevelIcon;
    TextView inviteOnMicButton;
    /**
     * Entry source read from the "whereForm" extra (0 when absent); it is used only when reporting
     * the card source in initData.
     */
    private int whereFrom = 0;
    private UserCardPresenter presenter;
    /**
     * Set once in preInit by comparing the shown user's id with the host id from LivePlayerHelper,
     * so it is true when the card belongs to the host; it is not updated if the host changes
     * later.
     */
    private boolean isJockey = false;//是否是当前直播间厅主
    /**
     * Raw list of PPOperateBottomSheetItemBean, hence the casts where items are read. Each item
     * carries an index code (1 note, 2 report, 3 set manager, 4 unset manager, 5 mute, 6 unmute),
     * and the list order is the menu order.
     */
    private List operateItems = new LinkedList<PPOperateBottomSheetItemBean>();

    private LiveUserSkillGiftViewModel skillGiftViewModel;
    private CommonCuteCompanionViewModel cuteCompanionViewModel;

    // 上次渲染的关注状态，-1 表示尚未渲染
    private int managerState = -1;

    /**
     * Resets the menu so it holds only the report entry (index 2). Later callbacks add the
     * manager, mute and note entries on top of this base.
     */
    private void initOperateItems() {
        if (operateItems == null) {
            operateItems = new LinkedList<PPOperateBottomSheetItemBean>();
        }
        operateItems.clear();
        // 举报
        operateItems.add(new PPOperateBottomSheetItemBean(getResources().getString(R.string.report), 2, 1));
    }

    /**
     * Removes any existing 3 and 4 entries before appending, so at most one manager entry exists
     * and it sits at the end; renderBtnBanned relies on that position. Example: isManagerUser true
     * gives the unset-manager text with index 4.
     */
    private void addManagerItem(boolean isManagerUser) {
        String cancelManager = getResources().getString(R.string.live_manager_unset_manager);
        String setManager = getResources().getString(R.string.live_manager_set_manager);
        String tag = isManagerUser ? cancelManager : setManager;
        removeOperateItems(3);
        removeOperateItems(4);
        // 3：任命管理员，4：取消管理员
        int index = isManagerUser ? 4 : 3;
        operateItems.add(new PPOperateBottomSheetItemBean(tag, index, 1));
    }


    /**
     * Counts above 9999 are shown in units of ten thousand with one decimal and a "w" suffix.
     * Example: 12345 becomes 1.2345f, formatted by "0.0" to "1.2", so the text is "x1.2w"; 9999
     * stays "x9999" and 10000 gives "x1.0w".
     */
    private String formatGiftCount(int count) {
        if (count > 9999) {
            return String.format("x%sw", new DecimalFormat("0.0").format(count / 10000f));
        } else {
            return String.format("x%s", count);
        }
    }

    /**
     * Fills one of the three top-gift slots and makes it visible; slots are hidden or shown only
     * through this call, so a slot with no gift keeps its layout visibility.
     */
    private void bindTopGift(ZalneRaBusiness.structPPSimpleGiftInfo topGift, ShapeTvTextView giftCount, ImageView giftIcon) {
        giftCount.setVisibility(View.VISIBLE);
        giftIcon.setVisibility(View.VISIBLE);
        giftCount.setText(formatGiftCount(topGift.getGiftAmount()));
        GlideUtils.INSTANCE.loadWithPlaceholders(this,
                topGift.getGiftCover(),
                giftIcon,
                0,
                0
        );
    }

    /**
     * True when the given id equals the host id currently held by LivePlayerHelper.
     */
    private boolean isJockeyUser(long current) {
        return LivePlayerHelper.getInstance().getHostId() == current;
    }

    /**
     * Convenience overload that passes 0 as the entry source.
     */
    public static Intent intentFor(Context context, long userId, long liveId, long radioId) {
        return intentFor(context, userId, liveId, radioId, 0);
    }


    /**
     * Must run after the gift button's visibility is set in initView. When the gift button is
     * shown only the gift label is reported; otherwise, for someone else's card, the @, follow and
     * chat labels are reported. On one's own card with the gift button hidden nothing is sent.
     */
    private void trackViewExposure() {
        if (giftPanelButton.getVisibility() == View.VISIBLE) {
            LiveBuriedPointServiceProvider.get().getUserCardModeBuriedPoint()
                    .trackButtonTap(liveId, "送礼", userId);
        } else if (!LoginUserInfoUtil.isCurrentUser(userId)) {
            LiveBuriedPointServiceProvider.get().getUserCardModeBuriedPoint()
                    .trackButtonTap(liveId, "@TA", userId);
            LiveBuriedPointServiceProvider.get().getUserCardModeBuriedPoint()
                    .trackButtonTap(liveId, "关注", userId);
            LiveBuriedPointServiceProvider.get().getUserCardModeBuriedPoint()
                    .trackButtonTap(liveId, "私信", userId);
        }
    }


    /**
     * Walks backward so removing an item does not shift the positions still to be checked; every
     * item with the code is removed, not just the first.
     */
    private void removeOperateItems(int index) {
        for (int i = operateItems.size() - 1; i >= 0; i--) {
            if (((PPOperateBottomSheetItemBean) operateItems.get(i)).getIndex() == index) {
                operateItems.remove(i);
            }
        }
    }

    /**
     * Restores the non-VIP look: hides both VIP backgrounds and puts back the 3 dp stroke and
     * padding that a successful VIP avatar load clears. contentLayout being non-null is used as
     * the sign that views are bound.
     */
    private void resetAvatarDecoration() {
        if (contentLayout != null) {
            vipBackground.setVisibility(View.GONE);
            avatarVipBackground.setVisibility(View.GONE);
            avatarImage.setStrokeWidth(ViewUtils.dpToPx(3.0F));
            avatarImage.setPadding(ViewUtils.dpToPx(3.0F), ViewUtils.dpToPx(3.0F), ViewUtils.dpToPx(3.0F), ViewUtils.dpToPx(3.0F));

            // Widget lookups are tried in the order 1002, 1001, 1003, and the first non-null
            // result wins.
            ChatRoomUserWidget dataWidget = AvatarWidgetManager.getInstance().findWidget(1002, userId);
            if (dataWidget == null) {
                dataWidget = AvatarWidgetManager.getInstance().findWidget(1001, userId);
            }
            if (dataWidget == null) {
                dataWidget = AvatarWidgetManager.getInstance().findWidget(1003, userId);
            }

            if (dataWidget != null && dataWidget.widget != null) {
                // The frame is applied only when the widget has either an effect or a thumbnail
                // URL; otherwise the frame keeps whatever it last showed.
                if (dataWidget.widget.materialEffectInfo != null || !TextUtils.isEmpty(dataWidget.widget.thumbUrl)) {
                    avatarFrame.applyAvatarWeight(dataWidget.widget);
                }
            }
        }
    }

    /**
     * Only the second value of the pair is used. A non-null info either inflates the stub on first
     * use or rebinds the existing view; a null info hides an already inflated view and otherwise
     * does nothing.
     */
    private void onCuteCompanionLoaded(Pair pair) {
        CommonCuteCompanionInfo cuteCompanionInfo = (CommonCuteCompanionInfo) pair.getSecond();
        if (cuteCompanionInfo != null) {
            //不空 显示
            if (cuteCompanionView == null) {
                // The listener is set before inflate() so it receives the inflated view;
                // cuteCompanionView is assigned inside it, which is what later sends calls to the
                // rebind branch.
                cuteCompanionStub.setOnInflateListener((inflateStub, inflatedView) -> {
                    onCuteCompanionInflated(cuteCompanionInfo, inflateStub, inflatedView);
                });
                cuteCompanionStub.inflate();
                // Sent right after the first inflation, so it is reported at most once per
                // successful inflation rather than on every data update.
                CommonBuriedPointServiceProvider.get().getCuteCompanionService().reportEntryClick("房间资料卡");
            } else {
                cuteCompanionView.bind(userId, cuteCompanionInfo);
            }
        } else {
            //空 隐藏
            if (cuteCompanionView != null) {
                cuteCompanionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracking is sent before the presenter check, so a tap is reported even when nothing else
     * happens. For a logged-in user the current follow state picks the action: code 1 follows
     * directly, while code 2 (unfollow) needs confirmation first. Logged-out users are sent to
     * login with request code 4098.
     */
    public void onFollowUser() {
        trackClick("关注");
        if (presenter != null) {
            if (LoginUserInfoUtil.isLoggedIn()) {
                //当前状态为未关注，则点击关注
                if (!UserUtil.isFollowedUser(userId)) {
                    presenter.requestFollowUser(1);
                    LiveCobubEventUtils.reportUserCardFollow(LivePlayerHelper.getInstance().getLiveId(), userId, 1);
                } else {
                    DialogExtKt.showCommonConfirmDialog(
                            UserCardActivity.this,
                            getString(R.string.cancel_follow),
                            getString(R.string.cancel_follow_msg),
                            () -> requestCancelFollow()
                    );
                }
            } else {
                ModuleServiceUtil.LoginService.loginModuleService
                        .loginEntranceForResult(this, 4098);
            }
        }
    }

    /**
     * Returns Unit because it serves as the Kotlin confirm callback of showCommonConfirmDialog.
     */
    private Unit requestCancelFollow() {
        presenter.requestFollowUser(2);
        return Unit.INSTANCE;
    }


    /**
     * Runs through MyTaskExecutor.postToMain from preInit, so it executes on a later main-thread
     * turn instead of inside preInit; the views it touches are bound in initView.
     */
    private void loadDeferredData() {
        initInviteOnMic();
        bindVipCard();
        setRoomOwnerLabelVisible(isJockey);
    }

    /**
     * The cast is guarded; if the stub inflates some other view type, cuteCompanionView stays null
     * and nothing is bound.
     */
    private void onCuteCompanionInflated(CommonCuteCompanionInfo cuteCompanionInfo, ViewStub inflateStub, View inflatedView) {
        if (inflatedView instanceof CommonCuteCompanionView) {
            cuteCompanionView = (CommonCuteCompanionView) inflatedView;
            cuteCompanionView.bind(userId, cuteCompanionInfo);
        }
    }

    /**
     * Builds "共点亮 N 礼物" with only N colored and set in the loaded typeface. The
     * TypefaceSpan(Typeface) constructor exists only from API 28 (P), so older devices use
     * CustomTypefaceSpan instead. A null typeface still leaves the color. Returns Unit for the
     * Kotlin font callback.
     */
    private Unit applyLightGiftTitle(String count, SpannableStringBuilder textBuilder, Typeface typeface) {
        SpannableString valueSpan = new SpannableString(count);
        int valueTextColor = ContextCompat.getColor(this, R.color.live_color_084A68);
        valueSpan.setSpan(new ForegroundColorSpan(valueTextColor), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typeface != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                valueSpan.setSpan(new CustomTypefaceSpan(typeface), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                valueSpan.setSpan(new TypefaceSpan(typeface), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textBuilder.append("共点亮 ").append(valueSpan).append(" 礼物");
        lightTitleText.setText(textBuilder);
        return Unit.INSTANCE;
    }

    /**
     * Each exit path closes the click trace opened by startTrace. The repeat-click key "btn_key_1"
     * is the same one the manage button checks.
     */
    private void onSingSheetClick(View view) {
        CobraClickReport.startTrace(view);
        if (!RepeatClickUtils.allowClick("btn_key_1")) {
            CobraClickReport.reportSafely(0);
            return;
        }
        ModuleServiceUtil.MusicService.musicModuleService.showSingSheetPreviewFragment(this, userId);
        LiveRoomSingBuryPointUtils.INSTANCE.trackSongListEntry(LivePlayerHelper.getInstance().getLiveId());
        CobraClickReport.reportSafely(0);
    }

    /**
     * The card is closed first, and the chosen gift product travels in LiveUserCardCloseEvent so
     * whoever listens can act on it.
     */
    private Unit onSkillGiftClick(LiveUserSkill userSkill) {
        finish();
        // A skill counts as discounted only when all three hold: a discount amount exists, it
        // differs from the coin amount, and the discount countdown time is later than the current
        // server time.
        boolean isDiscount = userSkill.getDiscountAmount() != null && userSkill.getDiscountAmount() != userSkill.getCoinAmount() && userSkill.getCountDown() > LaunchTimer.INSTANCE.getCurrentServerTime();
        LiveGiftProduct flyGiftProduct = userSkill.getLiveGiftProduct();
        LiveUserCardCobubUtils.trackSkillClick(liveId, userId, userSkill.getSkillTitle(), isDiscount);
        EventBus.getDefault().post(new LiveUserCardCloseEvent(userId, flyGiftProduct, LivePlayerHelper.getInstance().getLiveId()));
        return null;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        // Missing extras default to 0, so a card opened without ids works with user, live and
        // radio id 0.
        userId = getIntent().getLongExtra("userId", 0);
        liveId = getIntent().getLongExtra("liveId", 0);
        radioId = getIntent().getLongExtra("radioId", 0);
        // The key "whereForm" matches the one written in intentFor; changing one side alone makes
        // the source always 0.
        whereFrom = getIntent().getIntExtra("whereForm", 0);
        // Computed here, before the deferred data load reads it for the room-owner label and
        // before the home-page clicks read it.
        isJockey = isJockeyUser(userId);
        // 透明状态栏与导航栏
        Window window = getWindow();
        // Drops the translucent-bar flags and asks for a layout that extends under the status and
        // navigation bars. The window then draws the bar backgrounds itself, with a transparent
        // status bar and an opaque black navigation bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(0xFF000000);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Seeds operateItems before any presenter callback can add the manager or mute entries.
        initOperateItems();
        MyTaskExecutor.INSTANCE.postToMain(this::loadDeferredData);
    }

    /**
     * Shows the cached avatar and name at once, before the remote user info arrives; each is
     * applied only when the cached value is non-empty, and renderViewByLiveUser later overwrites
     * both.
     */
    private void loadUserInfo() {
        LiveUser localLiveUser = LiveUserCache.getInstance()
                .getCachedUser(userId);
        if (localLiveUser != null) {
            if (!TextUtils.isEmpty(localLiveUser.portrait)) {
                loadAvatar(localLiveUser.portrait);
            }
            if (!TextUtils.isEmpty(localLiveUser.name)) {
                bindName(localLiveUser.name, localLiveUser.nameTextConfig);
            }
        }
    }

    /**
     * Uses userId, which preInit has already read from the intent, to decide which self-only
     * controls to hide.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_card);
        avatarImage = findViewById(R.id.live_user_card_image);
        manageButton = findViewById(R.id.live_user_card_manage);
        nameText = findViewById(R.id.live_user_card_name);
        roomOwnerLabel = findViewById(R.id.live_user_card_room_owner_label);
        wavebandText = findViewById(R.id.live_user_card_wave);
        medalLayout = findViewById(R.id.live_user_card_userlevel);
        describeText = findViewById(R.id.live_user_card_describe);
        subscribeButton = findViewById(R.id.live_user_card_subscribe);
        chatButton = findViewById(R.id.live_user_card_chat);
        vipBackground = findViewById(R.id.live_user_card_bg_vip);
        decorationView = findViewById(R.id.live_user_card_decoration_bg);
        contentLayout = findViewById(R.id.live_user_card_content_layout);
        avatarVipBackground = findViewById(R.id.live_user_avatar_bg_vip);
        avatarFrame = findViewById(R.id.avatar_frame_view);
        giftWallEntrance = findViewById(R.id.btnUserInfoEnter);
        giftContainer = findViewById(R.id.giftContainer);
        lightTitleText = findViewById(R.id.tvLightTitle1);
        top1GiftCount = findViewById(R.id.tvTop1GiftCount);
        top1GiftIcon = findViewById(R.id.ivTop1GiftIcon);
        top2GiftCount = findViewById(R.id.tvTop2GiftCount);
        top2GiftIcon = findViewById(R.id.ivTop2GiftIcon);
        top3GiftCount = findViewById(R.id.tvTop3GiftCount);
        top3GiftIcon = findViewById(R.id.ivTop3GiftIcon);
        collectionLevelIcon = findViewById(R.id.ivCollectionLevel);
        inviteOnMicButton = findViewById(R.id.inviteOnMic);
        skillGiftTitleView = findViewById(R.id.tv_skill_gift_title);
        skillGiftRecyclerView = findViewById(R.id.rv_skill_gift);
        singSheetIcon = findViewById(R.id.ivSingSheet);
        giftPanelButton = findViewById(R.id.btnOpenGiftPanel);
        View bottomLayout = findViewById(R.id.llBottomLayout);
        cuteCompanionStub = findViewById(R.id.viewStubCuteCompanion);
        View giftCircleBg = findViewById(R.id.viewGiftCircleBg);

        // On one's own card the more-menu button and the whole bottom action bar are hidden.
        if (LoginUserInfoUtil.isCurrentUser(userId)) {
            manageButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        // The gift button is shown only when the live config enables the gift panel;
        // trackViewExposure below reads this visibility.
        if (LiveConfigDataManager.getInstance().isGiftPanelEnabled()) {
            giftPanelButton.setVisibility(View.VISIBLE);
            ViewExtKt.alphaWhenPressed(giftPanelButton, 0.5f);
        } else {
            giftPanelButton.setVisibility(View.GONE);
        }

        ShapeUtils.of(1)
                .cornerRadius(22f).gradient(R.color.nb_white_0, R.color.nb_white_50)
                .into(giftCircleBg);
        trackViewExposure();
    }

    /**
     * Cached data is drawn first; the presenter is then built with all three ids and fires its
     * three requests. Both observers are bound to this activity's lifecycle. The cute-companion
     * fetch itself is started in onResume, so this observer must be registered before the first
     * onResume.
     */
    @Override
    protected void initData() {
        loadUserInfo();
        presenter = new UserCardPresenter(this, userId, liveId, radioId);
        presenter.remoteUserInfoData();
        presenter.requestUSerPlusData();
        presenter.remoteUserTargetData();
        skillGiftViewModel = new ViewModelProvider(this).get(LiveUserSkillGiftViewModel.class);
        skillGiftViewModel.requestSkillGiftList(userId, liveId);
        skillGiftViewModel.getSkillListLiveData().observe(this, this::bindSkillGifts);
        cuteCompanionViewModel = new ViewModelProvider(this).get(CommonCuteCompanionViewModel.class);
        cuteCompanionViewModel.getUserCuteCompanionLiveData().observe(this, this::onCuteCompanionLoaded);
        LiveUserCardCobubUtils.trackUserCardSource(liveId, userId, whereFrom, "其他资料卡");
    }

    /**
     * Reports a tap on a named card button together with the room and the shown user.
     */
    private void trackClick(String elementContent) {
        LiveBuriedPointServiceProvider.get().getUserCardModeBuriedPoint()
                .trackButtonClick(liveId, elementContent, userId);
    }

    /**
     * All click handlers except the sing sheet and invite-on-mic buttons are attached here; those
     * two are attached only once their visibility is decided.
     */
    @Override
    protected void initListener() {
        // Returning true on ACTION_DOWN makes this view receive the rest of the gesture, so taps
        // inside the content area stay here instead of reaching views beneath it. A release within
        // 500 ms counts as a click; a longer press and move events return false.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            long startTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startTime = System.currentTimeMillis();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - startTime < 500) {
                        view.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        giftWallEntrance.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onGiftInfoClick();
            }
        });

        // Tapping this view closes the card; finish() also plays the pop-out animation.
        findViewById(R.id.live_user_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CobraClickReport.startTrace(v);
                UserCardActivity.this.finish();
                CobraClickReport.reportSafely(0);
            }
        });
        findViewById(R.id.live_user_card_at).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onAtClick();
            }
        });
        avatarImage.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onHomePage();
            }
        });
        chatButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onClickChat();
            }
        });
        subscribeButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onFollowUser();
            }
        });
        // onManagerClick re-inserts the note entry at the head each time it opens the sheet for
        // someone else, so the previous one is removed here to keep a single copy. The same
        // "btn_key_1" repeat-click key as the sing sheet is checked.
        manageButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (RepeatClickUtils.allowClick("btn_key_1")) {
                    // 移除上次加入的备注项，避免重复
                    removeOperateItems(1);
                    if (LoginUserInfoUtil.isCurrentUser(userId)) {
                        onManagerClick(false);
                    } else {
                        onManagerClick(true);
                    }

                }
            }
        });
        // The card closes first, and the gift popup is requested through an EventBus event
        // targeted at this user in the current live room; autoDismiss is set to false on that
        // event before posting.
        giftPanelButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                trackClick("送礼");
                finish();
                LiveSendGiftPopupEvent popupEvent = new LiveSendGiftPopupEvent(Boolean.TRUE, 1, 3, -2, LivePlayerHelper.getInstance().getLiveId(), userId);
                popupEvent.autoDismiss = false;
                EventBus.getDefault().post(popupEvent);
            }
        });
    }

    /**
     * Invite-on-mic needs four things: the target is someone else, the viewer holds at least one
     * of the role checks 6, 1, 2 or 8, the target is not already on a seat, and LiveModeManager is
     * initialized. Any failure hides the button.
     */
    private boolean canInviteOnMic() {
        if (LoginUserInfoUtil.isCurrentUser(userId)) {
            return false;
        }

        boolean isOnSeat = FunModeManager.getInstance().isUserOnSeat(liveId, userId);
        boolean isLiveMode = LiveModeManager.INSTANCE.isInitialized();
        return (PermissionManager.getInstance().hasRoleType6()
                || PermissionManager.getInstance().hasRoleType1()
                || PermissionManager.getInstance().hasRoleType2()
                || PermissionManager.getInstance().hasRoleType8())
                &&
                !isOnSeat &&
                isLiveMode;

    }

    /**
     * Singing is possible only while fun mode is on and the target user is on a seat.
     */
    private boolean canSing() {
        boolean isFunMode = FunModeManager.getInstance().isFunModeOn();
        if (!isFunMode) {
            return false;
        }

        return FunModeManager.getInstance().isUserOnSeat(liveId, userId);
    }

    /**
     * Null and empty lists both hide the title and list. Each non-empty emission builds a new
     * adapter with the room and user ids and attaches the click handler. Item animations are
     * turned off.
     */
    private void bindSkillGifts(List<LiveUserSkill> userSkills) {
        if (userSkills == null || userSkills.size() == 0) {
            skillGiftTitleView.setVisibility(View.GONE);
            skillGiftRecyclerView.setVisibility(View.GONE);
        } else {
            skillGiftTitleView.setVisibility(View.VISIBLE);
            skillGiftRecyclerView.setVisibility(View.VISIBLE);
            skillGiftRecyclerView.setItemAnimator(null);
            LiveUserSkillGiftAdapter adapter = new LiveUserSkillGiftAdapter();
            adapter.setIds(liveId, userId);
            adapter.setSkills(userSkills);
            skillGiftRecyclerView.setAdapter(adapter);
            skillGiftRecyclerView.addItemDecoration(new LinearItemDecoration(ViewUtils.dpToPx(12.0F), ViewUtils.dpToPx(16.0F), ViewUtils.dpToPx(16.0F)));
            adapter.setClickListener(this::onSkillGiftClick);
        }
    }

    /**
     * The null check matters because this runs from the posted deferred task.
     */
    private void setRoomOwnerLabelVisible(Boolean visible) {
        if (roomOwnerLabel != null) {
            roomOwnerLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When the checks fail the button is hidden and no listener is attached. Otherwise it gets a
     * gradient pill background and, on tap, a tracking event plus a presenter request to invite
     * the user to a seat.
     */
    private void initInviteOnMic() {

        if (!canInviteOnMic()) {//相关权限控制
            inviteOnMicButton.setVisibility(View.GONE);
            return;
        }

        inviteOnMicButton.setVisibility(View.VISIBLE);
        // 设置下背景
        ShapeUtils.of(0)
                .gradientColors("#22E5FD", "#00C3FF")
                .gradientOrientation("LEFT_RIGHT")
                .cornerRadius(18f)
                .into(inviteOnMicButton);

        inviteOnMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CobraClickReport.startTrace(v);
                Cobuber.trackAppClick("邀请上麦", "用户资料卡",
                        "room",
                        LiveModeManager.INSTANCE.getCurrentModeValue() + "",
                        liveId + "",
                        "", "", "", "",
                        userId + "", "", "", "", "", "", 1);
                presenter.requestInviteSeatOperation(liveId, userId);
                CobraClickReport.reportSafely(0);
            }
        });
    }

    /**
     * Loads the portrait as a center-cropped circle with the default cover as placeholder; skipped
     * when the view is not bound yet.
     */
    private void loadAvatar(String portrait) {
        if (avatarImage != null) {
            LiveImageLoader.newBuilder()
                    .load(portrait)
                    .centerCrop()
                    .circle()
                    .placeholder(R.drawable.default_user_cover)
                    .into(avatarImage);
        }
    }

    /**
     * The parameter shadows the field; renderViewByLiveUser passes the id from the remote user.
     * Chat is disabled and dimmed when that id is the logged-in user.
     */
    private void updateChatButton(long userId) {
        boolean fromSelf = LoginUserInfoUtil.isCurrentUser(userId);
        if (fromSelf) {
            chatButton.setEnabled(false);
            chatButton.setTextColor(ContextCompat.getColor(this, R.color.color_4d000000));
        } else {
            chatButton.setEnabled(true);
            chatButton.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        }
    }

    /**
     * UserNoteManager sets the text from the user id and name. A gradient is applied only when the
     * config has at least one color; otherwise whatever gradient the view already had is kept.
     */
    private void bindName(String userName, LiveIconText nameTextConfig) {
        if (nameText != null) {
            UserNoteManager.INSTANCE.setNoteNameText(nameText, userId, userName);
            if (nameTextConfig != null) {
                List<String> textColors = nameTextConfig.getTextColors();
                if (textColors != null && !textColors.isEmpty()) {
                    nameText.setGradientOptions(textColors);
                }
            }
        }
    }

    /**
     * Medals are shown centered when the user has icons and hidden otherwise.
     */
    private void bindMedals(LiveUser remoteLiveUser) {
        if (medalLayout == null) {
            return;
        }
        if (remoteLiveUser.icons != null && !remoteLiveUser.icons.isEmpty()) {
            medalLayout.setVisibility(View.VISIBLE);
            medalLayout.setIconListWithGravity(remoteLiveUser.icons, Gravity.CENTER);
        } else {
            medalLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A role change can alter both the target's info and the manager and mute entries, so both
     * data sets are requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent liveUserRoleUpdateEvent) {
        if (presenter != null) {
            presenter.remoteUserInfoData();
            presenter.remoteUserTargetData();
        }
    }

    /**
     * Any relationship query success repaints the follow button; renderFollowViews skips the
     * repaint when the state has not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(QueryRelationShipSuccessEvent event) {
        renderFollowViews(userId);
    }

    /**
     * Reapplies the note over the current name after a note edit. Nothing happens if the user is
     * not in LiveUserCache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNoteUpdateEvent(UserNoteUpdateEvent event) {
        if (nameText != null) {
            LiveUser localUser = LiveUserCache.getInstance().getUser(userId);
            if (localUser != null) {
                UserNoteManager.INSTANCE.setNoteNameText(nameText, userId, localUser.name);
            }
        }
    }


    /**
     * The extra keys here must match the ones preInit reads, including "whereForm".
     */
    public static Intent intentFor(Context context, long userId, long liveId, long radioId, int from) {
        IntentBuilder intentBuilder = new IntentBuilder(context, UserCardActivity.class);
        intentBuilder.withExtra("userId", userId);
        intentBuilder.withExtra("liveId", liveId);
        intentBuilder.withExtra("radioId", radioId);
        intentBuilder.withExtra("whereForm", from);
        return intentBuilder.build();
    }

    /**
     * Every close path goes through here, so every close plays the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate so it applies to this activity's
        // opening.
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on each resume, for example after returning from login, chat or the home page, so the
     * follow state and cute-companion data are refreshed. cuteCompanionViewModel must already be
     * set by initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        renderFollowViews(userId);
        cuteCompanionViewModel.getUserCuteCompanion(userId, Boolean.FALSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a close event with user id 0 and no gift product, unlike the skill-gift close
        // event, which carries the real user and product.
        EventBus.getDefault().post(new LiveUserCardCloseEvent(0, null, LivePlayerHelper.getInstance().getLiveId()));

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // presenter can still be null here if the activity is destroyed before initData ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * The cached user is posted even when it is null; the card then closes.
     */
    public void onAtClick() {
        trackClick("@TA");
        LiveUser localUser = LiveUserCache.getInstance()
                .getUser(userId);
        EventBus.getDefault().post(new LiveAtUserEvent(localUser));
        CobubEventUtils.sendAtAvatarEvent(userId);
        finish();
    }

    /**
     * Reports a home-page click and opens the user's home page, passing the extra argument 4 only
     * when the card belongs to the host; nothing opens when the user module service is missing.
     */
    public void onCardHomePage() {
        CobubEventUtils.reportUserInfoHomeClick(userId);
        if (ModuleServiceUtil.UserService.userModuleService != null) {
            if (isJockey) {
                ModuleServiceUtil.UserService.userModuleService
                        .startUserPlusActivity(this, userId, "livehome", 4);
            } else {
                ModuleServiceUtil.UserService.userModuleService
                        .startUserPlusActivity(this, userId, "livehome");
            }
        }
    }

    /**
     * Logged-in users go to the private chat and the card closes; logged-out users go to login
     * with request code 4098 and the card stays open.
     */
    public void onClickChat() {
        trackClick("私信");
        SpiderBuriedPointManager.get()
                .reportEvent("EVENT_LIVE_AVATAR_MSG", new JSONObject(), true);
        // 跳转到 聊天页面
        if (LoginUserInfoUtil.isLoggedIn()) {
            NavActivityUtils.startPrivateChat(this, userId, "room");
            finish();
        } else {
            ModuleServiceUtil.LoginService.loginModuleService
                    .loginEntranceForResult(this, 4098);
        }
    }

    /**
     * Same navigation as onCardHomePage, reached from the avatar tap, but with a different
     * tracking event.
     */
    public void onHomePage() {
        UmsAgent.d(this, "EVENT_LIVE_AVATAR_PICS");
        if (ModuleServiceUtil.UserService.userModuleService != null) {
            if (isJockey) {
                ModuleServiceUtil.UserService.userModuleService
                        .startUserPlusActivity(this, userId, "livehome", 4);
            } else {
                ModuleServiceUtil.UserService.userModuleService
                        .startUserPlusActivity(this, userId, "livehome");
            }
        }
    }

    /**
     * An empty menu opens nothing. The note entry is put first only for someone else's card. The
     * sheet gets a copy of the list, so later changes to operateItems do not affect a sheet
     * already shown.
     */
    public void onManagerClick(boolean isTalkShow) {
        if (operateItems == null || operateItems.isEmpty()) {
            return;
        }
        if (isTalkShow) {
            // 备注
            operateItems.add(0, new PPOperateBottomSheetItemBean(getResources().getString(R.string.common_profile_user_note), 1, 1));
        }
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_USERCARD_MORE");
        ArrayList<PPOperateBottomSheetItemBean> itemList = new ArrayList<PPOperateBottomSheetItemBean>(operateItems);
        PPOperateBottomSheetDialogFragment.show(
                getSupportFragmentManager(),
                itemList,
                (bean) -> {
                    // Dispatch is by index code; 3 and 4 share one presenter call, and 5 and 6
                    // share another, leaving it to the presenter to choose the direction.
                    switch (bean.getIndex()) {
                        case 1: {
                            // 备注
                            ModuleServiceUtil.UserService
                                    .userModuleService
                                    .startUserNote(UserCardActivity.this, userId, "资料卡");
                            break;
                        }
                        case 2: {
                            // 举报
                            if (bean.getText().equals(getResources().getString(R.string.live_has_report))) {
                                ShowUtils.showToast(this, getResources().getString(R.string.live_has_report_tip));
                                return null;
                            }
                            PPDialogUtils.createDialog(
                                    UserCardActivity.this,
                                    getResources().getString(R.string.live_report_title),
                                    getResources().getString(R.string.live_report_content),
                                    getResources().getString(R.string.cancel),
                                    getResources().getString(R.string.live_report_dialog_ok),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            //举报用户
                                            PPReportUtil.INSTANCE.reportUser(UserCardActivity.this, liveId, userId);
                                        }
                                    },
                                    null,
                                    true
                            );
                            break;
                        }
                        case 3:
                        case 4: {
                            // 任命 / 取消管理员
                            if (presenter != null) {
                                presenter.requestManagerOperation(UserCardActivity.this);
                            }
                            break;
                        }
                        case 5:
                        case 6: {
                            // 禁言 / 取消禁言
                            if (presenter != null) {
                                presenter.requestBannedTalkOperation(UserCardActivity.this);
                            }
                            break;
                        }
                        default:
                            break;

                    }

                    // The Kotlin selection callback expects a return value; null is what is given
                    // here.
                    return null;
                }
        );

    }

    /**
     * The jump runs only when renderGiftWallEntrance has supplied an action; the click is reported
     * either way.
     */
    public void onGiftInfoClick() {
        if (!TextUtils.isEmpty(giftAction)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            ActionJumpUtils.INSTANCE.openActionWithParams(UserCardActivity.this, giftAction, map);
        }
        CobubEventUtils.onGiftWallClick(userId);
    }

    /**
     * A null user leaves the cached avatar and name on screen.
     */
    @Override
    public void renderViewByLiveUser(LiveUser liveUser) {
        if (liveUser != null) {
            updateChatButton(liveUser.id);
            loadAvatar(liveUser.portrait);
            bindName(liveUser.name, liveUser.nameTextConfig);
            bindMedals(liveUser);
        }
    }

    /**
     * getData reads whether the viewer holds role 1 for the current host, and onSucceed uses that
     * result. A manager entry is added only with that role and only when the target is not the
     * host.
     */
    @Override
    public void renderUserRole(UserRole remoteUserRole, long liveId) {
        PPRxDB.fetchDbData(new LiveRxGetDBDataAdapter<Boolean>() {
            @Override
            public Boolean getData() {
                boolean hasManager = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
                return hasManager;
            }

            @Override
            public void onSucceed(Boolean hasManager) {
                if (remoteUserRole == null) {
                    return;
                }
                if (hasManager && !remoteUserRole.isJockey()) {
                    addManagerItem(remoteUserRole.isManager());
                }

            }
        });
    }

    /**
     * The local role is updated first (1 when now a manager, 2 otherwise) and the menu entry is
     * swapped to its opposite action. Example: isManager true leaves the unset-manager entry with
     * index 4. User info is then requested again.
     */
    @Override
    public void refreshLocalManagerRole(UserRole userRole, boolean isManager) {
        userRole.updateManagerOperation(isManager ? 1 : 2);
        addManagerItem(isManager);
        if (presenter != null) {
            presenter.remoteUserInfoData();
        }
    }

    @Override
    public void renderKickStatus(UserRole remoteUserRole, boolean isKickOutTime) {
    }

    @Override
    public void renderUserInfoError(int errorCode) {
        UserInfoErrorHandlerUtils.Companion companion = UserInfoErrorHandlerUtils.Companion;
        companion.renderUserInfoError(this, errorCode, userId);
    }

    /**
     * 根据当前用户的房间权限，增加或移除禁言 / 取消禁言操作项
     */
    @Override
    public void renderBtnBanned(UserStatus userStatus, UserRole remoteUserRole, long bannerId) {
        // A null role counts as not the host.
        boolean isTargetJockey = remoteUserRole != null && remoteUserRole.isJockey();
        boolean hasManagerPermission = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
        boolean hasJockerPermission;
        boolean hasSuperPermission;
        // Logged-out viewers lose roles 2 and 8 here, while role 1 is checked regardless of login.
        if (LoginUserInfoUtil.isLoggedIn()) {
            hasJockerPermission = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 2);
            hasSuperPermission = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 8);
        } else {
            hasJockerPermission = false;
            hasSuperPermission = false;
        }

        // Role 1 or 8 allows muting anyone. Role 2 alone allows it only for a target that is not
        // the host, and the next check narrows that further to exclude managers as well.
        boolean canBannedTalk = hasManagerPermission
                || hasSuperPermission
                || (hasJockerPermission && !isTargetJockey);

        // 只有权限码 2 时，不能对管理员或厅主禁言
        if (!hasManagerPermission && !hasSuperPermission && hasJockerPermission
                && remoteUserRole != null && remoteUserRole.isManagerOrJockey()) {
            canBannedTalk = false;
        }

        if (canBannedTalk) {
            // One's own card never gets a mute entry. Code 6 (unmute) is chosen when the status
            // says the user is muted and 5 (mute) otherwise, and any earlier 5 or 6 entry is
            // removed first.
            if (!LoginUserInfoUtil.isCurrentUser(userId) && operateItems != null) {
                String tip = getString(((userStatus != null && userStatus.isBannedTalk())) ? R.string.live_permission_was_banned_talk_tip : R.string.live_permission_banned_talk);
                removeOperateItems(5);
                removeOperateItems(6);
                // 5：禁言，6：取消禁言
                int index;
                if ((userStatus != null && userStatus.isBannedTalk())) {
                    index = 6;
                } else {
                    index = 5;
                }
                // The entry goes before a trailing manager entry, else at the end. Example:
                // [report, set manager] becomes [report, mute, set manager]. When the list is
                // empty nothing is added.
                int size = operateItems.size();
                if (size > 0) {
                    PPOperateBottomSheetItemBean bean = (PPOperateBottomSheetItemBean) operateItems.get(size - 1);
                    // 管理员操作项保持在最后
                    if (bean.getIndex() != 3 && bean.getIndex() != 4) {
                        operateItems.add(new PPOperateBottomSheetItemBean(tip, index, 1));
                    } else {
                        operateItems.add(size - 1, new PPOperateBottomSheetItemBean(tip, index, 1));
                    }
                }
            }
        } else {
            removeOperateItems(5);
            removeOperateItems(6);
        }
    }

    /**
     * The parameter shadows the field; callers here pass the card's userId. The first result
     * always renders because managerState starts at -1, later results render only when the state
     * flips, and a failed read leaves the button as it was.
     */
    @Override
    public void renderFollowViews(final long userId) {
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                return UserUtil.isFollowedUser(userId);
            }

            @Override
            public void onSucceed(Boolean isFollow) {
                if (managerState != -1 && managerState == (isFollow ? 1 : 0)) {
                    return;
                }
                updateSubscribeButton(userId, isFollow);
                managerState = (isFollow ? 1 : 0);
            }

            @Override
            public void onFail() {
            }
        });

    }

    /**
     * A null decoration stops any running animation before hiding the view.
     */
    @Override
    public void renderCardDecoration(@Nullable CommonEffectInfo decorationInfo) {
        if (decorationInfo != null) {
            decorationView.setVisibility(View.VISIBLE);
            decorationView.showEffect(decorationInfo);
        } else {
            decorationView.interruptAnim();
            decorationView.setVisibility(View.GONE);
        }
    }

    /**
     * Three states: followed (enabled, dimmed "subscribed" text), own card (disabled follow text)
     * and another unfollowed user (enabled, darker follow text).
     */
    private void updateSubscribeButton(long userId, boolean isFollow) {
        if (isFollow) {
            subscribeButton.setEnabled(true);
            subscribeButton.setText(getString(R.string.live_subscribed));
            subscribeButton.setTextColor(ContextCompat.getColor(this, R.color.black_30));
        } else if (LoginUserInfoUtil.isCurrentUser(userId)) {
            subscribeButton.setEnabled(false);
            subscribeButton.setText(getString(R.string.live_user_plus));
            subscribeButton.setTextColor(ContextCompat.getColor(this, R.color.black_30));
        } else {
            subscribeButton.setEnabled(true);
            subscribeButton.setText(getString(R.string.live_user_plus));
            subscribeButton.setTextColor(ContextCompat.getColor(this, R.color.black_90));
        }
    }

    /**
     * The text is set even when empty, which only happens while the view is hidden.
     */
    @Override
    public void renderMore(String about) {
        if (TextUtils.isEmpty(about)) {
            describeText.setVisibility(View.GONE);
        } else {
            describeText.setVisibility(View.VISIBLE);
        }
        describeText.setText(about);
    }

    /**
     * The waveband is shown after an "ID:" prefix.
     */
    @Override
    public void renderWaveband(String waveband) {
        wavebandText.setText("ID:" + waveband);
    }

    /**
     * The card is redrawn only when the cache reports that the stored style changed for that
     * target.
     */
    @Override
    public void renderVipCardStyle(long targetId, String vipCardStyle) {
        if (LiveUserCache.getInstance().updateVipCardStyle(targetId, vipCardStyle)) {
            bindVipCard();
        }
    }

    /**
     * The style is split on a literal "$" (escaped because split takes a regex): part 0 is the
     * avatar background and part 1 the card background. Example: "a$b" gives both images, while
     * "a$" splits to just ["a"] and falls back to resetAvatarDecoration. Any image load failure
     * also resets to the plain look.
     */
    private void bindVipCard() {
        String vipStyleIdUrl = LiveUserCache.getInstance().getVipCardStyle(userId);
        if (!TextUtils.isEmpty(vipStyleIdUrl)) {
            if (vipBackground != null) {

                // The avatar frame is cleared so it does not draw over the VIP avatar background.
                avatarFrame.applyAvatarWeight(null);
                vipBackground.setVisibility(View.VISIBLE);
                avatarVipBackground.setVisibility(View.VISIBLE);
                // 格式：头像背景$卡片背景
                String[] bgRes = vipStyleIdUrl.split("\\$");
                if (bgRes != null && bgRes.length == 2) {
                    LZImageLoader.getInstance().displayImage(bgRes[1], vipBackground, new ImageLoadingListener() {
                        @Override
                        public void onResourceReady(String uri, View view, Bitmap bitmap) {
                        }

                        @Override
                        public void onException(String uri, View view, Exception e) {
                            resetAvatarDecoration();
                        }
                    });

                    LZImageLoader.getInstance().displayImage(bgRes[0], avatarVipBackground, new ImageLoadingListener() {
                        @Override
                        public void onResourceReady(String uri, View view, Bitmap bitmap) {
                            // Once the VIP avatar background is shown, the stroke and padding are
                            // removed; resetAvatarDecoration is what puts them back.
                            if (avatarImage != null) {
                                avatarImage.setStrokeWidth(0F);
                                avatarImage.setPadding(0, 0, 0, 0);
                            }
                        }

                        @Override
                        public void onException(String uri, View view, Exception e) {
                            resetAvatarDecoration();
                        }
                    });
                } else {
                    resetAvatarDecoration();
                }
            }
        } else {
            resetAvatarDecoration();
        }
    }

    /**
     * The icon is only ever shown here, never hidden, so a later false result leaves an already
     * visible icon in place.
     */
    @Override
    public void renderSheetViews(boolean hasSongSheet) {
        boolean canSing = canSing();
        if (canSing && hasSongSheet) {
            LiveRoomSingBuryPointUtils.INSTANCE.onSingSheetExposure(LivePlayerHelper.getInstance().getLiveId());
            singSheetIcon.setVisibility(View.VISIBLE);
            singSheetIcon.setBackground(PPResUtil.getDrawable(R.drawable.live_icon_usercard_sing_sheet));
            singSheetIcon.setOnClickListener(this::onSingSheetClick);
        }
    }

    @Override
    public void renderGiftWallEntrance(@Nullable ZalneRaBusiness.structPPGiftWallEntrance giftWallEntrance) {
        // A null entrance hides the whole gift wall and leaves giftAction unchanged.
        if (giftWallEntrance == null) {
            this.giftWallEntrance.setVisibility(View.GONE);
            return;
        }

        CobubEventUtils.onGiftWallExposure(userId);
        this.giftWallEntrance.setVisibility(View.VISIBLE);

        GlideUtils.INSTANCE.loadWithPlaceholders(this,
                giftWallEntrance.getLevelIcon(),
                collectionLevelIcon,
                0,
                0
        );

        this.giftAction = giftWallEntrance.getAction();
        int num = giftWallEntrance.getLightUpGiftNum();
        // With zero lit gifts the gift row is hidden and a fixed no-gifts title is shown.
        if (num == 0) {
            giftContainer.setVisibility(View.GONE);
            lightTitleText.setText("暂无点亮礼物");
        } else {
            giftContainer.setVisibility(View.VISIBLE);
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            String count = "" + giftWallEntrance.getLightUpGiftNum();
            // The title is set inside the font callback, so it appears only once the font load
            // reports back; the builder and count are captured for that callback.
            IconFontUtil.loadRubikMediumFont((typeface) -> applyLightGiftTitle(count, textBuilder, typeface));
        }

        // Up to three slots are filled in list order; slots beyond the list size are left as they
        // were.
        List<ZalneRaBusiness.structPPSimpleGiftInfo> giftInfos = giftWallEntrance.getGiftInfosList();
        if (giftInfos.size() > 0) {
            bindTopGift(giftInfos.get(0), top1GiftCount, top1GiftIcon);
        }

        if (giftInfos.size() > 1) {
            bindTopGift(giftInfos.get(1), top2GiftCount, top2GiftIcon);
        }

        if (giftInfos.size() > 2) {
            bindTopGift(giftInfos.get(2), top3GiftCount, top3GiftIcon);
        }
    }

    /**
     * A completed invite closes the card.
     */
    @Override
    public void renderInviteOnMicResult() {
        finish();
    }


}
