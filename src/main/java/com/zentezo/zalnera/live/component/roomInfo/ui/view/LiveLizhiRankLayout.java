/*
 * Drives the header strip of a live room that shows a contribution-rank area, a VIP entrance, a
 * heart-beat entrance and a ViewFlipper that rotates star-plan and program-preview tiles. Data is
 * pushed in through the LiveIRoomInfoHeadRankView callbacks, and each callback stores its latest
 * object in a field. The click handlers read those fields at tap time, so a tap always acts on the
 * last pushed data. Strip visibility is decided jointly by the isChannel and forceVisible flags.
 * Flipper tiles are created lazily, attached or detached on each update, and updateFlipperState
 * then decides whether the flipper is hidden, static or rotating.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.roomInfo.LiveRoomInfoComponent;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.utils.ActionJumpUtils;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root RelativeLayout inflates its own children, so it can be placed directly in a layout or
 * built in code through any of the three constructors.
 */
public class LiveLizhiRankLayout extends RelativeLayout implements LiveIRoomInfoHeadRankView {
    private LizhiFansLayout fansLayout;
    private TextView vipEntranceView;
    private boolean pendingVisible = false;
    /**
     * When true, setIsChannel has hidden the strip with GONE, and neither showIfNeeded nor
     * resetHeadLizhiRankInfo will change its visibility.
     */
    private boolean isChannel = false;
    /**
     * Set through setForceVisibility; it lets showIfNeeded reveal the strip and stops
     * resetHeadLizhiRankInfo from making it INVISIBLE.
     */
    private boolean forceVisible = false;

    private ImageView onlineUser1View;
    private ImageView onlineUser2View;
    private ImageView onlineUser3View;
    private View fansContainer;
    private View onlineContainer;
    /**
     * Latest value from setPropRankIntro; both the online-member button and mRankClickListener
     * read it at click time rather than when the view is bound.
     */
    private LiveRankInfo rankInfo;
    private View rankButton;
    private View onlineMemberButton;
    /**
     * Last count received by updateVipEntrance, passed to the VIP list when the entrance is
     * tapped, even if the entrance itself was not shown.
     */
    private long vipCount;

    /**
     * Holds at most the star-rank tile and the program tile, each added on demand and removed when
     * its callback receives null.
     */
    private ViewFlipper rankFlipper;
    private TextView starRankView;
    @Nullable
    private LiveAllStarPlanEntrance allStarPlanEntrance;
    /**
     * Token inside the star-plan content that is replaced with the numeric rank before the rank is
     * highlighted.
     */
    static final private String RANK_PLACEHOLDER = "#{rank}";
    /**
     * Reused across star-plan updates and cleared each time, so earlier text and spans never carry
     * over.
     */
    private SpannableStringBuilder rankSpannableBuilder;
    /**
     * Set once the first non-empty star-plan content is shown, so the exposure report is sent at
     * most once for each instance of this view.
     */
    private boolean statReported;

    // 节目预告
    private TextView programView;
    /**
     * The last program passed to onProgramPreview, used both to skip duplicate exposure reports
     * for the same id and as the target of onProgramClick.
     */
    private PPProgramBean programBean;
    private TextView heartBeatView;
    @Nullable
    private LiveHeartBeatProtectEntrance heartBeatEntrance;
    public LiveLizhiRankLayout(Context context) {
        this(context, null);
    }

