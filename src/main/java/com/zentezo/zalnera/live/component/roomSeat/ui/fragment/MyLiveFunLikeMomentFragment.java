/*
 * Drives the entertainment-mode console in the host's own live room: it shows entry points for the
 * like-moment and team-war panels, up to two order buttons for interactive play ways, and a
 * clear-charm action. Arguments supply the live id and an optional team-war snapshot, and
 * setupContent then reads cached fun data for that id. If a team war or like moment is already
 * running, it opens the matching child panel at once; in entertainment mode it also fetches the
 * room's play-way list to build the order buttons. A successful order or charm clear finishes the
 * hosting activity, and mode-change events from EventBus re-apply the entry visibility.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.service.ITResponse;
import com.zentezo.itnet.lthrift.service.MethodCallback;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveToast;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunConsoleEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveFunModeClearCharmComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveFunModeClearCharmPresenter;
import com.dordalio.protocol.interact.model.InteractPlayWay;
import com.dordalio.protocol.interact.request.RequestInteractOrderForHomeowner;
import com.dordalio.protocol.interact.request.RequestInteractPlayWayList;
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner;
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList;
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient;
import com.zalnera.base.ext.ViewExtKt;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.idl.IDLExtKt;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 娱乐模式-列表版-我的直播间
 */
public class MyLiveFunLikeMomentFragment extends BaseFragment implements LiveFunModeClearCharmComponent.IView {

    /**
     * Read from the arguments and may be null; state 1 makes loadFunData open the team-war panel
     * at once, and the same object is handed to TeamWarPlayFragment.
     */
    private LiveFunTeamWar teamWar;                     //组队信息
    /**
     * Taken from the cached fun data in loadFunData; a likeMomentState of 1 opens the like-moment
     * panel straight away.
     */
    private LiveFunLikeMomentBean likeMoment;           //心动时刻

    private TextView titleView;                         //标题
    private RelativeLayout likeMomentLayout;            //心动时刻入口
    private RelativeLayout teamWarLayout;               //组队入口
    /**
     * Both mode views are looked up only in loadFunData, after fun data is found; applyPlayWays
     * can be reached only from that path, so they are set by the time it runs.
     */
    private View modeOneView;                           //玩法1
    private View modeTwoView;                           //玩法2
    private LiveFunModeClearCharmPresenter clearCharmPresenter;
    /**
     * Stays 0 if the "live_id" argument is missing, and that 0 is then used for the cache lookup
     * and the order request.
     */
    private long liveId = 0;                            //直播间id
    /**
     * Usable only after onCreate has given it the IDL config; every request in this class goes
     * through it.
     */
    private InteractPlayWayServiceClient playWayClient = new InteractPlayWayServiceClient();
    /**
     * Boxed default 0L, replaced by the id of the last play way of type 2 in the fetched list; the
     * same rule holds for secondPlayWayId with type 3.
     */
    private Long firstPlayWayId = 0L;                   //类型为2的玩法id
    private Long secondPlayWayId = 0L;                  //类型为3的玩法id
    /**
     * Blocks a second order while one is in flight; it is cleared only on failure, because success
     * finishes the activity.
     */
    private boolean submitting = false;                 //是否提交中

    /**
     * The bundle keys "live_id" and "team_war" must match the ones read back in onReadArguments.
     */
    public static MyLiveFunLikeMomentFragment newInstance(long liveId, LiveFunTeamWar teamWar) {
        MethodTracer.i(18759);
        MyLiveFunLikeMomentFragment fragment = new MyLiveFunLikeMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putSerializable("team_war", teamWar);
        fragment.setArguments(bundle);
        MethodTracer.o(18759);
        return fragment;
    }

    @Override
    protected void onReadArguments(Bundle bundle) {
        MethodTracer.i(18761);
        super.onReadArguments(bundle);
        // Reads from getArguments() rather than the bundle passed in; both values fall back to 0
        // and null when absent.
        liveId = getArguments().getLong("live_id", 0);
        teamWar = (LiveFunTeamWar) getArguments().getSerializable("team_war");
        MethodTracer.o(18761);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fun_like_moment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(18760);
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so mode-change events can reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        // Must happen before setupContent issues the first play-way request.
        playWayClient.setConfig(IDLExtKt.getIDLConfig());
        MethodTracer.o(18760);
    }

