/*
 * Shows the dialog displayed when a live broadcast ends: the anchor's avatar, name and follow
 * button, plus either a two-column grid of recommended broadcasts or an empty-state view. The
 * constructor captures the current live ID and the experiment-bucket flag from player and guide
 * singletons for analytics, and registers a dismiss listener. onCreate inflates the layout, binds
 * the three anchor views, then initContent fills them and wires the clicks. The follow button goes
 * either to the login entrance or to FollowViewModel, whose callback restyles the button and
 * broadcasts a subscription change. On dismiss, the recommendation cards drop their observers and
 * an EndLiveEvent is posted.
 */
package com.zentezo.zalnera.live.component.roomInfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.adapters.LiveFinishDialogRecommendAdapter;
import com.zentezo.zalnera.live.component.common.widget.LiveFinishDialogRecommendLiveCardItem;
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.event.MySubscribeChangeEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.network.common.viewmodel.FollowViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播结束弹窗
 */
public class LiveFinishDialog extends Dialog {
    private Context context;
    private RecyclerView recommendList;
    private User anchor;
    private long liveId;
    /**
     * Its size chooses the path: a null or empty list shows the empty-state view, and anything
     * else fills the grid.
     */
    private List recommendLives;

    private Button subscribeButton;
    private UserIconHollowImageView avatarView;
    private TextView anchorNameView;
    private boolean followGuide;//为是否在实验组内
    private long currentLiveId;//当前直播间ID
    /**
     * A single instance created with the dialog handles every follow request made from it.
     */
    private final FollowViewModel followViewModel = new FollowViewModel();

