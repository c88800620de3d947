/*
 * Shows a tappable card for one live-room user, filled first from the local LiveUser cache in
 * initData and then by UserCardPresenter, which calls back the render and refresh methods of
 * UserCardComponent.IView as remote user, role, ban, kick and VIP data arrive. The popup menu
 * under the manager button is the main shared state: initManagerMenuItems seeds it with the report
 * entry, renderBtnBanned, updateKickMenuItem and updateManagerMenuItem insert or replace entries
 * at fixed positions, and onManagerClick maps the tapped position back to a presenter action.
 * EventBus events re-render the follow button or re-request role data. Callers build the launch
 * Intent with intentFor, whose extras initData reads back.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.RelationShipEvent;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserCall;
import com.dorvinia.cylavik.common.base.models.bean.UserRole;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.utils.PopupMenuUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.UserCallManager;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.bean.BannedInfo;
import com.dorvinia.cylavik.livebusiness.common.base.events.AtUserEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.RxDataListener;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.dorvinia.cylavik.livebusiness.common.component.UserCardComponent;
import com.dorvinia.cylavik.livebusiness.common.permission.LivePermissionManager;
import com.dorvinia.cylavik.livebusiness.common.permission.LiveRoleUtils;
import com.dorvinia.cylavik.livebusiness.common.presenters.UserCardPresenter;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.lzlogan.LoganLog;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.PlatformHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserCardActivity extends BaseWrapperActivity implements UserCardComponent.IView {
    /**
     * Value of the whereForm extra that sends the report action through the host's game-room
     * report Action instead of presenter.requestFeedBack, and that skips the already-reported
     * check in onManagerClick.
     */
    public static final int FROM_GAMEROOM = 1;
    @BindView(R.id.root_view)
    View mUserCard;

    @BindView(R.id.card_content)
    LinearLayout mCardContentLayout;

    @BindView(R.id.card_live_vip_avatar_bg)
    ImageView liveVipAvatarBg;

    @BindView(R.id.card_live_vip_card_bg)
    ImageView liveVipCardBg;

    @BindView(R.id.card_Image)
    CircleImageView mUserCardImage;
    @BindView(R.id.name)
    TextView mUserCardName;
    @BindView(R.id.rezard)
    TextView mUserCardReward;
    @BindView(R.id.chat)
    TextView mUserCardChat;
    @BindView(R.id.follow)
    TextView mUserCardfollow;
    @BindView(R.id.card_manager)
    TextView mUserCardManage;
    @BindView(R.id.describe)
    TextView mUserCardDescribe;
    @BindView(R.id.user_card_live_level)
    LiveUserLevelLayout mUserCardUserLevel;
    @BindView(R.id.card_wave)
    TextView mUserCardWave;

    private UserCardPresenter presenter;

    /**
     * Target user, live and radio ids come from the launch Intent and stay 0 when an extra is
     * missing.
     */
    private long userId = 0;
    private long liveId = 0;
    private long radioId = 0;

    /**
     * Either 0 (default) or FROM_GAMEROOM; only the report branch of the popup menu reads it.
     */
    private int whereForm = 0;

    /**
     * Ordered popup entries whose positions carry meaning: 0 is report, 1 is ban-talk or kick, and
     * 2 and 3 hold kick and manager entries. Several asynchronous callbacks edit it, so its
     * content depends on the order in which their results arrive.
     */
    private List<String> managerMenuItems = new LinkedList<String>();


    /**
     * Shorthand for the five-argument builder with whereForm 0, meaning not opened from a game
     * room.
     */
    public static Intent intentFor(Context context, long userId, long liveId, long radioId) {
        return intentFor(context, userId, liveId, radioId, 0);
    }

    /**
     * Packs the ids and source flag under the same extra keys that initData reads; the keys in
     * both methods must match.
     */
    public static Intent intentFor(Context context, long userId, long liveId, long radioId, int whereFormGameRoom) {
        IntentBuilder builder = new IntentBuilder(context, UserCardActivity.class);
        builder.putExtra("userId", userId);
        builder.putExtra("liveId", liveId);
        builder.putExtra("radioId", radioId);
        builder.putExtra("whereForm", whereFormGameRoom);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the card slides in with the dialog push animation while the
        // screen behind it stays still.
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        // On API 21 and later the window is drawn edge to edge behind a transparent status bar,
        // with a black navigation bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        }
        // Views must be bound before any render call below, since those methods write to the
        // annotated fields.
        ButterKnife.bind(this);

        // Uses whatever userId the field holds at this moment to set the follow button's initial
        // text, colour and enabled state.
        renderFollowViews(userId);

        initManagerMenuItems();
        renderVipCardBg();
        // Dims the area around the card with a 20% black background only after 350 ms, letting the
        // enter animation run over the plain background first; the null check keeps the runnable
        // from touching an unbound view.
        PlatformHelper.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUserCard != null) {
                    mUserCard.setBackgroundResource(R.color.black_20);
                }
            }
        }, 350L);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing extras fall back to 0 for every id and for whereForm.
        userId = getIntent().getLongExtra("userId", 0);
        liveId = getIntent().getLongExtra("liveId", 0);
        radioId = getIntent().getLongExtra("radioId", 0);

        whereForm = getIntent().getIntExtra("whereForm", 0);

        // Cached data is drawn before the presenter exists, so the card shows a name and portrait
        // without waiting for the network.
        loadUserCardInfo();

        // The presenter receives this view and the three ids; its three requests return
        // asynchronously through the render and refresh callbacks below.
        presenter = new UserCardPresenter(this, this.userId, this.liveId, this.radioId);
        presenter.remoteUserInfoData();
        presenter.requestUSerPlusData();
        presenter.remoteUserTargetData();
    }

    /**
     * Looks the user up in LiveUserCache and draws only fields that hold text, so a blank portrait
     * or name leaves the placeholder and existing text in place. Nothing is drawn when the cache
     * has no entry.
     */
    private void loadUserCardInfo() {
        LiveUser liveUser = com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().getUser(userId);
        if (liveUser != null) {
            if (!TextUtils.isEmpty(liveUser.portrait)) {
                renderUserPortrait(liveUser.portrait);
            }

            if (!TextUtils.isEmpty(liveUser.name)) {
                renderUserName(liveUser.name);
            }
        }
    }


    /**
     * Fades the dim background to transparent and plays the pop animation so leaving mirrors the
     * enter transition in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        if (mUserCard != null) {
            mUserCard.setBackgroundResource(R.color.transparent);
        }
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check lets this run whether or not the activity was subscribed to
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is released after unregistering, so no event handler calls into a
        // destroyed presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Full redraw from a remote LiveUser; a null user leaves the card as drawn from the cache.
     */
    @Override
    public void renderViewByLiveUser(LiveUser liveUser) {
        if (liveUser == null) {
            return;
        }
        // Chat is disabled and greyed when the card shows the logged-in user.
        updateChatButton(liveUser.id);
        renderUserPortrait(liveUser.portrait);
        renderUserName(liveUser.name);
        renderUserLevel(liveUser);
    }

    /**
     * Checks room permission 1 through RxDB.exec and, in onSucceed, shows the set or unset manager
     * entry only when the role is known, the permission holds and the shown user is not the
     * jockey.
     */
    @Override
    public void renderUserRole(final UserRole role, final long radioId) {
        RxDB.exec(new RxDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                return LivePermissionManager.getInstance().getPermissionChecker().hasPermission(LivePlayerHelper.getInstance().getRoomId(), 1);
            }

            @Override
            public void onSucceed(Boolean data) {
                if (role != null && data && !role.isJockey()) {
                    updateManagerMenuItem(role.isManager());
                }
            }
        });
    }

    /**
     * Hands the user to the level layout, then hides it with INVISIBLE, keeping its space, when
     * the user has no icons.
     */
    private void renderUserLevel(LiveUser liveUser) {
        if (mUserCardUserLevel != null) {
            mUserCardUserLevel.setLiveUser(liveUser);
            if (liveUser.icons == null || liveUser.icons.isEmpty()) {
                mUserCardUserLevel.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void renderUserName(String name) {
        if (mUserCardName != null) {
            mUserCardName.setText(name);
        }
    }

    /**
     * Loads the portrait as a circle with no animation and the default cover as placeholder.
     */
    private void renderUserPortrait(String portraitURL) {
        if (mUserCardImage != null) {
            ImageLoaderHelper.ImageLoader.getInstance().load(portraitURL).circle().fitCenter().noAnimation().placeholder(R.drawable.default_user_cover).into(mUserCardImage);
        }
    }

    private void updateChatButton(long userId) {
        if (com.zalnera.base.utils.LoginUserInfoUtil.getUserId() == userId) {
            mUserCardChat.setEnabled(false);
            mUserCardChat.setTextColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        } else {
            mUserCardChat.setEnabled(true);
            mUserCardChat.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
        }
    }

    /**
     * Decides whether the ban-talk entry belongs at position 1 of the menu. Permission 1 or 8
     * shows it; permission 2 alone shows it only when the shown role is the jockey. Permissions 2
     * and 8 are checked only for logged-in viewers.
     */
    @Override
    public void renderBtnBanned(BannedInfo bannedInfo, UserRole role, long ownerId) {
        boolean isOwner = (role != null && role.isJockey()) ? true : false;

        // Permission 1 is checked for every viewer, logged in or not.
        boolean hasBannedPermission = LivePermissionManager.getInstance().getPermissionChecker().hasPermission(LivePlayerHelper.getInstance().getRoomId(), 1);
        boolean hasEnterPermission = false;
        boolean hasBanTalkPermission = false;
        if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
            hasEnterPermission = LivePermissionManager.getInstance().getPermissionChecker().hasPermission(LivePlayerHelper.getInstance().getRoomId(), 2);
            hasBanTalkPermission = LivePermissionManager.getInstance().getPermissionChecker().hasPermission(LivePlayerHelper.getInstance().getRoomId(), 8);
        }
        // Example: a viewer holding only permission 2 looking at a jockey gets canSeen true from
        // the last term, before the manager-or-jockey rule below is applied.
        boolean canSeen = hasBannedPermission || hasBanTalkPermission || (hasEnterPermission && isOwner);
        // A viewer with enter permission but without permission 1 or 8 is hidden from the entry
        // when the shown role is a manager or jockey. A null role does not hide the entry here.
        if (!hasBannedPermission && !hasBanTalkPermission && hasEnterPermission && role != null && role.isManagerOrJockey()) {
            canSeen = false;
        }
        // the ban-talk entry sits at position 1 of the menu
        if (canSeen) {
            // The logged-in user never gets a ban-talk entry on their own card, and the list is
            // not changed in that case.
            if (com.zalnera.base.utils.LoginUserInfoUtil.getUserId() != userId && (managerMenuItems != null)) {
                // Whatever sits at position 1 is removed before the new text goes in. With only
                // [report] in the list, add(1) appends, giving [report, ban-talk].
                if (managerMenuItems.size() >= 2) {
                    managerMenuItems.remove(1);
                }
                // The label switches to the already-banned tip when the presenter reports the user
                // as banned, so the same slot toggles the ban.
                String item = (bannedInfo != null && bannedInfo.isBanned()) ? getString(R.string.live_permission_was_banned_talk_tip) : getString(R.string.live_permission_banned_talk);
                managerMenuItems.add(1, item);
            }
        } else {
            // When the viewer may not ban, position 1 is removed only if it holds one of the two
            // ban-talk labels; a kick entry that moved into that slot is kept.
            if (managerMenuItems.size() >= 2 && (getString(R.string.live_permission_was_banned_talk_tip).equals(managerMenuItems.get(1))
                    || getString(R.string.live_permission_banned_talk).equals(managerMenuItems.get(1)))) {
                managerMenuItems.remove(1);
            }
        }
    }

    /**
     * Shows the stored signature, or clears the text when UserStorage has no such user so no stale
     * text remains.
     */
    @Override
    public void renderMore(long userId) {
        User user = UserStorage.getInstance().getUser(userId);
        if (user != null) {
            mUserCardDescribe.setText(user.signature);
        } else {
            mUserCardDescribe.setText("");
        }
    }

    /**
     * Any relationship query result redraws the follow button for the shown user, not only results
     * about that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(RelationShipEvent event) {
        renderFollowViews(userId);
    }

    /**
     * A role change pushed during the session re-requests user info and target data, so the ban,
     * kick and manager entries are rebuilt from fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        Logger.debug("morgan", "收到角色权限变换推送");
        if (presenter != null) {
            presenter.remoteUserInfoData();
            presenter.remoteUserTargetData();
        }
    }

    /**
     * Applies a manager change locally before the server confirms it: operation 1 for set, 2 for
     * unset. The role must not be null, as it is dereferenced at once. The menu label flips
     * immediately, then user info is refetched.
     */
    @Override
    public void refreshLocalManagerRole(UserRole role, boolean isManager) {
        role.updateManagerOperation(isManager ? 1 : 2);
        updateManagerMenuItem(isManager);
        if (presenter != null) {
            presenter.remoteUserInfoData();
        }
    }

    /**
     * The waveband is shown as given, after an "ID:" prefix.
     */
    @Override
    public void renderWaveband(String waveband) {
        mUserCardWave.setText("ID:" + waveband);
    }

    /**
     * Three states, checked in order: following shows cancel-follow in black; the logged-in user's
     * own card shows a disabled grey follow; anyone else gets an enabled blue follow.
     */
    @Override
    public void renderFollowViews(long userId) {
        if (FollowUtils.isFollowing(userId)) {
            mUserCardfollow.setEnabled(true);
            mUserCardfollow.setText(getString(R.string.live_card_cancel_follow));
            mUserCardfollow.setTextColor(Color.BLACK);
        } else if (FollowUtils.isSelf(userId)) {
            mUserCardfollow.setEnabled(false);
            mUserCardfollow.setText(getString(R.string.live_card_follow));
            mUserCardfollow.setTextColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        } else {
            mUserCardfollow.setEnabled(true);
            mUserCardfollow.setText(getString(R.string.live_card_follow));
            mUserCardfollow.setTextColor(ContextCompat.getColor(this, R.color.color_00c3ff));
        }
    }

    @Override
    public void renderKickStatus(UserRole role, boolean isBlocked) {
        updateKickMenuItem(role, isBlocked);
    }

    /**
     * Redraws the VIP decoration only when LiveUserCache reports that the stored style changed for
     * this user.
     */
    @Override
    public void renderVipCardStyle(long userId, String vipStyle) {
        if (com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().updateVipCardStyle(userId, vipStyle)) {
            renderVipCardBg();
        }
    }

    /**
     * Reads the cached style, which must be two URLs separated by '$': part 0 decorates the avatar
     * and part 1 fills the card background. Example: "a$b" loads a around the avatar and b behind
     * the card.
     */
    private void renderVipCardBg() {
        String vipCardStyle = com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().getVipCardStyle(userId);
        if (!TextUtils.isEmpty(vipCardStyle)) {
            if (liveVipCardBg != null) {
                liveVipCardBg.setVisibility(View.VISIBLE);
                liveVipAvatarBg.setVisibility(View.VISIBLE);
                // String.split drops trailing empty parts, so "a$" yields one part and "a$b$c"
                // yields three; both fail the length check below and hide the decoration.
                String[] resoureUrls = vipCardStyle.split("\\$");
                if (resoureUrls != null && resoureUrls.length == 2) {
                    LZImageLoader.getInstance().displayImage(resoureUrls[1], liveVipCardBg, new ImageLoadingListener() {
                        @Override
                        public void onResourceReady(String uri, View view, Bitmap bitmap) {

                        }

                        // A failed card-background load hides both VIP images, so a half-decorated
                        // card is never left showing.
                        @Override
                        public void onException(String s, View view, Exception e) {
                            hideVipCardBg();
                        }
                    });

                    LZImageLoader.getInstance().displayImage(resoureUrls[0], liveVipAvatarBg, new ImageLoadingListener() {
                        // Once the avatar frame is loaded, the portrait's circle border is removed
                        // so the frame replaces it.
                        @Override
                        public void onResourceReady(String uri, View view, Bitmap bitmap) {
                            if (mUserCardImage != null) {
                                mUserCardImage.setBorderWidth(0);
                            }
                        }

                        @Override
                        public void onException(String s, View view, Exception e) {
                            hideVipCardBg();
                        }
                    });
                } else {
                    hideVipCardBg();
                }
            }
        } else {
            hideVipCardBg();
        }
    }


    /**
     * Returns the card to the plain style: both VIP images gone and the portrait border back at 3
     * dp. The content layout's null check serves as the sign that views are bound.
     */
    private void hideVipCardBg() {
        if (mCardContentLayout != null) {
            liveVipCardBg.setVisibility(View.GONE);
            liveVipAvatarBg.setVisibility(View.GONE);
            mUserCardImage.setBorderWidth(DensityUtils.dpToPx(3F));
        }
    }


    /**
     * The reward button is disabled on the logged-in user's own card and enabled for anyone else.
     */
    public void renderUserCardReward(long userId) {
        if (FollowUtils.isSelf(userId)) {
            mUserCardReward.setEnabled(false);
        } else {
            mUserCardReward.setEnabled(true);
        }
    }

    @OnClick({R.id.root_view})
    public void onBgClick() {
        finish();
    }

    @OnClick({R.id.at})
    public void onAtClick() {
        // The cached user is posted as is, so AtUserEvent may carry null when the cache has no
        // entry; the card then closes.
        LiveUser liveUser = com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().getUser(userId);
        EventBus.getDefault().post(new AtUserEvent(liveUser));
        UmsAgent.c(AppContextHolder.getContext(), "EVENT_LIVE_AVATAR_AT");
        finish();
    }

    /**
     * Opens the user's profile with the source tag "livehome".
     */
    @OnClick({R.id.card_Image})
    public void onHomePage() {
        UmsAgent.c(this, "EVENT_LIVE_AVATAR_PICS");
        ModuleServiceUtil.HostService.moduleService.startUserPlusActivity(this, userId, "livehome");
    }

    /**
     * Leaving for chat is blocked while the viewer has an active call in their own live, and an
     * alert explains why. Viewers who are not logged in are sent to login with request code 4098;
     * otherwise chat opens and the card closes.
     */
    @OnClick(R.id.chat)
    public void onClickChat() {
        if (hasActiveCall()) {
            showAlertDialog(getString(R.string.live_tips_title), getString(R.string.live_tips_can_not_out_when_liveing));
        } else {
            UmsAgent.c(this, "EVENT_LIVE_AVATAR_MSG");
            if (!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                ModuleServiceUtil.HostService.moduleService.loginEntranceUtilStartActivityForResult(this, 4098);
            } else {
                ChatNavigator.startChat(this, userId);
                finish();
            }
        }
    }

    /**
     * Operation 1 follows and 2 unfollows, chosen from the current following state; the follow
     * path reports to LiveCallStats and the unfollow path to GiftReportUtils. Nothing happens
     * before the presenter exists, and viewers who are not logged in go to login with request code
     * 4098.
     */
    @OnClick(R.id.follow)
    public void onFollowUser() {
        if (presenter != null) {
            if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                if (!FollowUtils.isFollowing(userId)) {
                    presenter.requestFollowUser(1);
                    LiveCallStats.reportFollow(LivePlayerHelper.getInstance().getLiveId(), userId, 1);
                } else {
                    presenter.requestFollowUser(2);
                    GiftReportUtils.report(this, "EVENT_LIVE_SUBSCRIBE_CANCEL", LiveSubscribeEvent.SOURCE, liveId, radioId, userId, 1);
                }
            } else {
                ModuleServiceUtil.HostService.moduleService.loginEntranceUtilStartActivityForResult(this, 4098);
            }
        }
    }

    /**
     * Does nothing when the list is empty. The entries are copied into an array at open time, so
     * the labels compared in the click handler are the ones shown, even if callbacks change the
     * list while the popup is open.
     */
    @OnClick(R.id.card_manager)
    public void onManagerClick() {
        if (managerMenuItems == null || managerMenuItems.size() <= 0) {
            return;
        }
        UmsAgent.c(AppContextHolder.getContext(), "EVENT_LIVE_USERCARD_MORE");
        final String[] menuItems = new String[managerMenuItems.size()];
        for (int i = 0; i < managerMenuItems.size(); i++) {
            menuItems[i] = managerMenuItems.get(i);
        }
        PopupMenuUtils.show(this, menuItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are chosen by position, so the list order matters: report at 0 is
                // fixed, and position 1 holds ban-talk unless a kick entry landed there.
                // Positions 2 and 3 are matched by their text, because the manager and kick
                // entries can appear in either slot.
                switch (position) {
                    case 0:
                        // Outside game rooms, a first entry reading the has-reported text means a
                        // report was already sent, so a toast appears instead of the confirm
                        // dialog.
                        if (whereForm != FROM_GAMEROOM && managerMenuItems.get(0).equals(getResources().getString(R.string.live_has_report))) {
                            ToastUtils.show(UserCardActivity.this, getResources().getString(R.string.live_has_report_tip));
                            return;
                        }
                        showPosiNaviDialog(getResources().getString(R.string.live_report_title), getResources().getString(R.string.live_report_content), getResources().getString(R.string.cancel), getResources().getString(R.string.live_report_dialog_ok), new Runnable() {
                            @Override
                            public void run() {
                                // The game-room path builds an Action from JSON supplied by the
                                // host module; a parse failure is logged and no action runs.
                                if (whereForm == FROM_GAMEROOM) {
                                    if (ModuleServiceUtil.HostService.moduleService.getGameRoomReportActionString() != null) {
                                        String json = ModuleServiceUtil.HostService.moduleService.getGameRoomReportActionString();
                                        try {
                                            Action action = Action.parseJson(new JSONObject(json), "");
                                            if (action != null) {
                                                if (!TextUtils.isEmpty(action.url)) {
                                                    // liveId and userId are appended directly after the
                                                    // existing URL text with no separator added.
                                                    action.url = action.url + "liveId=" + liveId + "&userId=" + userId;
                                                }
                                            }
                                            ModuleServiceUtil.HostService.actionService.action(action, UserCardActivity.this);
                                        } catch (Exception e) {
                                            LoganLog.error(e);
                                        }
                                    }
                                } else {
                                    if (presenter != null) {
                                        presenter.requestFeedBack(getResources().getString(R.string.denounce_program_success));
                                    }
                                }
                            }
                        });

                        break;
                    // Position 1 runs the kick toggle when its label is a kick label and the ban
                    // toggle for any other label.
                    case 1:
                        if (presenter != null) {
                            if (getResources().getString(R.string.live_permission_cancel_kick_talk).equals(menuItems[position]) ||
                                    getResources().getString(R.string.live_permission_kick).equals(menuItems[position])) {
                                presenter.toggleKick(UserCardActivity.this);
                            } else {
                                presenter.toggleBanned(UserCardActivity.this);
                            }
                        }
                        break;
                    case 2:
                    case 3:
                        // Dispatch for these slots goes by label text, and a label matching
                        // neither the manager nor the kick pair does nothing.
                        String oper = menuItems[position];
                        if (getResources().getString(R.string.live_manager_unset_manager).equals(oper) || getResources().getString(R.string.live_manager_set_manager).equals(oper)) {
                            if (presenter != null) {
                                presenter.toggleManager(UserCardActivity.this);
                            }
                        } else if (getResources().getString(R.string.live_permission_cancel_kick_talk).equals(oper) ||
                                getResources().getString(R.string.live_permission_kick).equals(oper)) {
                            if (presenter != null) {
                                presenter.toggleKick(UserCardActivity.this);
                            }
                        }
                        break;
                }

            }
        }, 120, 200, mUserCardManage, 0, -30, Gravity.END);
    }

    /**
     * Posts a GiftPanelEvent whose receiver is the shown user and whose live id is the player's
     * current one, not the liveId extra, then closes the card.
     */
    @OnClick(R.id.rezard)
    public void onRewardClick() {
        long giftReward = userId;
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        EventBus.getDefault().post(new GiftPanelEvent(Boolean.valueOf(true), 1, 3, 1, liveId, giftReward));
        finish();
    }

    /**
     * Resets the list to a single report entry, which keeps report at position 0 for every later
     * insertion.
     */
    private void initManagerMenuItems() {
        if (managerMenuItems == null) {
            managerMenuItems = new LinkedList<String>();
        }
        managerMenuItems.clear();
        managerMenuItems.add(getResources().getString(R.string.report));
    }

    /**
     * Replaces position 3 with the set or unset manager label, and inserts it only when three
     * entries are already present. Example: [report, ban-talk, kick] becomes [report, ban-talk,
     * kick, set-manager]; a two-entry list is left unchanged.
     */
    private void updateManagerMenuItem(boolean isSet) {
        String oper = isSet ? getResources().getString(R.string.live_manager_unset_manager) : getResources().getString(R.string.live_manager_set_manager);
        if (managerMenuItems.size() >= 4) {
            managerMenuItems.remove(3);
        }
        if (managerMenuItems.size() >= 3) {
            managerMenuItems.add(3, oper);
        }
    }

    /**
     * Computes through RxDB.exec whether the kick entry should be shown, then removes it or writes
     * it. On the logged-in user's own card it is never shown; the room owner always sees it;
     * others need a known role that is not manager or jockey plus kick rights from LiveRoleUtils.
     */
    private void updateKickMenuItem(final UserRole role, final boolean isBlocked) {
        RxDB.exec(new RxDB.RxGetDBDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                if (com.zalnera.base.utils.LoginUserInfoUtil.getUserId() == userId) {
                    return false;
                } else if (LiveRoleUtils.isOwner()) {
                    return true;
                } else {
                    return (role != null && !role.isManagerOrJockey() && LiveRoleUtils.canManageKick());
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSucceed(Boolean result) {
                // When the entry should be hidden, the scan stops at the first kick label; if none
                // is found index equals the size and nothing is removed.
                if (!result) {
                    int index = 0;
                    for (String item : managerMenuItems) {
                        if (getResources().getString(R.string.live_permission_cancel_kick_talk).equals(item) ||
                                getResources().getString(R.string.live_permission_kick).equals(item)) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (managerMenuItems.size() > index) {
                        managerMenuItems.remove(index);
                    }
                    return;
                }
                // The label reflects whether the user is currently blocked, so one slot toggles
                // the kick either way.
                String kickOper = isBlocked ? getResources().getString(R.string.live_permission_cancel_kick_talk) : getResources().getString(R.string.live_permission_kick);
                int idx = 0;
                for (String item : managerMenuItems) {
                    if (getResources().getString(R.string.live_permission_cancel_kick_talk).equals(item) ||
                            getResources().getString(R.string.live_permission_kick).equals(item)) {
                        break;
                    } else {
                        idx++;
                    }
                }
                // A kick entry found after position 0 is replaced in place, keeping its slot. Not
                // finding one leaves idx equal to the size, so the label is appended: [report,
                // ban-talk] becomes [report, ban-talk, kick].
                if (idx > 0) {
                    if (managerMenuItems.size() > idx) {
                        managerMenuItems.remove(idx);
                        managerMenuItems.add(idx, kickOper);
                    } else {
                        managerMenuItems.add(kickOper);
                    }
                } else {
                    // Index 0 is the report entry, so a kick label is never replaced there; the
                    // label is appended instead.
                    managerMenuItems.add(kickOper);
                }
            }
        });
    }

    /**
     * Reports an active call only when a call is in state 3, EggStatUtils is enabled and
     * MyLiveManager holds a live id above 0; onClickChat uses it to keep the viewer from leaving
     * for chat.
     */
    private boolean hasActiveCall() {
        boolean isCalling = false;
        List<UserCall> userCalls = UserCallManager.getInstance().getUserCalls();
        boolean enable = EggStatUtils.isEnabled();
        for (UserCall userCall : userCalls) {
            // call state 3: the call is in progress
            if (userCall.call.callState == 3) {
                isCalling = true;
                break;
            }
        }
        Logger.debug("checkExit calling=%s,enable=%s", isCalling, enable);
        return isCalling && enable && MyLiveManager.getInstance().getLiveId() > 0;
    }
}
