/*
 * Shows the logged-in user's fan medal details for one host, identified by `jockeyId`, in a
 * full-screen page that slides up from the bottom. `initData` builds the presenter with this
 * activity as its view and requests the data. It keeps a default view visible and posts a mask to
 * appear after 500 ms. The response callback then fills the buff header, the user's own badge card
 * and up to three top-rank cards, and only then hides the default view. Clicks open a rule action,
 * a user card, or an info popup in a lazily inflated container, or close the page and post a gift
 * panel event.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupContainer;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.InfoPopup;
import com.dorvinia.cylavik.livebusiness.common.utils.DisplayUtils;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.live.component.MyFansMedalDetailComponent;
import com.dorvinia.cylavik.livebusiness.live.presenters.MyFanMedalDetailPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@NBSInstrumented
public class MyFanMedalDetailActivity extends BaseWrapperActivity implements MyFansMedalDetailComponent.IView {
    @BindView(R.id.cardview_my)
    View cardViewMy;
    @BindView(R.id.iv_usericon)
    ImageView mUserHeaderIv;
    @BindView(R.id.tv_mybadgetitletv)
    TextView mMyBadgeTitletv;
    @BindView(R.id.tv_mybadgevaluetv)
    TextView mMyBadgeValuetv;
    @BindView(R.id.iv_my_fanmedal)
    ImageView mMyFanMedalIv;
    @BindView(R.id.tv_my_rank)
    TextView mMyRank;
    @BindView(R.id.tv_my_rank_exp)
    TextView mMyRankExp;
    @BindView(R.id.tv_iwantrank)
    TextView mIWantRank;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.view_mask)
    View mMaskView;

    @BindView(R.id.ll_default_view)
    View mDefautView;

    @BindView(R.id.cardview_one)
    CardView mRankCvOne;
    @BindView(R.id.cardview_two)
    CardView mRankCvTwo;
    @BindView(R.id.cardview_three)
    CardView mRankCvThree;

    @BindView(R.id.user_header_iv_one)
    ImageView mUserHeaderIvOne;
    @BindView(R.id.user_header_iv_two)
    ImageView mUserHeaderIvTwo;
    @BindView(R.id.user_header_iv_three)
    ImageView mUserHeaderIvThree;
    @BindView(R.id.tv_user_name_one)
    TextView mUserNameOne;
    @BindView(R.id.tv_user_name_two)
    TextView mUserNameTwo;
    @BindView(R.id.tv_user_name_three)
    TextView mUserNameThree;
    @BindView(R.id.tv_user_rank_one)
    TextView mRankTvOne;
    @BindView(R.id.tv_user_rank_two)
    TextView mRankTvTwo;
    @BindView(R.id.tv_user_rank_three)
    TextView mRankTvThree;
    @BindView(R.id.user_medal_iv_one)
    ImageView mMedalIvOne;
    @BindView(R.id.user_medal_iv_two)
    ImageView mMedalIvTwo;
    @BindView(R.id.user_medal_iv_three)
    ImageView mMedalIvThree;
    @BindView(R.id.tv_user_medalrank_one)
    TextView mMedalTvOne;
    @BindView(R.id.tv_user_medalrank_two)
    TextView mMedalTvTwo;
    @BindView(R.id.tv_user_medalrank_three)
    TextView mMedalTvThree;
    /**
     * Finds the first integer or decimal in the buff subtitle so that it can be enlarged. For
     * example, "+1.5x" matches "1.5" and "+20%" matches "20".
     */
    private static Pattern numberPattern = Pattern.compile("(\\d+(\\.\\d+)?)");
    public NBSTraceUnit _nbs_trace;

    /**
     * Read from the launch intent. It is passed to the presenter both as its constructor argument
     * and as the request argument. It stays 0 when the extra is absent.
     */
    private long jockeyId;
    MyFansMedalDetailComponent.IPresenter presenter;

    /**
     * Shared by the user's own badge and the three rank medals. The transparent placeholder avoids
     * showing a coloured block before a badge loads.
     */
    private ImageLoaderOptions badgeOptions;

    /**
     * Cached by `getPopupContainer`, because its `ViewStub` can be inflated only once.
     */
    private LivePopupContainer popupContainer;
    InfoPopup buffPopup;
    /**
     * Posted 500 ms after the request starts and removed in `onDestroy`, so it cannot run on a
     * destroyed page. The null check covers a run before views are bound.
     */
    private Runnable showMaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMaskView != null) {
                mMaskView.setVisibility(View.VISIBLE);
            }
        }
    };

    @BindView(R.id.iv_close_rank)
    View rootview;
    @BindView(R.id.tv_mymetaltitle)
    TextView myMetalTitle;
    @BindView(R.id.tv_mymetalsubtitle)
    TextView myMetalSubtitle;
    @BindView(R.id.ll_mybuffbg)
    View myBuffBg;
    @BindView(R.id.tv_detail)
    TextView mDetail;
    @BindView(R.id.view_intercept)
    View mInterceptView;

    @OnClick(R.id.view_intercept)
    public void onInterceptViewClicked() {
        // 本页面全屏覆盖，在buffPopup展示的时候，也阻止其他区域的点击事件
    }

    /**
     * The extra key must match the one `initData` reads. A caller that omits the host id gets 0
     * there.
     */
    public static Intent intentFor(Context context, long jockeyId) {
        IntentBuilder builder = new IntentBuilder(context, MyFanMedalDetailActivity.class);
        builder.withExtra("jockeyId", jockeyId);
        return builder.build();
    }

    /**
     * Built once per instance, so every badge load reuses the same options.
     */
    public MyFanMedalDetailActivity() {
        badgeOptions = new ImageLoaderOptions.Builder().setPlaceholderRes(R.color.transparent).fitCenter().build();
    }

    @OnClick(R.id.iv_close_rank)
    public void finishActivity() {
        finish();
    }

    /**
     * The transition is overridden after `super.finish()`, so the exit slides top-to-bottom and
     * mirrors the bottom-to-top entry set in `onCreate`. The mask is made transparent so it does
     * not darken the sliding page.
     */
    @Override
    public void finish() {
        super.finish();
        mMaskView.setBackgroundResource(R.color.transparent);
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    /**
     * Creates the popup lazily and then reuses it on every detail click. The touch-intercept check
     * in `getPopupContainer` reads the `buffPopup` field directly, so that check sees null until
     * the first click.
     */
    private InfoPopup getBuffPopup() {
        if (buffPopup != null) {
            return buffPopup;
        } else {
            buffPopup = new InfoPopup();
        }
        return buffPopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());


        // The enter animation is set before `super.onCreate` so that it applies to this activity's
        // opening.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        // On API 21 and later the page draws edge to edge under transparent system bars. The
        // translucent flags are cleared first, because a status bar colour is not applied while
        // `FLAG_TRANSLUCENT_STATUS` is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myfanmedal_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            jockeyId = intent.getLongExtra("jockeyId", 0);
        }
        presenter = new MyFanMedalDetailPresenter(jockeyId, this);

        mDefautView.setVisibility(View.VISIBLE);
        presenter.requestMyFanMedalDetail(jockeyId);
        AppHandlers.mainThreadPoster.postDelayed(showMaskRunnable, 500);
    }

    @Override
    public void onResponseMyFanMedalDetail(final LZLiveBusinessPtlbuf.ResponseMyFanMedalDetail response) {
        try {
            // The buff section is bound first and has its own try inside `bindBuff`, so a buff
            // failure does not stop the rest of this method.
            if (response.hasMyBuff()) {
                bindBuff(response.getMyBuff());
            }
            if (response.hasRule()) {
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        UmsAgent.onEvent(MyFanMedalDetailActivity.this, "EVENT_LIVE_FANSMEDAL_POPUP_RULE");
                        String actionJson = null;
                        // The rule is used only when it is a non-null String. It is parsed as a
                        // JSON action and handed to the host module to run. A malformed JSON
                        // string is logged and the click does nothing.
                        if (response.getRule() != null && response.getRule() instanceof String) {
                            actionJson = response.getRule();
                        }
                        if (actionJson != null) {
                            try {
                                Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(actionJson), "");
                                ModuleServiceUtil.HostService.module.action(action, MyFanMedalDetailActivity.this, "");
                            } catch (JSONException e) {
                                Logger.error(e);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            // The user's card is shown even when the response has no badge or titles. Fields
            // without values keep their layout text.
            cardViewMy.setVisibility(View.VISIBLE);
            if (response.hasMyBadge()) {
                LZModelsPtlbuf.badgeImage badgeImage = response.getMyBadge();
                if (badgeImage == null) {
                    mMyFanMedalIv.setVisibility(View.INVISIBLE);
                } else {
                    mMyFanMedalIv.setVisibility(View.VISIBLE);
                    // The badge is 20 dp tall, and its width is the height divided by
                    // `badgeAspect`, so the aspect reads as height over width. At 3x density the
                    // height is 60 px, and an aspect of 0.5 gives a width of 120 px. An aspect of
                    // 0 or less falls back to 46 dp and avoids dividing by zero.
                    int height = DensityUtils.dpToPx(this, 20.0f);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMyFanMedalIv.getLayoutParams();
                    if (badgeImage.getBadgeAspect() <= 0) {
                        layoutParams.width = DensityUtils.dpToPx(this, 46);
                    } else {
                        layoutParams.width = (int) (height / badgeImage.getBadgeAspect());
                    }
                    layoutParams.height = height;
                    mMyFanMedalIv.setLayoutParams(layoutParams);

                    Logger.debug("badgeImage.badgeUrl=%s", badgeImage.getBadgeUrl());
                    // The image loads only for a non-empty URL. Otherwise the view keeps its size
                    // but shows no picture.
                    if (!StringUtils.isNullOrEmpty(badgeImage.getBadgeUrl())) {
                        LZImageLoader.getInstance().displayImage(badgeImage.getBadgeUrl(), mMyFanMedalIv, badgeOptions);
                    }
                }
            }
            if (response.hasMyBadgeTitle())
                mMyBadgeTitletv.setText(response.getMyBadgeTitle());
            if (response.hasMyExpString())
                mMyBadgeValuetv.setText(response.getMyExpString());
            if (response.hasMyRankTitle())
                mMyRank.setText(response.getMyRankTitle());
            // The experience text is formatted into the `myexp` string resource. This happens only
            // when a rank subtitle is present.
            if (response.hasMyRankSubtitle())
                mMyRankExp.setText(String.format(getString(R.string.myexp), response.getMyExpString()));

            // The avatar has its own try, so a missing or failing stored user is logged without
            // aborting the rank rendering that follows.
            try {
                if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                    long userId = com.zalnera.base.utils.LoginUserInfoUtil.getUserId();
                    User user = UserStorage.getInstance().getUser(userId);
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder().circle().setImageSize(90, 90).setPlaceholderRes(com.dorvinia.cylavik.livebusiness.R.drawable.default_user_cover).build();
                    LZImageLoader.getInstance().displayImage(user.getImage(), mUserHeaderIv, options);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            if (response.hasMyRankSubtitle())
                mIWantRank.setText(response.getMyRankSubtitle());
            // Registered whatever the response contains. The click closes the page and then posts
            // a gift panel event carrying the live and room ids held by `LivePlayerHelper`.
            mIWantRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    UmsAgent.onEvent(MyFanMedalDetailActivity.this, "EVENT_LIVE_FANSMEDAL_POPUP_SENDGIFT");
                    finish();
                    EventBus.getDefault().post(new GiftPanelEvent(true, 0, 3, 0, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getRoomId()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            renderTopRanks(response.getTopRanksList());
            mDefautView.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Does nothing, so after a failed request the default view shown by `initData` stays visible.
     */
    @Override
    public void onRequestError() {

    }

    /**
     * A null or empty list shows all three cards with only their layout content. Otherwise each
     * entry is bound by its index. Cards with no matching entry keep their layout visibility, and
     * entries past the third are ignored by `renderRank`.
     */
    private void renderTopRanks(List<LZModelsPtlbuf.fanMedalRank> topRanksList) {
        if (topRanksList == null || topRanksList.size() == 0) {
            mRankCvOne.setVisibility(View.VISIBLE);
            mRankCvTwo.setVisibility(View.VISIBLE);
            mRankCvThree.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < topRanksList.size(); i++) {
                renderRank(i, topRanksList.get(i));
            }
        }
    }

    /**
     * Maps the indices 0, 1 and 2 to the first, second and third card. Any other index binds
     * nothing.
     */
    private void renderRank(int position, final LZModelsPtlbuf.fanMedalRank rank) {
        if (position == 0) {
            bindRankCard(rank, mRankCvOne, mUserHeaderIvOne, mUserNameOne, mRankTvOne, mMedalIvOne, mMedalTvOne);
        }
        if (position == 1) {
            bindRankCard(rank, mRankCvTwo, mUserHeaderIvTwo, mUserNameTwo, mRankTvTwo, mMedalIvTwo, mMedalTvTwo);
        }
        if (position == 2) {
            bindRankCard(rank, mRankCvThree, mUserHeaderIvThree, mUserNameThree, mRankTvThree, mMedalIvThree, mMedalTvThree);
        }
        /**
         * 具体显示几个区域中内容，显示谁的实际有服务端排行数据决定
         */
    }

    /**
     * Makes the card visible and clickable, and fills its avatar, name, rank number, medal and
     * experience text. The rank number is turned into text by concatenating it with an empty
     * string.
     */
    private void bindRankCard(final LZModelsPtlbuf.fanMedalRank rank, CardView cardView, ImageView userHeaderIvOne,
                              TextView userNameTvOne, TextView rankTvOne, ImageView medalIvOne, TextView medalTvOne) {
        cardView.setVisibility(View.VISIBLE);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openUserCard(rank);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().circle().setImageSize(90, 90).setPlaceholderRes(com.dorvinia.cylavik.livebusiness.R.drawable.default_user_cover).build();
        LZImageLoader.getInstance().displayImage(rank.getUserCover(), userHeaderIvOne, options);
        userNameTvOne.setText(rank.getUserName());
        rankTvOne.setText(rank.getRank() + "");

        if (rank.getBadge() == null) {
            medalIvOne.setVisibility(View.INVISIBLE);
        } else {
            medalIvOne.setVisibility(View.VISIBLE);
            // Uses the same sizing rule as the user's badge, at a smaller scale: 12 dp tall, width
            // equal to height divided by aspect, and 28 dp when the aspect is 0 or less. At 3x
            // density that is 36 px tall, and an aspect of 0.25 gives a width of 144 px.
            int height = DensityUtils.dpToPx(this, 12.0f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) medalIvOne.getLayoutParams();
            if (rank.getBadge().getBadgeAspect() <= 0) {
                layoutParams.width = DensityUtils.dpToPx(this, 28);
            } else {
                layoutParams.width = (int) (height / rank.getBadge().getBadgeAspect());
            }
            layoutParams.height = height;
            medalIvOne.setLayoutParams(layoutParams);

            Logger.debug("badgeImage.badgeUrl=%s", rank.getBadge().getBadgeUrl());
            if (!StringUtils.isNullOrEmpty(rank.getBadge().getBadgeUrl())) {
                LZImageLoader.getInstance().displayImage(rank.getBadge().getBadgeUrl(), medalIvOne, badgeOptions);
            }
        }
        medalTvOne.setText(rank.getExpString());
    }

    /**
     * A null rank does nothing. For a non-null rank the analytics event is always recorded, but
     * the user card opens only for a positive user id. The card receives the current live and host
     * ids from `LivePlayerHelper`.
     */
    private void openUserCard(LZModelsPtlbuf.fanMedalRank rank) {
        if (rank != null) {
            UmsAgent.onEvent(this, "EVENT_LIVE_FANSMEDAL_POPUP_USERCARD");
            if (rank != null && rank.getUserId() > 0) {
                startActivity(
                        UserCardActivity.intentFor(this, rank.getUserId(), LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getJockeyId()));
            }
        }
    }

    private void bindBuff(final LZModelsPtlbuf.fanMedalBuff fanMedalBuff) {
        // Any failure here is logged and skips the rest of the buff section, but it does not
        // affect the caller.
        try {
            // The ARGB long is rendered as hex zero-padded to 8 digits, so a zero alpha byte or
            // leading zero digits are kept and Color.parseColor reads the full ARGB value; a parse
            // failure would make the outer catch skip the rest of the buff section, including the
            // title, subtitle and detail button.
            String fromColor = String.format("%08x", fanMedalBuff.getFromColor());
            String toColor = String.format("%08x", fanMedalBuff.getToColor());
            int colors[] = new int[]{Color.parseColor("#" + fromColor), Color.parseColor("#" + toColor)};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            // The radii come in x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Only the first four values are 10 dp, so only the top two corners are
            // rounded.
            drawable.setCornerRadii(new float[]{DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10), 0, 0, 0, 0});
            myBuffBg.setBackgroundDrawable(drawable);
            myMetalTitle.setText(fanMedalBuff.getTitle());
            // The inner try falls back to the plain subtitle, so a failure while enlarging the
            // number still leaves the text shown.
            try {
                if (fanMedalBuff.getSubtitle() != null) {
                    String str = fanMedalBuff.getSubtitle();
                    SpannableString spannableString = new SpannableString(str);
                    Matcher m = numberPattern.matcher(str);
                    if (m.find()) {
                        String findStr = m.group(0);
                        // The first occurrence of the matched text is also where the match starts,
                        // because `find` returns the leftmost match. For "Exp +20%" the match "20"
                        // sits at index 5, so characters 5 to 7 are drawn at 16 sp.
                        int index = str.indexOf(findStr);
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(this, 16));
                        spannableString.setSpan(sizeSpan, index, index + findStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myMetalSubtitle.setText(spannableString);
                    } else {
                        myMetalSubtitle.setText(fanMedalBuff.getSubtitle());
                    }
                }

            } catch (Exception e) {
                Logger.error(e);
                myMetalSubtitle.setText(fanMedalBuff.getSubtitle());
            }
            // The detail button is shown only for non-empty info. Otherwise it is made invisible
            // rather than gone, so it still holds its layout space.
            if (fanMedalBuff.hasInfo() && !TextUtils.isEmpty(fanMedalBuff.getInfo())) {
                mDetail.setVisibility(View.VISIBLE);
                mDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The container is fetched on click, which inflates it on the first use.
                        getBuffPopup().show(fanMedalBuff.getInfo(), getPopupContainer(), v);
                        UmsAgent.onEvent(MyFanMedalDetailActivity.this, "EVENT_LIVE_FANSMEDAL_POPUP_BUFF");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                mDetail.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Inflates the `ViewStub` on the first call and caches the container. A second inflate could
     * not work, because an inflated stub is no longer found by its id. While the buff popup is
     * showing, the container reports that it intercepts touches.
     */
    private LivePopupContainer getPopupContainer() {
        if (popupContainer != null) {
            return popupContainer;
        }
        ((ViewStub) findViewById(R.id.live_viewstub_live_popup_container)).inflate();
        popupContainer = (LivePopupContainer) findViewById(R.id.live_popup_container);
        popupContainer.setOnTounchEvent(new LivePopupContainer.OnTounchEvent() {
            @Override
            public boolean isInterceptTouchEvent() {
                return buffPopup != null && buffPopup.isShowing();
            }
        });
        return popupContainer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppHandlers.mainThreadPoster.removeCallbacks(showMaskRunnable);
        if (presenter != null) presenter.onDestroy();
    }

    /**
     * This and the lifecycle overrides below only wrap the framework calls with
     * performance-monitoring hooks. Begin hooks run before the `super` call and end hooks run
     * after it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

}