    @Override
    protected void initView(View root) {
        MethodTracer.i(18769);
        titleView = ViewExtKt.findView(this, R.id.fun_mode_title);
        likeMomentLayout = ViewExtKt.findView(this, R.id.fun_mode_like_moment);
        teamWarLayout = ViewExtKt.findView(this, R.id.fun_mode_team_war);
        // Applies the current mode before the listeners are attached, so outside entertainment
        // mode the entries start out hidden.
        refreshModeVisibility();
        //点击心动时刻
        likeMomentLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18756);
                enterLikeMoment();
                MethodTracer.o(18756);
            }
        });
        //点击组队
        teamWarLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18757);
                enterTeamWar();
                MethodTracer.o(18757);
            }
        });
        //清魅力值
        ViewExtKt.findView(this, R.id.live_fun_clear_charm).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18758);
                onClearCharmClick();
                MethodTracer.o(18758);
            }
        });
        MethodTracer.o(18769);
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18762);
        // All data loading starts here, after initView has bound the views.
        loadFunData();
        MethodTracer.o(18762);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(18772);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(18772);
    }

    //加载娱乐模式数据
    private void loadFunData() {
        MethodTracer.i(18763);
        // A null result means no fun data is cached for this live id, so no panel opens, the mode
        // views stay unbound and no play-way request is made.
        LiveFunData funData = FunModeManager.getInstance().getLiveFunData(liveId);
        if (funData != null) {
            likeMoment = funData.likeMoment;
            //组队进行中时直接进入组队玩法
            if ((teamWar != null && teamWar.state == 1) ||
                    FunModeManager.getInstance().isTeamWarRunning()) {
                showTeamWarPlay();
            } else if (likeMoment != null && likeMoment.likeMomentState == 1) {
                //心动时刻进行中直接进入心动时刻
                enterLikeMoment();
            }
            modeOneView = ViewExtKt.findView(this, R.id.fun_mode_1);
            modeTwoView = ViewExtKt.findView(this, R.id.fun_mode_2);
            //展示点单模式按钮
            if (LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Entertainment) {
                requestPlayWayList();
            }
        }
        MethodTracer.o(18763);
    }

    //获取当前直播间玩法列表
    private void requestPlayWayList() {
        MethodTracer.i(18764);
        // The request uses the player helper's current live id, not the liveId argument, and
        // passes null as the second field.
        playWayClient.interactPlayWayList(new RequestInteractPlayWayList(LivePlayerHelper.getInstance().getLiveId(), null),
                new MethodCallback<ITResponse<ResponseInteractPlayWayList>>() {
                    @Override
                    public void onSuccess(ITResponse<ResponseInteractPlayWayList> iTResponse) {
                        MethodTracer.i(18748);
                        ResponseInteractPlayWayList response = iTResponse.data;
                        // Only code 0 counts as success; a missing response or list is logged
                        // only, while a non-zero code shows the message as a toast and also any
                        // prompt that came with the data.
                        if (iTResponse.code == 0) {
                            if (response != null) {
                                List<InteractPlayWay> playWayList = response.playWayList;
                                if (playWayList != null) {
                                    applyPlayWays(playWayList);
                                } else {
                                    Logz.tag("MyLiveFunLikeMomentFragment").e("ResponseInteractPlayWayList playWayList is null");
                                }
                            } else {
                                Logz.tag("MyLiveFunLikeMomentFragment").e("ResponseInteractPlayWayList is null");
                            }
                        } else {
                            Logz.tag("MyLiveFunLikeMomentFragment").e(iTResponse.msg);
                            LiveToast.showToast(iTResponse.msg);
                            if (null != response) {
                                PromptUtil.getInstance().showPrompt(response.prompt);
                            }
                        }
                        MethodTracer.o(18748);
                    }

                    @Override
                    public void onError(Exception e) {
                        MethodTracer.i(18749);
                        Logz.tag("MyLiveFunLikeMomentFragment").e(e.getMessage());
                        LiveToast.showToast(e.getMessage());
                        MethodTracer.o(18749);
                    }
                });
        MethodTracer.o(18764);
    }

    private void applyPlayWays(List<InteractPlayWay> playWayList) {
        MethodTracer.i(18765);
        // Both slots are reset first, so a list without types 2 or 3 leaves both hidden; INVISIBLE
        // keeps the space they take up in the layout.
        modeOneView.setVisibility(View.INVISIBLE);
        modeTwoView.setVisibility(View.INVISIBLE);
        boolean hasFirstPlayWay = false;
        boolean hasSecondPlayWay = false;
        // Types other than 2 and 3 are ignored. For example, types [2, 5, 3] mark both as present
        // and store the ids of the first and third entries.
        for (InteractPlayWay playWay : playWayList) {
            if (playWay.playWayType == 2) {
                hasFirstPlayWay = true;
                firstPlayWayId = playWay.playWayId;
            } else if (playWay.playWayType == 3) {
                hasSecondPlayWay = true;
                secondPlayWayId = playWay.playWayId;
            }
        }
        // With both types present, each slot keeps its layout look and gets a debounced listener
        // for its own play way.
        if (hasFirstPlayWay && hasSecondPlayWay) {
            modeOneView.setVisibility(View.VISIBLE);
            modeTwoView.setVisibility(View.VISIBLE);
            modeOneView.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(18751);
                    orderByFirstPlayWay(v);
                    MethodTracer.o(18751);
                }
            });
            modeTwoView.setOnClickListener(new OnLizhiClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MethodTracer.i(18752);
                    orderBySecondPlayWay(v);
                    MethodTracer.o(18752);
                }
            });
        } else if (hasFirstPlayWay) {
            modeOneView.setVisibility(View.VISIBLE);
            modeOneView.setOnClickListener(v -> orderByFirstPlayWay(v));
        } else if (hasSecondPlayWay) {
            modeOneView.setVisibility(View.VISIBLE);
            modeOneView.setOnClickListener(v -> orderBySecondPlayWay(v));

            ImageView img = ViewExtKt.findView(MyLiveFunLikeMomentFragment.this, R.id.fun_mode_whoami_ic);
            TextView title = ViewExtKt.findView(MyLiveFunLikeMomentFragment.this, R.id.fun_mode_whoami_title);
            TextView desc = ViewExtKt.findView(MyLiveFunLikeMomentFragment.this, R.id.fun_mode_whoami_desc);
            modeOneView.setBackgroundResource(R.drawable.shape_corners_4_299bf2);
            img.setImageResource(R.drawable.icon_numberbomb);
            title.setText("数字炸弹");
            desc.setText("输入数字，尽可能避开炸弹");
            // Posted so the margin change runs on the view's message queue after the current work;
            // 1dp is converted to pixels for the top margin.
            desc.post(() -> {
                MethodTracer.i(18782);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) desc.getLayoutParams();
                layoutParams.topMargin = ViewUtils.dpToPx(1f);
                desc.setLayoutParams(layoutParams);
                MethodTracer.o(18782);
            });
        }
        MethodTracer.o(18765);
    }

    private void orderBySecondPlayWay(View view) {
        MethodTracer.i(18766);
        // The click trace starts from the tapped view and is reported right after the request is
        // sent, before any response comes back.
        CobraClickReport.startTrace(view);
        orderForHomeowner(secondPlayWayId);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18766);
    }

    private void orderByFirstPlayWay(View view) {
        MethodTracer.i(18767);
        CobraClickReport.startTrace(view);
        orderForHomeowner(firstPlayWayId);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18767);
    }

    /**
     * Sends an order for the chosen play way with this fragment's liveId and shows a loading
     * dialog; the submitting check makes extra taps return without doing anything.
     */
    private void orderForHomeowner(Long playWayId) {
        MethodTracer.i(18768);
        if (submitting) {
            MethodTracer.o(18768);
            return;
        }
        submitting = true;
        showDefaultLoadingDialog("", true, null);
        playWayClient.interactOrderForHomeowner(new RequestInteractOrderForHomeowner(liveId, playWayId),
                new MethodCallback<ITResponse<ResponseInteractOrderForHomeowner>>() {
            @Override
            public void onSuccess(ITResponse<ResponseInteractOrderForHomeowner> iTResponse) {
                MethodTracer.i(18753);
                dismissLoadingDialog();
                ResponseInteractOrderForHomeowner response = iTResponse.data;
                // Any prompt in the response is shown whatever the result code, so a failed order
                // can still show the server's message.
                if (response != null && response.prompt != null) {
                    PromptUtil.getInstance().showPrompt(response.prompt);
                }
                if (iTResponse.code == 0) {
                    if (getActivity() != null) {
                        // Success closes the whole hosting activity; submitting stays true, so no
                        // second order can be sent before it goes away.
                        getActivity().finish();
                    }
                } else {
                    // Resetting the flag on a non-zero code, and in onError, lets the host try
                    // again.
                    submitting = false;
                    Logz.tag("MyLiveFunLikeMomentFragment").e(iTResponse.msg);
                }
                MethodTracer.o(18753);
            }

            @Override
            public void onError(Exception e) {
                MethodTracer.i(18754);
                dismissLoadingDialog();
                Logz.tag("MyLiveFunLikeMomentFragment").e(e.getMessage());
                LiveToast.showToast(e.getMessage());
                submitting = false;
                MethodTracer.o(18754);
            }
        });
        MethodTracer.o(18768);
    }


    //刷新模式显隐
    private void refreshModeVisibility() {
        MethodTracer.i(18770);
        // Outside entertainment mode the title, like-moment and team-war entries are removed with
        // GONE; the play-way buttons are not changed here.
        boolean visible = LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Entertainment;
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        likeMomentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        teamWarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodTracer.o(18770);
    }

    /**
     * 切换模式事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent liveModeChangeEvent) {
        MethodTracer.i(18771);
        // The subscription is delivered on the main thread, so the visibility refresh can touch
        // views directly.
        refreshModeVisibility();
        MethodTracer.o(18771);
    }

    //点击心动时刻
    void enterLikeMoment() {
        MethodTracer.i(18773);
        // If the studio activity's room-game contract reports an interactive game in progress,
        // that call shows its own toast and the panel is not opened.
        Activity activity = findStudioActivity();
        if (activity != null
                && activity instanceof FragmentActivity
                && ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) activity)).isInteractGamePlayingAndToast()) {
            MethodTracer.o(18773);
            return;
        }
        showLikeMomentPlay();
        // The console-heart report is sent only after the panel has been added, so a blocked tap
        // is not counted.
        LiveCobubEventUtils.reportConsoleHeart(liveId);
        MethodTracer.o(18773);
    }

    private Activity findStudioActivity() {
        MethodTracer.i(18774);
        Activity activity = null;
        // When the logged-in user is the room's host, the host studio activity is searched;
        // otherwise the viewer studio activity is searched.
        if (LivePlayerHelper.getInstance().getHostId() == LoginUserInfoUtil.getUserId()) {
            List<Activity> list = ActivityTaskManager.getInstance().findActivities(MyLiveStudioActivity.class);
            if (list != null && !list.isEmpty()) {
                // The first match is used if more than one instance is found; with none found,
                // null is returned and the game check is skipped.
                activity = list.get(0);
            }
        } else {
            List<Activity> list = ActivityTaskManager.getInstance().findActivities(LiveStudioActivity.class);
            if (list != null && !list.isEmpty()) {
                activity = list.get(0);
            }
        }
        MethodTracer.o(18774);
        return activity;
    }

    void showLikeMomentPlay() {
        MethodTracer.i(18775);
        // Each call adds a new LikeMomentPlayFragment to container_play instead of replacing one,
        // with slide-in and slide-out animations.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .add(R.id.container_play, LikeMomentPlayFragment.newInstance(liveId))
                .commit();
        MethodTracer.o(18775);
    }

    //点击组队
    void enterTeamWar() {
        MethodTracer.i(18776);
        // Same game-in-progress guard as enterLikeMoment; the team-war click is reported only when
        // the panel actually opens.
        Activity activity = findStudioActivity();
        if (activity != null
                && activity instanceof FragmentActivity
                && ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getActivityContract((FragmentActivity) activity)).isInteractGamePlayingAndToast()) {
            MethodTracer.o(18776);
            return;
        }
        showTeamWarPlay();
        LiveCobubEventUtils.reportAnchorGroupClick(liveId);
        MethodTracer.o(18776);
    }

    void showTeamWarPlay() {
        MethodTracer.i(18777);
        // Passes along the teamWar from the arguments, which may be null.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .add(R.id.container_play, TeamWarPlayFragment.newInstance(liveId, teamWar))
                .commit();
        MethodTracer.o(18777);
    }


    void onClearCharmClick() {
        MethodTracer.i(18778);
        // Clearing charm is refused with a toast while a team war is running, and the confirm
        // dialog is not shown.
        if (!FunModeManager.getInstance().isTeamWarRunning()) {
            showClearCharmDialog();
        } else {
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.team_war_charm);
        }
        MethodTracer.o(18778);
    }

    private void showClearCharmDialog() {
        MethodTracer.i(18779);
        // Only the confirm button has a callback; it calls requestClearCharm, and the cancel
        // callback is null.
        DialogExtKt.showCommonDialog(this,
                getString(R.string.base_dialog_tips_title),
                getString(R.string.my_live_fun_clear_charm_tip),
                getString(R.string.live_fun_yes),
                getString(R.string.live_fun_no),
                this::requestClearCharm,
                null, true);
        MethodTracer.o(18779);
    }

    /**
     * Returns Unit because the dialog's confirm callback is a Kotlin function reference.
     */
    private Unit requestClearCharm() {
        MethodTracer.i(18781);
        // The presenter is created and initialised on the first confirm, then reused for later
        // clears.
        if (clearCharmPresenter == null) {
            clearCharmPresenter = new LiveFunModeClearCharmPresenter(this);
            clearCharmPresenter.init(getContext());
        }
        // Like the play-way request, it uses the player helper's live id rather than the liveId
        // argument.
        clearCharmPresenter.requestLiveFunModeClearCharm(LivePlayerHelper.getInstance().getLiveId());
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(18781);
        return unit;
    }

    @Override
    public void onClearCharmSuccess() {
        MethodTracer.i(18780);
        // The console event is posted before the activity finishes, so subscribers can react to
        // the clear.
        EventBus.getDefault().post(new LiveFunConsoleEvent());
        getActivity().finish();
        MethodTracer.o(18780);
    }
}
