/*
 * Runs a one-to-one chat screen with a single user over the RongIM private conversation, on top of
 * BaseChatActivity. The static starters put the user id, a source string and optional page, skill,
 * polymerize, constellation and order extras into an intent. onCreate reads these before the base
 * setup, then wires the header, loads the user from the local database and the network, asks for
 * the blacklist state and the chat card, and attaches the card view as the list header. EventBus
 * handlers keep the follow button, the input bar and the pending follow prompt in step, and a
 * say-hi interval task runs only between onResume and onPause.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.manager.UserCacheManager;
import com.zalnera.common.bean.PlayerCommonMedia;
import com.zalnera.common.events.ConstellationChatEnterEvent;
import com.zalnera.common.events.PersonalMatchDegreeEvent;
import com.zalnera.common.events.PlayerComingFastEvent;
import com.zalnera.common.events.WebWindowCloseEvent;
import com.zalnera.common.manager.PlayerSayHiManager;
import com.zalnera.common.mvvm.viewmodel.FollowViewModel;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.utils.PPPullBlackUtil;
import com.zalnera.common.utils.ReportUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.common.widget.NewUserGuideFollowDialog;
import com.zalnera.social.R;
import com.zalnera.social.R2;
import com.zalnera.social.base.tracking.ChatActionTracker;
import com.zalnera.social.base.tracking.ChatEventTracker;
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage;
import com.zalnera.social.biz.chat.models.bean.LoverSceneConfigInfo;
import com.zalnera.social.biz.chat.models.db.FriendStorage;
import com.zalnera.social.biz.chat.mvvm.viewmodel.PlayerChatCardInfoViewModel;
import com.zalnera.social.biz.chat.views.widget.ChatMsgEditorView;
import com.zalnera.social.biz.chat.views.widget.ChatUserCardView;
import com.zalnera.social.biz.chat.views.widget.MessageListItem;
import com.zalnera.social.core.app.event.rongyun.RongYunConnectEvent;
import com.zalnera.social.core.app.message.helper.ChatMessageHelper;
import com.zalnera.social.core.app.message.helper.ChatPageState;
import com.zalnera.social.core.app.order.IncompleteOrderHandler;
import com.zalnera.social.events.HistoryListLoadedEvent;
import com.zalnera.social.managers.RongYunManager;
import com.zalnera.social.models.ChatCardTag;
import com.zalnera.social.report.lover.LoverSceneReporter;
import com.zalnera.social.report.menu.ChatMenuReporter;
import com.dorvinia.cylavik.common.base.events.AccompanyChatCloseEvent;
import com.dorvinia.cylavik.common.base.events.FollowEvent;
import com.dorvinia.cylavik.common.base.listeners.OnSkillSubmitClickListener;
import com.dorvinia.cylavik.common.base.models.StatusBarUtil;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.ChatExtendedFunction;
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.mvp.BaseSingleObserver;
import com.dorvinia.cylavik.common.base.router.intent.user.UserProfileIntent;
import com.dorvinia.cylavik.common.base.router.provider.HostServices;
import com.dorvinia.cylavik.common.base.router.provider.MatchServices;
import com.dorvinia.cylavik.common.base.router.provider.SkillServices;
import com.dorvinia.cylavik.common.base.utils.FollowStateUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.netwoker.scenes.UserInfoScene;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneDispatcher;
import com.dorvinia.cylavik.network.PbHeadFactory;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import router.api.facade.annotation.meta.Route;

/**
 * 聊天详情 1v1
 */
@Route(path = "/PrivateChatActivity")
public class PrivateChatActivity extends BaseChatActivity implements ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter {

    /**
     * Keys of the intent extras that the static starters write and onCreate reads; the string
     * values, not the constant names, must match between the two sides.
     */
    public static final String KEY_SKILL_ID = "skill_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_WHERE_FORM_ID = "where_from_id";
    public static final String KEY_WHERE_FORM_STR = "where_from_str";
    /**
     * The whereFromId value that isFromRecommend checks; a positive match scene id is reported
     * only in that case.
     */
    public static final int FORM_ACTION = 1;
    /**
     * 3,600,000 ms; shouldShowVoiceOnly compares the time since lastMessageTime against it.
     */
    private final static long ONE_HOUR_MILLIS = 60 * 60 * 1000;
    public static final String KEY_FROM_PAGE = "from_page";
    public static final java.lang.String KEY_POLYMERIZE_ID = "key_polymerize_id";

    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_FROM_NOTIFY = "from_notify";
    /**
     * Set in onCreate when the intent has KEY_FROM_NOTIFY, and cleared by onRongYunConnectEvent at
     * the first refresh on a CONNECTED status, so the history is reloaded at most once per open.
     */
    public boolean isFromNotifyAndNotConnet = false;

    public static final String KEY_CONSTELLATION_ROLE = "key_constellation_role_id";
    private static final String KEY_LOVER_SCENE = "loverScene";

    /**
     * The chat partner's id, from KEY_USER_ID. A value of 0 or less makes onCreate finish the
     * activity, and getTargetId turns this value into the conversation target string.
     */
    private long userId;
    private int whereFromId;
    private long polymerizeId;
    /**
     * Stays "others" unless the intent has KEY_WHERE_FORM_STR. getPageFromSource returns it, and
     * the values "constellation" and "accompany" change what create, destroy and finish do.
     */
    private String pageSource = "others";
    /**
     * Read only when KEY_FROM_PAGE is present; otherwise it stays 0 and is passed to the say-hi
     * task as 0.
     */
    private long skillId;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    private ChatUserCardView userCardView;
    /**
     * Set from KEY_FROM_PAGE: 1 gives fromPlayCard and 2 gives fromPlayHome. startFromPolymerize
     * and startWithSkillId also write 2, so they count as play-home entries for the say-hi timing.
     */
    private boolean fromPlayCard, fromPlayHome;