    public LiveFinishDialog(Context context, User user, long liveId, List<LiveSimilarLiveCard> recommendLives) {
        super(context, R.style.LiveFinishDialog);
        long time = System.currentTimeMillis();
        this.context = context;
        this.liveId = liveId;
        this.recommendLives = recommendLives;
        this.anchor = user;
        // Snapshot taken at construction. The avatar-click and close analytics events report this
        // ID even if the player changes later.
        currentLiveId = LivePlayerHelper.getInstance().getLiveId();
        followGuide = LiveFollowGuideManager.getInstance().isInTestBucket();
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate, LiveFinishDialog 耗时：%s",
                ++LiveStudioActivity.mTaskId,
                System.currentTimeMillis() - time);
        // Registered in the constructor, so it applies to every way the dialog is closed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(18315);
                // recommendList is assigned only when there are recommendations, so this cleanup
                // is skipped otherwise.
                if (recommendList != null) {
                    int childCount = recommendList.getChildCount();
                    // getChildCount covers only the item views currently attached to the
                    // RecyclerView, not every adapter position.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recommendList.getChildAt(i);
                        if (childAt instanceof LiveFinishDialogRecommendLiveCardItem) {
                            ((LiveFinishDialogRecommendLiveCardItem) childAt).removeCardObserver();
                        }
                    }
                }
                EventBus.getDefault().post(new EndLiveEvent());
                MethodTracer.o(18315);
            }
        });
    }

    private void bindViews() {
        MethodTracer.i(18322);
        subscribeButton = findViewById(R.id.bt_subscribe);
        avatarView = findViewById(R.id.uihiv_anchor_icon);
        anchorNameView = findViewById(R.id.tv_anchor_name);
        MethodTracer.o(18322);
    }

    /**
     * It returns Unit because it is invoked from the lambda passed to changeFollowState. The
     * button is restyled and the event sent only for a response carrying rcode 0. A null response,
     * a missing rcode or a nonzero code leaves the UI unchanged.
     */
    private Unit onFollowChanged(int followType, ZalneRaBusiness.ResponsePPFollowUser responsePPFollowUser) {
        MethodTracer.i(18329);
        if (responsePPFollowUser != null && responsePPFollowUser.hasRcode()) {
            if (responsePPFollowUser.getRcode() == 0) {
                refreshSubscribeStyle();//刷新当前订阅的UI显示状态
                // 通知我订阅的主播页面订阅功能刷新
                EventBus.getDefault().post(new MySubscribeChangeEvent(followType));
            }
        }
        MethodTracer.o(18329);
        return Unit.INSTANCE;
    }


    /**
     * A user who is not logged in is sent to the login entrance, and no follow request is made.
     */
    private void subscribe() {
        MethodTracer.i(18323);
        if (LoginUserInfoUtil.isLogin()) {
            subscribeLive();
        } else {
            login();
        }
        MethodTracer.o(18323);
    }

    private void initContent() {

        MethodTracer.i(18321);
        // The anchor section needs a non-null anchor, a nonzero live ID and a non-empty thumbnail
        // file path. If any is missing, ll_subscribe keeps its layout visibility and neither the
        // avatar nor the button gets a click listener.
        if (null != anchor && 0 != liveId && null != anchor.portrait && null != anchor.portrait.thumb && !TextUtils.isEmpty(anchor.portrait.thumb.file)) {
            LinearLayout linearLayout = findViewById(R.id.ll_subscribe);

            // set anchor's portrait
            avatarView.setUserUrl(anchor.portrait.thumb.file);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodTracer.i(18316);
                    CobraClickReport.startTrace(view);
                    // Opens the anchor's user page by anchor.id. The analytics event is sent only
                    // when a context was supplied.
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(getContext(), anchor.id);
                    if (context != null) {
                        CobubEventUtils.sendLiveTypeEvent(context, "EVENT_LIVE_END_POPUP_AVATAR_CLICK",
                                currentLiveId, followGuide);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18316);
                }
            });

            linearLayout.setVisibility(View.VISIBLE);

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodTracer.i(18317);
                    CobraClickReport.startTrace(view);
                    subscribe();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18317);
                }
            });

            anchorNameView.setText(anchor.name);
        }

        if (null != recommendLives && recommendLives.size() > 0) {

            recommendList = findViewById(R.id.rv_recommend);

            recommendList.setFocusable(false);
            // Two columns: adapter positions alternate left (even) and right (odd).
            RecyclerView.LayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
            recommendList.setVisibility(View.VISIBLE);
            recommendList.setLayoutManager(linearLayoutManager);
            recommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    MethodTracer.i(18318);
                    int position = parent.getChildAdapterPosition(view);

                    // Example: positions 0 and 1 make up the first row and get top 0, and position
                    // 2 gets a 16 dp top. Even positions get an 8 dp right inset and odd ones an 8
                    // dp left inset, giving a 16 dp gap between the columns.
                    outRect.top = ViewUtils.dpToPx(getContext(), 16);
                    if (position <= 1) {
                        outRect.top = 0;
                    }
                    if (position % 2 == 0) {
                        outRect.right = ViewUtils.dpToPx(getContext(), 8);
                    } else {
                        outRect.left = ViewUtils.dpToPx(getContext(), 8);
                    }
                    MethodTracer.o(18318);
                }
            });
            // With a null context no adapter is set and the grid stays empty, although it is
            // visible.
            if (context != null) {
                LiveFinishDialogRecommendAdapter adapter = new LiveFinishDialogRecommendAdapter(context, recommendLives);
                recommendList.setAdapter(adapter);
            }

        } else {
            RelativeLayout relativeLayout = findViewById(R.id.rl_nothing);

            relativeLayout.setVisibility(View.VISIBLE);
        }
        // Cancelling, for example with the back key, logs a close event. Dialog.cancel then
        // dismisses, so the dismiss listener also runs.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MethodTracer.i(18319);
                CobubEventUtils.sendLiveTypeEvent(context, "EVENT_LIVE_END_POPUP_CLOSE",
                        currentLiveId, followGuide);
                MethodTracer.o(18319);
            }
        });
        MethodTracer.o(18321);
    }

    /**
     * 样式：未订阅
     */
    private void showUnsubscribedStyle() {
        MethodTracer.i(18328);
        if (subscribeButton != null) {
            // Unsubscribed style uses 12 sp text and the red selector colours. The subscribed
            // style uses 10 sp and grey, so each refresh fully overwrites the other's look.
            subscribeButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_live_finish_dialog_subscribe_button));
            subscribeButton.setText(getContext().getString(R.string.live_user_plus));
            subscribeButton.setTextSize(12);
            subscribeButton.setTextColor(getContext().getResources().getColor(R.color.selector_fe5353_80fe5353));
        }
        MethodTracer.o(18328);
    }

    /**
     * 样式：已订阅
     */
    private void showSubscribedStyle() {
        MethodTracer.i(18327);
        if (subscribeButton != null) {
            subscribeButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_lizhi_2r_66625b));
            subscribeButton.setText(getContext().getString(R.string.live_had_user_plus));
            subscribeButton.setTextSize(10);
            subscribeButton.setTextColor(getContext().getResources().getColor(R.color.color_8066625b));
        }
        MethodTracer.o(18327);
    }

    /**
     * 去登录
     */
    public void login() {
        MethodTracer.i(18325);
        if (context != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(context);
        }
        MethodTracer.o(18325);
    }

    /**
     * 刷新订阅样式
     */
    public void refreshSubscribeStyle() {
        MethodTracer.i(18326);
        // Picks the subscribed or unsubscribed style from UserUtil.isFollowing, here given the
        // player's online count.
        if (UserUtil.isFollowing(LivePlayerHelper.getInstance().getOnlineCount())) {
            // 订阅
            showSubscribedStyle();
        } else {
            // 订阅或关注
            showUnsubscribedStyle();
        }
        MethodTracer.o(18326);
    }

    public void subscribeLive() {
        MethodTracer.i(18324);
        // Looks up the player's current live ID, not the liveId passed to the constructor. If the
        // cache has no entry, nothing is sent.
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null) {
            PPLogUtil.logFormatted("dev live subscribeAction live=null " + LivePlayerHelper.getInstance().getLiveId());
            MethodTracer.o(18324);
            return;
        }
        // 2 unfollows an already followed jockey, 1 follows
        int followType = UserUtil.isFollowing(live.jockey) ?
                2 :
                1;
        // Captured by the callback so that onFollowChanged posts the type of this particular
        // request.
        int finalFollowType = followType;

        // The result arrives asynchronously through the lambda. live.jockey is both the value
        // checked above and the target sent.
        followViewModel.changeFollowState(live.jockey,
                followType,
                -1,
                0L,
                responsePPFollowUser -> onFollowChanged(finalFollowType, responsePPFollowUser));
        MethodTracer.o(18324);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18320);
        super.onCreate(savedInstanceState);
        long time = System.currentTimeMillis();
        setContentView(R.layout.dialog_live_finish);
        // bindViews must run before initContent, which dereferences avatarView, subscribeButton
        // and anchorNameView.
        bindViews();
        initContent();
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveFinishDialog 耗时：%s",
                ++LiveStudioActivity.mTaskId,
                System.currentTimeMillis() - time);
        MethodTracer.o(18320);

    }

}