    public LiveLizhiRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLizhiRankLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Measures only the inflation in initView and logs it, incrementing the shared static task
        // counter on LiveStudioActivity each time one of these views is built.
        long startTime = System.currentTimeMillis();
        initView(context);
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveLizhiRankLayout 耗时：%s",
                ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - startTime);
    }

    private void initView(Context context) {
        MethodTracer.i(18350);
        // Inflates with this as the parent so the layout's views become direct children, which the
        // findViewById calls below depend on.
        inflate(context, R.layout.view_live_lizhi_rank, this);
        // LayoutParams here resolves to RelativeLayout.LayoutParams, giving a full-width strip
        // 36dp tall.
        ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(context, 36));
        setLayoutParams(lp);

        // /---------------------- find views by id ----------------------/
        fansLayout = (LizhiFansLayout) findViewById(R.id.live_fans_layout);
        vipEntranceView = (TextView) findViewById(R.id.live_vip_entrance);
        rankFlipper = findViewById(R.id.tv_all_star_list_vf);
        heartBeatView = findViewById(R.id.tv_heart_beat_protection);
        // Prevents the in-animation from playing on the first child, so a single tile appears
        // without sliding in.
        rankFlipper.setAnimateFirstView(false);
        fansContainer = findViewById(R.id.layout_fans_container);
        onlineContainer = findViewById(R.id.layout_online_container);
        onlineUser1View = (ImageView) findViewById(R.id.iv_online_user1);
        onlineUser2View = (ImageView) findViewById(R.id.iv_online_user2);
        onlineUser3View = (ImageView) findViewById(R.id.iv_online_user3);
        int horizontalPad = getResources().getDimensionPixelOffset(R.dimen.general_margin_left_16);
        setPadding(horizontalPad, 0,
                getResources().getDimensionPixelOffset(R.dimen.general_margin_right_16), 0);

        // /---------------------- set click listener ----------------------/
        fansContainer.setOnClickListener(mRankClickListener);

        rankButton = findViewById(R.id.btn_rank);
        rankButton.setOnClickListener(mRankClickListener);

        onlineMemberButton = findViewById(R.id.btn_online_member);
        onlineMemberButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(18348);
                // Reads the rank info stored by the latest setPropRankIntro; the button only opens
                // a target when that info carries an online-users entry.
                LZModelsPtlbuf.structUserSmallAvatar entry = rankInfo.getOnlineUsersEntry();
                if (entry != null) {
                    String action = entry.getAction();
                    Map<String, String> params = new HashMap<>();
                    long liveId = LivePlayerHelper.getInstance().getLiveId();
                    // The current live id is sent as a string parameter alongside the entry's
                    // action.
                    params.put("liveId", "" + liveId);
                    ActionJumpUtils.INSTANCE.openActionWithParams(context, action, params);
                }
                MethodTracer.o(18348);
            }
        });

        vipEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18349);
                CobraClickReport.startTrace(v);
                PPLogUtil.INSTANCE.logVipUser("榜单-贵族入口");
                LiveRoomInfoComponent.INSTANCE.showVipListView(getContext(), vipCount);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18349);
            }
        });

        heartBeatView.setOnClickListener(this::onHeartBeatClick);
        MethodTracer.o(18350);
    }

    /**
     * Stores the flag and applies it at once through setVisible, which uses INVISIBLE rather than
     * GONE, so the strip keeps its space when hidden.
     */
    public void setForceVisibility(boolean isVisible) {
        MethodTracer.i(18351);
        forceVisible = isVisible;
        setVisible(forceVisible);
        MethodTracer.o(18351);
    }

    /**
     * Can only make the strip visible, never hide it; it does nothing in channel mode or unless
     * forceVisible is set.
     */
    private void showIfNeeded() {
        MethodTracer.i(18352);
        if (!isChannel && forceVisible) {
            setVisibility(View.VISIBLE);
        }
        MethodTracer.o(18352);
    }

    @Override
    public void resetHeadLizhiRankInfo() {
        MethodTracer.i(18353);
        fansLayout.setFansList(null);
        if (!isChannel && !forceVisible) {
            setVisibility(View.INVISIBLE);
        }
        MethodTracer.o(18353);
    }

    @Override
    public void updateVipEntrance(long memberCount) {
        MethodTracer.i(18355);
        if (vipEntranceView != null) {
            vipCount = memberCount;
            IHostModuleService service = ModuleServiceUtil.HostService.hostModuleService;
            if (service != null && service.isEnablePPVip()) {
                if (vipEntranceView.getVisibility() != View.VISIBLE) {
                    vipEntranceView.setVisibility(View.VISIBLE);
                }
                String vip = getResources().getString(R.string.live_vip);
                if (memberCount > 0) {
                    vipEntranceView.setText(String.format("%s %s", vip, memberCount > 0 ? memberCount : ""));
                } else {
                    vipEntranceView.setText(String.format("%s", vip));
                }
            }
        }
        MethodTracer.o(18355);
    }

    /**
     * GONE in channel mode and VISIBLE otherwise, overriding whatever forceVisible or the rank
     * data set earlier.
     */
    public void setIsChannel(boolean isChannel) {
        MethodTracer.i(18354);
        this.isChannel = isChannel;
        if (this.isChannel) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        MethodTracer.o(18354);
    }

    @Override
    public int getRankId() {
        MethodTracer.i(18357);
        int id = getId();
        MethodTracer.o(18357);
        return id;
    }

    @Override
    public void setPropRankIntro(LiveRankInfo rankInfo) {
        MethodTracer.i(18356);
        this.rankInfo = rankInfo;
        if (this.rankInfo != null) {
            if (FunModeManager.getInstance().isModeSeven() || FunModeManager.getInstance().isModeEight()) {
                MethodTracer.o(18356);
                return;
            }

            LZModelsPtlbuf.structUserSmallAvatar onlineUsersEntry = this.rankInfo.getOnlineUsersEntry();

            // The online-users entry takes priority over the fans list; the rank button appears
            // beside it only when a prop rank intro also exists.
            if (onlineUsersEntry != null) {
                if (this.rankInfo.getPropRankIntro() != null) {
                    rankButton.setVisibility(View.VISIBLE);
                } else {
                    rankButton.setVisibility(View.GONE);
                }

                onlineContainer.setVisibility(View.VISIBLE);
                fansContainer.setVisibility(View.GONE);
                List<String> onlineUserAvatars = onlineUsersEntry.getUserAvatarsList();
                int size = onlineUserAvatars.size();
                // Fills three fixed avatar slots in order. For example, with 2 URLs the first two
                // slots are loaded by Glide and the third shows the default cover.
                for (int i = 0; i < 3; i++) {
                    ImageView userView = null;
                    if (i == 0) {
                        userView = onlineUser1View;
                    } else if (i == 1) {
                        userView = onlineUser2View;
                    } else {
                        userView = onlineUser3View;
                    }
                    // Clears any earlier default-cover background first, so it does not stay
                    // behind a newly loaded avatar.
                    userView.setBackground(null);
                    if (size > i) {
                        GlideUtils.INSTANCE.loadWithDefault(getContext(), onlineUserAvatars.get(i), userView);
                    } else {
                        userView.setBackgroundResource(R.drawable.default_user_cover);
                    }
                }
            } else if (this.rankInfo.getPropRankIntro() != null) {
                onlineContainer.setVisibility(View.GONE);
                fansContainer.setVisibility(View.VISIBLE);
                fansLayout.setFansList(this.rankInfo.getPropRankIntro().getTopUserRanksList());
            } else {
                setVisibility(GONE);
                MethodTracer.o(18356);
                return;
            }

            // Only asks showIfNeeded when the strip is hidden. A strip made INVISIBLE by a reset
            // therefore stays hidden unless forceVisible is set and channel mode is off.
            if (getVisibility() != View.VISIBLE) {
                showIfNeeded();
            }
        }
        MethodTracer.o(18356);
    }

    @Override
    public void setVisible(boolean isVisible) {
        MethodTracer.i(18358);
        if (isVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        MethodTracer.o(18358);
    }

    @Override
    public void onAllStarPlanEntrance(LiveAllStarPlanEntrance allStarPlanEntrance) {
        MethodTracer.i(18359);
        try {
            // Stops rotation and clears child animations before children are added or removed, so
            // no animation runs against a changed child list.
            stopAllAnimations();
            if (allStarPlanEntrance != null) {
                // 赛季进展
                TextView rankView = getStarRankView();
                // A null parent means the tile was never attached or was detached by an earlier
                // null entrance, so it is added back at 22dp tall.
                if (rankView.getParent() == null) {
                    rankFlipper.addView(rankView, LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(22));
                }
                if (rankSpannableBuilder == null) {
                    rankSpannableBuilder = new SpannableStringBuilder();
                }
                rankSpannableBuilder.clear();
                // With empty content, the tile stays attached with whatever text it had before,
                // and no exposure is reported.
                if (!TextUtils.isEmpty(allStarPlanEntrance.getContent())) {
                    String content = allStarPlanEntrance.getContent();
                    int rank = allStarPlanEntrance.getRank();
                    // A rank of zero or less means there is no placement, so the raw content is
                    // shown with no substitution or highlight.
                    if (rank <= 0) {
                        rankView.setText(content);
                    } else {
                        String rankStr = String.valueOf(rank);
                        // For example, "Top #{rank}" with rank 12 becomes "Top 12"; indexOf finds
                        // the first "12" at 4, so white bold spans cover positions 4 to 6.
                        content = content.replace(RANK_PLACEHOLDER, rankStr);
                        int indexOfBegin = content.indexOf(rankStr);
                        if (indexOfBegin != -1) {
                            int indexOfEnd = indexOfBegin + rankStr.length();
                            rankSpannableBuilder.append(content);
                            rankSpannableBuilder.setSpan(
                                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.white)),
                                    indexOfBegin, indexOfEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rankSpannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOfBegin, indexOfEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rankView.setText(rankSpannableBuilder);
                        } else {
                            rankView.setText(content);
                        }
                    }
                    if (!statReported) {
                        // 有显示就上报一次曝光
                        long liveId = LivePlayerHelper.getInstance().getLiveId();
                        LiveBuriedReportUtil.INSTANCE.reportStarPlanExposure(liveId,
                                allStarPlanEntrance.getRank() > 0);
                        statReported = true;
                    }
                }
                this.allStarPlanEntrance = allStarPlanEntrance;
            } else {
                //赛季排行
                if (starRankView != null) {
                    rankFlipper.removeView(starRankView);
                }
                this.allStarPlanEntrance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            updateFlipperState();
            MethodTracer.o(18359);
        }
    }

    /**
     * Clears the animation on every flipper child, then stops the automatic rotation.
     */
    private void stopAllAnimations() {
        MethodTracer.i(18364);
        for (int i = 0, count = rankFlipper.getChildCount(); i < count; i++) {
            View child = rankFlipper.getChildAt(i);
            if (child != null) {
                child.clearAnimation();
            }
        }
        rankFlipper.stopFlipping();
        MethodTracer.o(18364);
    }

    /**
     * Shared factory for the two flipper tiles: a background resource, start and end padding, 10sp
     * text in white_80, and a click handler.
     */
    private TextView createTextView(int res, int startPadding, int endPadding, OnClickListener clicker) {
        MethodTracer.i(18360);
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(res);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(startPadding, 0, endPadding, 0);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_80));
        textView.setTextSize(10f);
        textView.setOnClickListener(clicker);
        MethodTracer.o(18360);
        return textView;
    }

    /**
     * Lazily builds a single instance and reuses it, which lets onAllStarPlanEntrance use
     * getParent to tell whether the tile is attached.
     */
    private TextView getStarRankView() {
        MethodTracer.i(18361);
        if (starRankView != null) {
            MethodTracer.o(18361);
            return starRankView;
        }
        starRankView = createTextView(R.drawable.ic_live_hourly_rank, ViewUtils.dpToPx(7),
                ViewUtils.dpToPx(11), this::onStarRankClick);
        MethodTracer.o(18361);
        return starRankView;
    }

    private TextView getProgramView() {
        MethodTracer.i(18362);
        if (programView != null) {
            MethodTracer.o(18362);
            return programView;
        }
        programView = createTextView(R.drawable.ic_live_program_preview, ViewUtils.dpToPx(7),
                ViewUtils.dpToPx(11), this::onProgramClick);
        // Overrides the vertical-only gravity set by createTextView, so the program text is also
        // centered horizontally.
        programView.setGravity(Gravity.CENTER);
        MethodTracer.o(18362);
        return programView;
    }

    @Override
    public void onProgramPreview(PPProgramBean programBean) {
        MethodTracer.i(18363);
        try {
            stopAllAnimations();
            if (programBean == null) {
                if (programView != null) {
                    rankFlipper.removeView(programView);
                }
                this.programBean = null;
                // The return still passes through finally, so the flipper is refreshed after the
                // tile is removed.
                return;
            }
            TextView view = getProgramView();
            if (view.getParent() == null) {
                rankFlipper.addView(view, LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(22));
            }
            if (programBean.getStatus() == 1) {
                view.setText(R.string.live_program_preview_ing);
            } else {
                view.setText(
                        getResources().getString(R.string.live_program_preview_tips,
                                TimeTransUtils.INSTANCE.getDateFormatWithMinute(programBean.getBeginTime()))
                );
            }
            // 按节目id判断是否为同一节目，同一节目不重复上报曝光
            if (this.programBean == null || this.programBean.getId() != programBean.getId()) {
                long liveId = LivePlayerHelper.getInstance().getLiveId();
                LiveBuriedReportUtil.INSTANCE.reportProgramEntry(liveId, programBean);
            }
            this.programBean = programBean;
        } finally {
            updateFlipperState();
            MethodTracer.o(18363);
        }
    }

    @Override
    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance heartBeatEntrance) {
        MethodTracer.i(18366);
        this.heartBeatEntrance = heartBeatEntrance;
        heartBeatView.setVisibility(heartBeatEntrance != null ? View.VISIBLE : View.GONE);
        if (heartBeatEntrance != null) {
            int userLevel = heartBeatEntrance.getUserLevel();
            // A level of zero or less uses the plain text; a positive level is formatted into the
            // level string.
            if (userLevel <= 0) {
                heartBeatView.setText(getContext().getString(R.string.live_heart_beat_protect));
            } else {
                heartBeatView.setText(getContext().getString(R.string.live_heart_beat_protect_level, userLevel));
            }
        }
        MethodTracer.o(18366);
    }

    /**
     * With no tiles the flipper is GONE; with one tile it shows index 0 without rotating; with two
     * tiles it restarts automatic flipping.
     */
    private void updateFlipperState() {
        MethodTracer.i(18365);
        if (rankFlipper.getChildCount() == 0) {
            rankFlipper.setVisibility(GONE);
        } else {
            rankFlipper.setVisibility(VISIBLE);
            if (rankFlipper.getChildCount() <= 1) {
                rankFlipper.setDisplayedChild(0);
            } else {
                rankFlipper.startFlipping();
            }
        }
        MethodTracer.o(18365);
    }

    /**
     * Reports the entry click, then parses the entrance's action string as JSON and hands the
     * resulting Action to the host action service. A JSONException is printed, and the click trace
     * is always closed.
     */
    private void onStarRankClick(View view) {
        MethodTracer.i(18368);
        CobraClickReport.startTrace(view);
        try {
            if (allStarPlanEntrance != null) {
                long liveId = LivePlayerHelper.getInstance().getLiveId();
                LiveBuriedReportUtil.INSTANCE
                        .reportStarPlanEntry(liveId, allStarPlanEntrance.getRank() > 0);
                JSONObject jsonObject = new JSONObject(allStarPlanEntrance.getAction());
                Action action = Action.parseJson(jsonObject, "");
                ModuleServiceUtil.HostService.actionService.action(action, view.getContext());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18368);
    }

    private void onProgramClick(View view) {
        MethodTracer.i(18367);
        CobraClickReport.startTrace(view);
        if (programBean != null) {
            ModuleServiceUtil.HostService.actionService.action(
                    programBean.getAction().replace("\\\"", "\""), view.getContext(), "");
            long liveId = LivePlayerHelper.getInstance().getLiveId();
            LiveBuriedReportUtil.INSTANCE.reportProgramEntry(liveId, programBean);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18367);
    }

    /**
     * Parses and runs the heart-beat action the same way as the star-plan tile, but catches any
     * Exception and logs it through Logz.
     */
    private void onHeartBeatClick(View view) {
        MethodTracer.i(18369);
        CobraClickReport.startTrace(view);
        if (heartBeatEntrance != null) {
            try {
                Action action = Action.parseJson(new JSONObject(heartBeatEntrance.getAction()), "");
                ModuleServiceUtil.HostService.actionService.action(action, view.getContext());
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18369);
    }

    /**
     * Shared by the fans container and the rank button. If showLoginDialogForContext returns true,
     * the click ends there; otherwise it logs the board-click event and opens the contribution
     * rank, using the action from the stored prop rank intro when one exists.
     */
    private View.OnClickListener mRankClickListener = new OnLizhiClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            MethodTracer.i(18347);
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(v.getContext())) {
                MethodTracer.o(18347);
                return;
            }
            UmsAgent.h(LiveLizhiRankLayout.this.getContext(), "EVENT_LIVE_BOARD_CLICK", null, 1, 1);
            if (rankInfo != null) {
                if (rankInfo.getPropRankIntro() != null) {
                    LiveRoomInfoComponent.INSTANCE.openContributionRank(LiveLizhiRankLayout.this.getContext(), rankInfo.getPropRankIntro().getAction());
                }
            }
            MethodTracer.o(18347);
        }
    };
}