    private PlayerChatCardInfoViewModel chatCardInfoViewModel;
    /**
     * -1 until a chat card response that carries a user arrives; after that it holds that user's
     * gender.
     */
    private int chatUserGender = -1;
    /**
     * sendCardInfoIfNeeded sends the empty-card report only when both this flag and cardInfoEmpty
     * are true.
     */
    private boolean cardInfoRequested = false;
    private boolean cardInfoEmpty = false;

    /**
     * dismissSkillDialog drops this dialog only when it was showing.
     */
    private Dialog skillOrderDialog;
    private UserInfoScene eventCallback;

    private FollowViewModel followViewModel;
    private User chatUser;
    /**
     * Evaluation text held from an order-appraise event until the next evaluation web window
     * closes; an empty string means no follow prompt is due.
     */
    private String pendingEvaluation = "";
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    /**
     * Set from the follow lookup in updateFollowVisibility; while it is true, appraise events
     * store no pending evaluation.
     */
    private boolean isFriend;

    private boolean fromPlayHomeAndNotReadMsg = false;
    private long lastMessageTime = 0L;

    /**
     * Guards onHistoryListLoadingComplete so that the input bar mode is set on the first loaded
     * event only.
     */
    private boolean historyLoaded = false;
    /**
     * Keeps addHeaderIfNeeded from adding the card view to the list twice.
     */
    private boolean headerAdded = false;
    private boolean markedFlag = false;
    private boolean skipFlag;

    private CommonUserInfoViewModel userInfoViewModel;
    /**
     * Filled first by requestBlackState in onCreate and flipped by the toggleBlacklist callbacks;
     * it decides the label of the second menu entry.
     */
    private boolean isBlacklisted;

    private LoverSceneConfigInfo loverSceneConfig;
    private String sendBannedTip;

    private int constellationRoleId;
    @BindView(R.id.new_user_flag_view)
    ShapeTvTextView mNewUserIconView;
    @BindView(R.id.appkeyShowTv)
    TextView appkeyShowTv;

    /**
     * Holds the chat card request's subscription so onDestroy can dispose it; the field is set to
     * null after disposal.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page values from KEY_FROM_PAGE: 2 marks a play-home entry and 1 marks a play-card entry.
     */
    private static final int DEFAULT_MODE_TWO = 2;
    private static final int DEFAULT_MODE_ONE = 1;

    /**
     * The message count passed to hasReachedMessageCount in shouldShowVoiceOnly.
     */
    private static int sendIntervalLimit = 10;

    /**
     * Starts the manager's interval task for this user and skill. On each tick the callback
     * returns the say-hi types whose chosen tick equals the interval. For example, with
     * mAutoSayVoiceTime at 10 and mAutoSayPlayHomeIntoTime at 4, interval 4 returns the type-three
     * entry and interval 10 returns the type-four entry. An interval of 0 or less returns an empty
     * list.
     */
    private void startSayHiInterval() {
        PlayerSayHiManager.companion.getInstance().startIntervalTask(userId, skillId, new PlayerSayHiManager.OnIntervalTaskListenter() {
            @Override
            public List<Integer> onDoInterval(long interval) {
                Logz.d("rowan onDoInterval: %s", interval);
                // The same list object is cleared and returned on every tick, so a list a caller
                // kept from one tick changes on the next.
                sayHiTypes.clear();
                if (interval > 0) {
                    // Each time counts only when it is positive, so a source whose time was left
                    // at 0 never matches.
                    if (mAutoSayConstellationTime > 0 && mAutoSayConstellationTime == interval) {
                        sayHiTypes.add(PlayerSayHiManager.companion.getTypeSix());
                    }
                    if (mAutoSayVoiceTime > 0 && mAutoSayVoiceTime == interval) {
                        sayHiTypes.add(PlayerSayHiManager.companion.getTypeFour());
                    }
                    if (mAutoSayPlayCardIntoTime > 0 && mAutoSayPlayCardIntoTime == interval) {
                        sayHiTypes.add(PlayerSayHiManager.companion.getTypePlayCard());
                    }
                    if (mAutoSayPlayHomeIntoTime > 0 && mAutoSayPlayHomeIntoTime == interval) {
                        sayHiTypes.add(PlayerSayHiManager.companion.getTypeThree());
                    }
                }
                return sayHiTypes;
            }
        });
    }

    /**
     * Reads the follow state through RxDB and shows the follow button only when the user is not
     * followed. A failed read leaves both the button and isFriend as they were.
     */
    private void updateFollowVisibility() {
        RxDB.load(new RxDB.RxGetDBDataListener<Boolean>() {
            @Override
            public Boolean getData() {
                return FollowStateUtil.isFollowing(userId);
            }

            @Override
            public void onSucceed(Boolean data) {
                onFriendFlag(data);
            }

            @Override
            public void onFail() {

            }

            void onFriendFlag(Boolean data) {
                isFriend = data;
                if (isFriend) {
                    chatFollow.setVisibility(View.GONE);
                } else {
                    chatFollow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the stored user through RxDB so the header title can be set at once. It then asks the
     * network for fresh data in two cases: after a successful read, and after a failed read when
     * no user is held yet.
     */
    private void loadChatUser() {
        RxDB.load(new RxDB.RxGetDBDataListener<User>() {
            @Override
            public User getData() {
                return queryUser();
            }

            @Override
            public void onSucceed(User data) {
                onUserLoaded(data);
            }

            @Override
            public void onFail() {
                if (chatUser == null) fetchUserPlusInfo();
            }

            /**
             * 查询用户信息
             */
            User queryUser() {
                Logz.i("userId = %s", userId);
                return UserStorage.getInstance().getUser(userId);
            }

            /**
             * 数据加载完成，这里刷新数据库信息，重新发一次网络请求获取最新用户数据
             */
            void onUserLoaded(User user) {
                chatUser = user;
                // The stored row may be missing; in that case the title is left for
                // applyUserPlusInfo to set.
                if (chatUser != null) {
                    headerTitle.setText(chatUser.name);
                }
                fetchUserPlusInfo();
            }
        });
    }

    /**
     * 拉黑或取消拉黑用户
     */
    private void toggleBlacklist() {
        // isBlacklisted changes only inside the PPPullBlackUtil callbacks, so the menu label
        // follows the result rather than the tap.
        if (isBlacklisted) {
            PPPullBlackUtil.INSTANCE.cancelPullBlack(this, userId, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    isBlacklisted = false;
                    return null;
                }
            });
        } else {
            PPPullBlackUtil.INSTANCE.pullBlack(this, userId, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    com.wbtech.ums.e_2.a(PrivateChatActivity.this, "EVENT_CHAT_ADD_BLACKLIST");
                    isBlacklisted = true;
                    return null;
                }
            });
        }
    }

    private void followUser() {
        // The follow button is not hidden here; only onFollowEvent and updateFollowVisibility
        // change it.
        followViewModel.follow(userId, 1, 0L);
        ChatEventTracker.onFollowClick(getTargetId());
    }

    /**
     * Requests the extended user info and passes true as the second argument when the user cache
     * has no entry for this id. The answer goes to applyUserPlusInfo.
     */
    private void fetchUserPlusInfo() {
        User cacheUser = UserCacheManager.getInstance().getUser(userId);

        userInfoViewModel.requestUserPlusInfo(userId, cacheUser == null, 1, new Function1<ZalneRaBusiness.ResponsePPUserPlusInfo, Unit>() {
            @Override
            public Unit invoke(ZalneRaBusiness.ResponsePPUserPlusInfo responsePPUserPlusInfo) {
                applyUserPlusInfo(responsePPUserPlusInfo);
                return null;
            }
        });
    }

    private void applyLoverBackground() {
        rongYunChatList.setBackgroundColor(0);
        userCardView.setVisibility(View.GONE);
        if (loverSceneConfig != null && loverSceneConfig.getBgImage() != null) {
            Glide.with(this)
                    .load(loverSceneConfig.getBgImage())
                    .into(mBgChat);
        }
    }

    private void applyImmersiveStatus() {
        StatusBarUtil.applyImmersive(this, true);
    }

    private void showSkillOrderDialog() {
        if (HostServices.hostService != null && loverSceneConfig != null && loverSceneConfig.getPlayerLoverSkill() != null) {
            if (skillOrderDialog == null)
                skillOrderDialog = SkillServices.skillOrderService.onShowSubmitUserSkillOrderlDialog(this, loverSceneConfig.getPlayerLoverSkill(), false, new OnSkillSubmitClickListener() {
                    @Override
                    public void onSubmitClick(long sellerUid, int price, long orderId) {
                        LoverSceneReporter.onSkillSubmit(userId);
                    }
                });
            if (skillOrderDialog != null && !skillOrderDialog.isShowing()) {
                skillOrderDialog.show();
                LoverSceneReporter.onSkillDialogShow(userId);
            }
        }
    }

    /**
     * Package-private so OptionClickListener can dismiss it after a tap. A null or non-showing
     * window means the next header tap builds a new popup.
     */
    PopupWindow morePopupWindow;

    /**
     * 显示更多选项
     */
    private void showMoreOptions() {
        // The header button toggles the popup: a showing popup is dismissed and dropped, otherwise
        // a new one is built.
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        } else {
            final String[] options = getResources().getStringArray(R.array.chat_more_options);
            // The second entry's label depends on isBlacklisted. Clicks are matched by label text,
            // so this swap is what sends that entry to toggleBlacklist in either state.
            if (options.length >= 2) {
                options[1] = getResources().getString(isBlacklisted ? R.string.common_user_cancel_pull_black : R.string.chat_more_option_feed);
            }
            showPopupMenu(options, headerRightBtn, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are identified by string comparison, so a label in chat_more_options
                    // that matches none of these resources does nothing when tapped. Each handled
                    // item also reports its own menu code.
                    if (options[position].equals(PrivateChatActivity.this.getResources().getString(R.string.chat_more_option_see_person))) {
                        new UserProfileIntent(PrivateChatActivity.this, userId).start();
                        ChatMenuReporter.onMenuItemClick("", userId, 74);
                    } else if (options[position].equals(getResources().getString(R.string.chat_more_option_feed)) ||
                            options[position].equals(getResources().getString(R.string.common_user_cancel_pull_black))) {
                        toggleBlacklist();
                        ChatMenuReporter.onMenuItemClick("", userId, 75);
                    } else if (options[position].equals(getResources().getString(R.string.chat_more_option_report))) {
                        ReportUtil.INSTANCE.report(PrivateChatActivity.this);
                        ChatMenuReporter.onMenuItemClick("", userId, 76);
                    }
                }
            });
        }
    }

    /**
     * Builds an intent without starting it. This overload is the only starter here that records
     * whereFromId, and it marks the source as "others".
     */
    public static Intent intentFor(Context context, long userId, int whereFromId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_ID, whereFromId);
        intent.put(KEY_WHERE_FORM_STR, "others");
        return intent.build();
    }

    /**
     * Writes no whereFromId, so onCreate leaves it at 0 and isFromRecommend is false.
     */
    public static Intent intentFor(Context context, long userId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, "others");
        return intent.build();
    }

    /**
     * The caller's source string decides the behaviours keyed on getPageFromSource, such as those
     * for "accompany" and "constellation".
     */
    public static Intent intentFor(Context context, long userId, String whereStr) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, whereStr);
        return intent.build();
    }

    /**
     * Starts chat from constellation page.
     *
     * @param context            Context
     * @param userId             User identifier
     * @param constellationRoleId Constellation role identifier
     */
    public static void starFromConstellation(Context context, long userId, String pageSource, int constellationRoleId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, pageSource);
        // onCreate posts ConstellationChatEnterEvent whenever this extra exists, but sets the
        // helper's constellation role only when pageSource is "constellation".
        intent.put(KEY_CONSTELLATION_ROLE, constellationRoleId);
        context.startActivity(intent.build());
    }

    /**
     * 陪玩页面进入
     */
    public static void startFromAccompany(Context context, long userId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        // For this source, finish posts AccompanyChatCloseEvent.
        intent.put(KEY_WHERE_FORM_STR, "accompany");
        context.startActivity(intent.build());
    }

    /**
     * Starts from incomplete order dialog. 
     * Opens chat with user and processes the order identifier.
     *
     * @param context Context for launching the activity.
     * @param userId  User identifier.
     * @param orderId Order identifier.
     */
    public static void startFromIncompleteOrderDialog(Context context, long userId, long orderId) {

        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_ORDER_ID, orderId);
        Intent i = intent.build();
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. No source
        // string is written, so pageSource stays "others".
        if (!(context instanceof Activity))
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 玩法卡片聊天入口
     */
    public static void startFromPlayCard(Context context, long userId, long skillId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, "trending");
        // Page 1 marks the play-card entry, which gives the say-hi task a play-card time from 3 to
        // 6.
        intent.put(KEY_FROM_PAGE, 1);
        intent.put(KEY_SKILL_ID, skillId);
        context.startActivity(intent.build());
    }

    /**
     * Starts chat from player home.
     */
    public static void startFromPlayHome(Context context, long userId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, "trending");
        // Page 2 marks the play-home entry; no skill id is written, so skillId stays 0.
        intent.put(KEY_FROM_PAGE, 2);
        context.startActivity(intent.build());
    }

    /**
     * Starts chat from polymerize page.
     */
    public static void startFromPolymerize(Context context, long userId, long skillId, long polymerizeId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, "polymerize");
        // Also page 2, so polymerize entries get the play-home say-hi timing. The polymerize id
        // later reaches the card exposure reports through getPolymerizeId.
        intent.put(KEY_FROM_PAGE, 2);
        intent.put(KEY_SKILL_ID, skillId);
        intent.put(KEY_POLYMERIZE_ID, polymerizeId);
        context.startActivity(intent.build());
    }

    public static void startFromTrend(Context context, long userId) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, "trending");
        context.startActivity(intent.build());
    }

    public static void startWithSkillId(Context context, long userId, long skillId, String whereStr) {
        IntentBuilder intent = new IntentBuilder(context, PrivateChatActivity.class);
        intent.put(KEY_USER_ID, userId);
        intent.put(KEY_WHERE_FORM_STR, whereStr);
        intent.put(KEY_FROM_PAGE, 2);
        intent.put(KEY_SKILL_ID, skillId);
        context.startActivity(intent.build());
    }

    /**
     * True only for whereFromId 1, which only the three-argument intentFor sets.
     */
    private boolean isFromRecommend() {
        return whereFromId == FORM_ACTION;
    }

    private boolean isAccompanySource() {
        if ("accompany".equals(getPageFromSource())) return true;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 是否只显示语音按钮
     */
    private boolean shouldShowVoiceOnly() {
        // Voice-only needs three things: a lover pair is set up, the current user is not its uid,
        // and at most an hour has passed since lastMessageTime. For a gap of 30 minutes, 1,800,000
        // <= 3,600,000 holds.
        if (hasLoverPair() && !isSelfLover() && System.currentTimeMillis() - lastMessageTime <= ONE_HOUR_MILLIS) {
            // Even then, a paid config (hasPay 1) or the list reaching sendIntervalLimit messages
            // since lastMessageTime lifts the restriction.
            if (loverSceneConfig.getHasPay() == 1
                    || rongYunChatList.hasReachedMessageCount(lastMessageTime, sendIntervalLimit)) {
                return false;
            } else {
                return true;
            }

        }
        return false;
    }

    private boolean isSelfLover() {
        // True when the session uid equals the config's uid and that uid is non-zero; a missing
        // session or config gives false.
        if (loverSceneConfig != null && SessionManager.getSession() != null
                && SessionManager.getSession().getUid() == loverSceneConfig.getUid()
                && loverSceneConfig.getUid() != 0) {
            return true;
        }
        return false;
    }

    private boolean hasLoverPair() {
        // Both the config's uid and its targetUid must be non-zero.
        return loverSceneConfig != null
                && loverSceneConfig.getUid() != 0
                && loverSceneConfig.getTargetUid() != 0;
    }

 
    private void initViewModels() {
        // The provider is scoped to this activity, so both view models live as long as it does
        // across configuration changes.
        followViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
        followViewModel.getFollowState(userId);
        userInfoViewModel = ViewModelProviders.of(this).get(CommonUserInfoViewModel.class);
    }

    private boolean isExprMode() {
        return loverSceneConfig != null && loverSceneConfig.getExprMode() == DEFAULT_MODE_ONE;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every intent extra is read before super.onCreate; a missing KEY_USER_ID gives 0, which
        // makes the activity finish below.
        userId = getIntent().getLongExtra(KEY_USER_ID, 0);
        whereFromId = getIntent().getIntExtra(KEY_WHERE_FORM_ID, 0);
        if (getIntent().hasExtra(KEY_WHERE_FORM_STR)) {
            pageSource = getIntent().getStringExtra(KEY_WHERE_FORM_STR);
        }
        if (getIntent().hasExtra(KEY_FROM_NOTIFY)) {
            // A tracking failure is logged and does not stop the screen from opening; the notify
            // flag is set either way.
            try {
                //来自push的来聊
                ChatEventTracker.onPushOpen(getIntent().getStringExtra(KEY_FROM_NOTIFY), "", "", 1, 1, 0, "");

            } catch (Exception e) {
                Logz.e(e);
            }
            isFromNotifyAndNotConnet = true;
            Logz.v("isFromNotifyAndNotConnet==");
        }
        if (getIntent().hasExtra(KEY_FROM_PAGE)) {
            // Any value other than 1 or 2 leaves both entry flags false, but skillId is still
            // read.
            int mFromPage = getIntent().getIntExtra(KEY_FROM_PAGE, 0);
            fromPlayHome = DEFAULT_MODE_TWO == mFromPage;
            fromPlayCard = DEFAULT_MODE_ONE == mFromPage;
            skillId = getIntent().getLongExtra(KEY_SKILL_ID, 0);
        }
        if (getIntent().hasExtra(KEY_POLYMERIZE_ID)) {
            polymerizeId = getIntent().getLongExtra(KEY_POLYMERIZE_ID, 0);
        }
        if (getIntent().hasExtra(KEY_CONSTELLATION_ROLE)) {
            constellationRoleId = getIntent().getIntExtra(KEY_CONSTELLATION_ROLE, 0);
            // Posted whenever the role extra exists, whatever the page source is.
            EventBus.getDefault().post(new ConstellationChatEnterEvent());
        }
        // The helper's role is set only for the "constellation" source, and onDestroy resets it
        // under the same check.
        if ("constellation".equals(pageSource)) {
            ChatMessageHelper.setConstellationRole(constellationRoleId, pageSource);
        }

        // Set before super.onCreate, so the base class sees a private chat during its own setup.
        isPrivateChat = true;
        super.onCreate(savedInstanceState);
        applyImmersiveStatus();
        // Checked after super.onCreate and the status bar setup, so an invalid id still runs the
        // base creation before finishing; nothing below is wired in that case.
        if (userId <= 0) {
            finish();
            return;
        }
        initViewModels();

        // The right header button opens or closes the more-options popup, and the left one closes
        // the chat.
        headerRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMoreOptions();
            }
        });

        headerLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // The blacklist answer also starts the follow lookup, so the follow button is first set
        // only once this state is known.
        CommonUserInfoViewModel.Companion.get(this).requestBlackState(userId, new Function2<Boolean, Integer, Unit>() {
            @Override
            public Unit invoke(Boolean blackStatus, Integer role) {
                isBlacklisted = blackStatus;
                updateFollowVisibility();
                return null;
            }
        });
        chatCardInfoViewModel = new PlayerChatCardInfoViewModel(this);
        // A positive match scene id is reported only for entries made by intentFor with
        // whereFromId 1.
        chatViewModel.matchSceneId.observe(this, sceneId -> {
            if (sceneId > 0) {
                if (isFromRecommend()) {
                    reportLiveMatchResult();
                }
            }
        });
        loadChatUser();
        randomizeSayHiTimes();
        // This request starts before createUserCard, so the response handler checks userCardView
        // for null. Its result is delivered later on the main thread.
        sendRequestPPPlayerChatCardInfo();
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below run on the
        // main thread.
        EventBus.getDefault().register(this);
        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        // Attaches the keyboard callbacks to the root layout; onDestroy detaches them.
        softKeyboardDelegate.attach(this, rootLayout, this);
        if (getIntent().hasExtra(KEY_ORDER_ID)) {
            long orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
            // An order id of 0 is ignored.
            if (orderId != 0) {
                new IncompleteOrderHandler(userId, orderId).handle(this);
            }
        }
        // The card view must exist before addHeaderIfNeeded adds it to the list.
        createUserCard();
        addHeaderIfNeeded();
    }

    @Override
    protected void onDestroy() {
        if (eventCallback != null) NetSceneDispatcher.getInstance().cancel(eventCallback);
        if ("constellation".equals(pageSource)) {
            ChatMessageHelper.setConstellationRole(0, "");
        }
        // Closes the popup and the skill dialog before the base class tears the window down.
        onMorePopWindowDestory();
        dismissSkillDialog();
        super.onDestroy();
        // Unregistering is guarded because an early finish for an invalid user id returns before
        // register is called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposing cancels the chat card request if it is still running.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (softKeyboardDelegate != null) {
            softKeyboardDelegate.detach();
        }
    }


    @Override
    public boolean onExpandBoardShowResult(boolean show) {
        return super.onExpandBoardShowResult(show);
    }

    @Override
    protected String getHeaderTitle() {
        // No title is given here; the header text is set from the loaded user instead.
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish, and only for the "accompany" source.
        if ("accompany".equals(getPageFromSource())) EventBus.getDefault().post(new AccompanyChatCloseEvent());
    }

    @Override
    public String getPageFromSource() {
        return pageSource;
    }

    @Override
    protected Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    protected String getTargetId() {
        // The RongIM target id is the decimal user id, such as "1024" for 1024.
        return String.valueOf(userId);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_new;
    }

    @Override
    protected int getFriendRelationState() {
        // 1 when FriendStorage has a friend relation between the session user and this user,
        // otherwise 0.
        return FriendStorage.getInstance().isFriendRelationWithSessionUser(userId) ? 1 : 0;
    }

    /**
     * 发送消息后回调
     */
    @Override
    protected void onMessageSent(Message msg) {
        // After each send the input bar mode is recomputed with shouldShowVoiceOnly, and chats
        // with a lover pair report the send along with which side sent it.
        super.onMessageSent(msg);
        if (shouldShowVoiceOnly()) {
            msgEditorView.setOnlyShowVoiceBtn(true);
        } else {
            msgEditorView.setOnlyShowVoiceBtn(false);
        }
        if (hasLoverPair()) LoverSceneReporter.onLoverMessageSent(isSelfLover(), userId);
    }

    @Override
    protected boolean onSendFailed(Message msg, RongIMClient.ErrorCode errorCode) {
        // Only a blacklist rejection is handled here, with a toast and a return of true; every
        // other code returns false.
        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
            toastError(getString(R.string.reject_by_blacklist));
            return true;
        }

        return false;
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean show) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerComingFastEvent(PlayerComingFastEvent event) {

    }

    /**
     * 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Only events for this user that carry a state count. States 1 and 3 hide the follow
        // button, and any other state shows it.
        if (event.userId == userId && event.followState != null) {
            int followState = (int) event.followState;
            if (followState == 1 || followState == 3) {
                chatFollow.setVisibility(View.GONE);
            } else {
                chatFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R2.id.chat_follow)
    public void onViewClicked(View view) {
        // Starts the follow request for the follow button.
        if (view.getId() == R.id.chat_follow) {
            followUser();
        }
    }

    /**
     * 评价页关闭后，延迟弹出关注引导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebWindowCloseEvent(WebWindowCloseEvent event) {
        // Waits 1000 ms, then shows the follow guide only if an evaluation is pending and the
        // closed window's source is "evaluation". The pending text is then cleared, so the guide
        // shows once per appraisal.
        TaskExecutor.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtil.isNotEmpty(pendingEvaluation) && "evaluation".equals(event.getSource())) {
                    NewUserGuideFollowDialog.Companion.show(PrivateChatActivity.this, userId, pendingEvaluation, "");
                    pendingEvaluation = "";
                }
            }
        }, 1000);

    }

    /**
     * 历史消息加载完成后刷新输入栏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryListLoadingComplete(HistoryListLoadedEvent event) {
        // Only the first loaded event sets the voice-only mode; after that, onMessageSent keeps
        // the input bar up to date.
        if (!historyLoaded) {
            historyLoaded = true;
            if (shouldShowVoiceOnly()) {
                msgEditorView.setOnlyShowVoiceBtn(true);
            } else {
                msgEditorView.setOnlyShowVoiceBtn(false);
            }
        }

    }

    /**
     * 匹配度变化后刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalMatchDegreeEvent(PersonalMatchDegreeEvent event) {
        // Each change in match degree asks the server for the user info again, which refreshes the
        // card through applyUserPlusInfo.
        fetchUserPlusInfo();
    }

    /**
     * 订单评价完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlayAppraiseFinishEvent(order.play.appraise.bus.events.OrderPlayAppraiseFinishEvent event) {
        // The evaluation is kept only for a non-friend, appraise type 1, and a user who is not
        // followed; FollowStateUtil is read directly here on the main thread.
        if (!isFriend) {
            if (event.getType() == 1 && !FollowStateUtil.isFollowing(userId)) {
                pendingEvaluation = event.getEvaluation();
            }
        }
    }


    public void sendRequestPPPlayerChatCardInfo() {
        // On each card tag update, a null or empty list marks the card as empty and tries the
        // empty-card report. A non-null list also reports a tag exposure built from the tag texts.
        chatCardInfoViewModel.getChatCardTags().observe(this, new Observer<List<ChatCardTag>>() {
            @Override
            public void onChanged(@Nullable List<ChatCardTag> tagItems) {
                if (tagItems == null || tagItems.size() == 0) {
                    cardInfoEmpty = true;
                    sendCardInfoIfNeeded();
                }
                if (tagItems != null) {
                    StringBuilder strBuilder = new StringBuilder();
                    for (ChatCardTag item : tagItems) {
                        // Null tags are skipped.
                        if (item != null) {
                            strBuilder.append(item.getTagText() + "");
                        }
                    }
                    if (strBuilder.length() > 0) {
                        strBuilder.deleteCharAt(strBuilder.length() - 1);
                    }
                    ChatEventTracker.onChatCardExposure(2, strBuilder.toString(), userId, getPageFromSource(), getPolymerizeId());
                }
            }
        });


        // Builds the protobuf request with the common head and this user id, sends it as op 12401,
        // and builds the response before switching to the main thread.
        ZalneRaBusiness.RequestPPPlayerChatCardInfo.Builder builder = ZalneRaBusiness.RequestPPPlayerChatCardInfo.newBuilder();
        builder.setHead(PbHeadFactory.createHead());
        builder.setUserId(userId);
        ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder resBuilder = ZalneRaBusiness.ResponsePPPlayerChatCardInfo.newBuilder();
        PBRxTask<ZalneRaBusiness.RequestPPPlayerChatCardInfo.Builder, ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder> pbRxTask = new PBRxTask<>(builder, resBuilder);
        pbRxTask.setOP(12401);
        pbRxTask.observe()
                .map(builder1 -> builder1.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<ZalneRaBusiness.ResponsePPPlayerChatCardInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that onDestroy can dispose the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ZalneRaBusiness.ResponsePPPlayerChatCardInfo response) {
                        // Any server prompt is shown before the result code is checked, so it
                        // appears even when the request failed.
                        if (response.hasPrompt())
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        // Only rcode 0 updates the card; a missing rcode counts as a failure.
                        if (response.hasRcode() && response.getRcode() == 0) {
                            if (userCardView != null) {
                                if (response.hasUser()) {
                                    SimpleUser user = new SimpleUser(response.getUser());
                                    userCardView.setUser(user);
                                    chatUserGender = user.gender;
                                }
                                if (response.getIntroduceDescCount() > 0) {
                                    userCardView.setIntroduceDesc(response.getIntroduceDescList());
                                }
                                // Videos are listed before album images and marked type 3 and type
                                // 1 respectively; an empty list is passed on as null.
                                List<PlayerCommonMedia> commonMedias = new ArrayList<>();
                                if (response.getVideoCount() > 0) {
                                    for (ZalneRaBusiness.structPPPlayerCommonMedia pPVideo : response.getVideoList()) {
                                        PlayerCommonMedia video = new PlayerCommonMedia(pPVideo);
                                        video.setType(3);
                                        commonMedias.add(video);
                                    }

                                }
                                if (response.getAlbumCount() > 0) {
                                    for (ZalneRaBusiness.structPPPlayerCommonMedia pPAlbum : response.getAlbumList()) {
                                        PlayerCommonMedia album = new PlayerCommonMedia(pPAlbum);
                                        album.setType(1);
                                        commonMedias.add(album);
                                    }
                                }
                                if (userCardView != null)
                                    userCardView.setMedias(commonMedias.isEmpty() ? null : commonMedias);
                                // Tries the empty-card report again once the card has been filled.
                                sendCardInfoIfNeeded();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Sends exposure type 0 with no tags only when both cardInfoRequested and cardInfoEmpty are
     * true; otherwise it does nothing.
     */
    private void sendCardInfoIfNeeded() {
        if (!cardInfoRequested || !cardInfoEmpty) return;
        ChatEventTracker.onChatCardExposure(0, "", userId, getPageFromSource(), getPolymerizeId());
    }

    private void resetPendingState() {
    }

    private void markFlag() {
        if (markedFlag) {
            return;
        }
        markedFlag = true;
    }

    /**
     * Sends the match scene title and the current scene id as a JSON event. A JSON error or a
     * service failure is printed and dropped.
     */
    private void reportLiveMatchResult() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", MatchServices.matchService.getMactchScenceTitle());
            object.put("sceneId", chatViewModel.matchSceneId.getValue());
            SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_MATCHUP_TEXT_SUCCESS_RESULT", object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Say-hi trigger ticks that startSayHiInterval compares with the interval; 0 means no trigger
     * for that type.
     */
    private int mAutoSayConstellationTime;
    private int mAutoSayVoiceTime;
    private int mAutoSayPlayCardIntoTime;
    private int mAutoSayPlayHomeIntoTime;
    private List<Integer> sayHiTypes = new ArrayList<Integer>();

    /**
     * Kotlin's nextInt(from, until) excludes the upper bound, so the entry times fall from 3 to 6
     * and the voice time from 8 to 15. The play-card and play-home times are set only for those
     * entries.
     */
    private void randomizeSayHiTimes() {

        if (fromPlayCard) {
            mAutoSayPlayCardIntoTime = (Random.Default.nextInt(3, 7));
            Logz.i("rowan onDoInterval mAutoSayPlayCardIntoTime: %s", mAutoSayPlayCardIntoTime);
        }
        if (fromPlayHome) {
            mAutoSayPlayHomeIntoTime = (Random.Default.nextInt(3, 7));
            Logz.i("rowan onDoInterval mAutoSayPlayHomeIntoTime: %s", mAutoSayPlayHomeIntoTime);
        }
        mAutoSayVoiceTime = (Random.Default.nextInt(8, 16));
        Logz.i("rowan onDoInterval mAutoSayVoiceTime: %s", mAutoSayVoiceTime);

    }

    /**
     * The dialog is dropped only when it was showing; one that was created but is hidden is kept.
     */
    private void dismissSkillDialog() {
        if (skillOrderDialog != null && skillOrderDialog.isShowing()) {
            skillOrderDialog.dismiss();
            skillOrderDialog = null;
        }
    }

    /**
     * Made in code rather than from the layout; the card and user info responses fill it later.
     */
    private void createUserCard() {
        userCardView = new ChatUserCardView(this);
    }

    /**
     * Adds the card view only once, however often this is called.
     */
    private void addHeaderIfNeeded() {
        if (headerAdded) return;
        headerAdded = true;
        rongYunChatList.addHeaderView(userCardView);
    }

    private final static int DEFAULT_FLAG_TWO = 1;
    private final static int DEFAULT_FLAG_ONE = 1;

    /**
     * Applies the server user only when it carries both userPlus and exProperty; otherwise nothing
     * changes, not even the title.
     */
    private void applyUserPlusInfo(ZalneRaBusiness.ResponsePPUserPlusInfo userPlusInfo) {
        if (userPlusInfo.hasUserPlus() && userPlusInfo.getUserPlus().hasExProperty()) {
            ZalneRaBusiness.ppUserPlus userPlus = userPlusInfo.getUserPlus();
            headerTitle.setText(userPlus.getUser().getName());
            User user = new User();
            // chatUser takes what the copy returns, while the cache stores the object the copy was
            // made on.
            chatUser = user.copyUserFromPbPPUserPlus(userPlus);
            UserCacheManager.getInstance().saveUser(user);
            if (userPlus.getExProperty().hasIsNew()) {
                boolean isNew = userPlus.getExProperty().getIsNew();
                // The new-user badge changes only when the flag is present; otherwise it keeps its
                // current visibility.
                mNewUserIconView.setVisibility(isNew ? View.VISIBLE : View.GONE);
            }
            if (userCardView != null) {
                // The gender is passed only when genderConfig equals 1; otherwise -1 goes to the
                // card.
                int configGender = userPlus.getUser().getGenderConfig();
                long compatable = userPlus.getExProperty().getLikeTagId();
                userCardView.setUserTags(userPlus.getExProperty().getUserTagsList(),
                        DEFAULT_FLAG_ONE == configGender ? userPlus.getUser().getGender() : -1, userPlus.getExProperty().getAge(), chatUser.constellation,
                        compatable);
            }
            // Showing the match degree needs both the card view and a user.
            if (userPlusInfo.hasMatchDegreeInfo()) {
                if (userCardView != null && chatUser != null)
                    userCardView.setMatchDegree(userPlusInfo.getMatchDegreeInfo().getMatchDegree(), chatUser.id);
            }
        }
    }

    @Override
    protected MessageListItem.Config buildMessageListItem() {
        // The dp sizes are converted to pixels for this screen's density; the other values are
        // passed as they are.
        return new MessageListItem.Config(R.layout.view_message_list_item,
                14,
                getResources().getColor(R.color.color_000000),
                getResources().getColor(R.color.color_ffffff),
                ViewUtils.dpToPx(this, 100),
                R.drawable.bg_bubble_chat_receive_item,
                R.drawable.bg_bubble_chat_send_item,
                0,
                ViewUtils.dpToPx(this, 23),
                ViewUtils.dpToPx(this, 23),
                ViewUtils.dpToPx(this, 43),
                ViewUtils.dpToPx(this, 23),
                false);
    }

    @Override
    protected long getPolymerizeId() {
        return polymerizeId;
    }


    private void removeHeaderView(View headerView) {
        if (headerView == null) {
            Logz.v("headerView 为空");
        } else {
            rongYunChatList.removeHeaderView(headerView);
        }
    }

    @Override
    protected void onPause() {
        // The say-hi task stops on every pause and restarts on resume, so it runs only while the
        // chat is in front; ChatPageState's paused flag follows the same cycle.
        super.onPause();
        stopSayHi();
        ChatPageState.setPaused(true);
    }

    private void stopSayHi() {
        Logz.w("rowan stop say hi");
        PlayerSayHiManager.companion.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetPendingState();
        // Each restart on resume uses the times chosen once in onCreate.
        startSayHiInterval();
        ChatPageState.setPaused(false);
    }

    @Override
    public void onSendMessageClick(String sendBtn) {
        super.onSendMessageClick(sendBtn);
        // Empty text is not sent; non-empty text goes through onSendBtnClick and its send-ban
        // check.
        if (!StringUtils.isEmpty(sendBtn)) {
            onSendBtnClick(sendBtn, null, null);
        }
    }

    @Override
    public void onSendPlaySayHi(String sendBtn) {

        super.onSendPlaySayHi(sendBtn);
        if (!StringUtils.isEmpty(sendBtn)) {
            onSendBtnClick(sendBtn, null, null);
            // The say-hi send is reported after the text has been handed to onSendBtnClick.
            ChatEventTracker.onSayHiSent(userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent event) {
        Logz.d("onRongYunConnectEvent======%s", event.status);
        try {
            // Refreshes the list once, on the first event that finds the connection CONNECTED
            // after a notification open. The flag is cleared first, so later events do nothing,
            // and any error from the manager is logged.
            if (isFromNotifyAndNotConnet && RongYunManager.getInstance().getConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                isFromNotifyAndNotConnet = false;
                Logz.v("onRongYunConnectEvent======rongYunChatList.startRefresh()");
                rongYunChatList.startRefresh();
            }
        } catch (Exception e) {
            Logz.e(e);
        }


    }

    @Override
    public void onSendBtnClick(String text, JSONArray keywordPos, String exData) {

        // Sending stops here when the view model forbids it, showing sendBannedTip if set or the
        // default ban text otherwise, so the base send never runs.
        if (!chatViewModel.canSendMessage()) {
            ToastUtil.showToast(this, sendBannedTip == null ? getResources().getString(R.string.toast_chat_send_banned_tip) : sendBannedTip);
            return;
        }

        super.onSendBtnClick(text, keywordPos, exData);
    }

    @Override
    public void onMessageContentClick(Message message) {
        super.onMessageContentClick(message);
        if (message != null) {
            // Message types come from ChatMessageHelper. Type 0 is read as a text message and its
            // extra is reported. Type 5 is read as a link card, and its action, if any, is tracked
            // first. Every other type reports the first parsed source id along with the message's
            // own extra.
            switch (ChatMessageHelper.getMessageType(message)) {
                case 0:
                    MessageContent content = (TextMessage) message.getContent();
                    // Only the first parsed source id is reported.
                    String sourceId = ChatMessageHelper.parseSourceIds(message.getConversationType(), message.getTargetId(), message.getContent())[0];
                    ChatEventTracker.onMessageClick(this, sourceId, message.getSenderUserId(), content != null ? content.getExtra() : null);
                    break;
                case 5:
                    LinkCardMessage cardMsg = (LinkCardMessage) message.getContent();
                    ChatLinkCard cardMode = ChatLinkCard.parseJson(cardMsg.getLinkCard());
                    if (cardMode != null && cardMode.card != null && cardMode.card.action != null) {
                        ChatActionTracker.onActionClick(this, 1, 0L, userId);
                    }
                    com.wbtech.ums.e_2.a(this, "EVENT_MY_MESSAGE_CARD");
                    ChatEventTracker.onMessageClick(this, cardMsg.getLinkCard(), message.getSenderUserId(), cardMsg.getExtra());
                    break;
                default:
                    sourceId = ChatMessageHelper.parseSourceIds(message.getConversationType(), message.getTargetId(), message.getContent())[0];
                    ChatEventTracker.onMessageClick(this, sourceId, message.getSenderUserId(), message.getExtra());
                    break;
            }
        }

    }

    @Override
    public void onMoreOptionItemClick(ChatMsgEditorView.MoreOption option) {
        super.onMoreOptionItemClick(option);
        ChatExtendedFunction function = option.function;
        // The base class handles the click first; only type 0 functions that have an action model
        // are tracked here.
        if (function.type == 0 && function.getActionModel() != null) {
            ChatActionTracker.onActionClick(this, 5, 0L, userId);
        }
    }

    public void onMorePopWindowDestory() {
        // Called from onDestroy; it dismisses and drops the popup only when it is showing.
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
    }

    /**
     * 显示弹出框
     */
    private void showPopupMenu(String[] options, View parentView, AdapterView.OnItemClickListener listener) {
        // Replaces morePopupWindow with a new window on each call. The list is measured without
        // bounds, so the window width fits the widest row, which is at least the adapter's 80dp
        // minimum.
        morePopupWindow = new PopupWindow();
        ListView optionsView = new ListView(this);
        optionsView.setDividerHeight(0);
        optionsView.setBackgroundResource(R.drawable.popup_window_selector);
        OptionsAdapter adapter = new OptionsAdapter(this, this, 0, options, listener, optionsView);
        optionsView.setAdapter(adapter);
        optionsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        optionsView.setVerticalScrollBarEnabled(false);
        morePopupWindow.setContentView(optionsView);
        morePopupWindow.setWidth(optionsView.getMeasuredWidth());
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setOutsideTouchable(true);
        // A transparent background lets outside touches dismiss the window on older platform
        // versions, where setOutsideTouchable has no effect without a background.
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable, so the popup receives touches and the Back key before the activity does.
        morePopupWindow.setFocusable(true);
        // Elevation is only available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            morePopupWindow.setElevation(ViewUtils.dpToPx(4));
        }

        // Anchored below the header button, aligned to its end edge, and offset by -8dp
        // horizontally and 8dp down.
        PopupWindowCompat.showAsDropDown(morePopupWindow, parentView, -ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), Gravity.END);
    }

}
