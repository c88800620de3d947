/*
 * A strip on the host's live screen for the rank badge, gift count, income entry, guardian entry,
 * fans-medal entry and a scrolling notice banner. Its views are bound in initView, partly by hand
 * and partly through ButterKnife. It subscribes to LiveNoticeBean events on the EventBus and
 * registers again when attached, so a visible layout turns each notice into highlighted text,
 * slides it in and out with a rebound spring, and makes it open the notice's action when tapped.
 * Channel mode hides the whole strip and blocks the guardian setup.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.CountAnimationTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.IntimacyRankIntro;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveNoticeBean;
import com.dorvinia.cylavik.livebusiness.litchi.LiveTradeRankActivity;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveFansMedalListActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@NBSInstrumented
public class MyLiveRankLayout extends RelativeLayout {

    private TextView rankText;
    private CountAnimationTextView lizhiNumText;
    private TextView myIncomeText;
    private long userId;
    private long liveId;

    @BindView(R.id.bt_guardian)
    Button mBtGuardian;

    private TextView noticeText;

    private String guardianUrl;

    public interface OnMyInComeButtonClickListener {
        void onClick(View view);
    }

    private OnMyInComeButtonClickListener incomeClickListener;
    private int screenWidth;

    private boolean channelLive = false;

    /**
     * Channel mode sets GONE and other modes set VISIBLE. Because onLiveNotice ignores events
     * unless the view is VISIBLE, this also turns notices on and off.
     */
    public void setChannelLive(boolean channel) {
        channelLive = channel;
        if(channelLive){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
        }
    }

    public MyLiveRankLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLiveRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ButterKnife.bind must run before mBtGuardian is used below, since that field is filled only
     * by the binding.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_my_live_rank, this);
        ButterKnife.bind(this);
        rankText = (TextView) findViewById(R.id.live_lizhi_rank_tv);
        lizhiNumText = (CountAnimationTextView) findViewById(R.id.live_lizhi_num_tv);
        myIncomeText = (TextView) findViewById(R.id.live_lizhi_my_income_tv);
        noticeText = (TextView) findViewById(R.id.live_lizhi_rank_notice);
        // The optional external listener runs first, then the trade rank screen always opens using
        // the liveId and userId fields.
        myIncomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (incomeClickListener != null) {
                    incomeClickListener.onClick(v);
                }
                getContext().startActivity(LiveTradeRankActivity.intentFor(getContext(), liveId, userId));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The strip starts INVISIBLE, so notices are dropped until something makes it VISIBLE, for
        // example setChannelLive(false).
        setVisibility(INVISIBLE);
        // The screen width is cached as the off-screen X offset for the notice slide animation.
        screenWidth = DensityUtils.getScreenWidth(context);
        lizhiNumText.setText("0");

        // The web page opens only when a guardian URL has been set, but the click event is logged
        // every time.
        mBtGuardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(guardianUrl)) {
                    getContext().startActivity(ModuleServiceUtil.HostService.webViewModule.getWebViewActivityIntent(getContext(), guardianUrl, null));
                }
                UmsAgent.onEvent(getContext(), "EVENT_GUARDIAN_NJ_ENTRANCE_CLICK");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Registered here and again in onAttachedToWindow; onDetachedFromWindow unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Ranks 1 to 3 use their own badge images with empty text, and ranks 4 to 50 show the number
     * on the generic badge. For example, rank 7 shows "7" and rank 51, 0 or a negative rank hides
     * the badge.
     */
    private void setRandedContent(int rank) {
        switch (rank) {
            case 1:
                rankText.setVisibility(VISIBLE);
                rankText.setBackgroundResource(R.drawable.ico_rank_num_1);
                rankText.setText("");
                break;
            case 2:
                rankText.setVisibility(VISIBLE);
                rankText.setBackgroundResource(R.drawable.ico_rank_num_2);
                rankText.setText("");
                break;
            case 3:
                rankText.setVisibility(VISIBLE);
                rankText.setBackgroundResource(R.drawable.ico_rank_num_3);
                rankText.setText("");
                break;
            default:
                if (rank > 0 && rank <= 50) {
                    rankText.setBackgroundResource(R.drawable.ico_rank_num);
                    rankText.setText(String.valueOf(rank));
                    rankText.setVisibility(VISIBLE);
                } else {
                    rankText.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Reads an optional "url" key from the JSON payload and appends the entry flag to it. For
     * example, "page?a=1" becomes "page?a=1&isNjEntry=true". The button is only ever made visible
     * here. A parse error is logged, and the previous URL and visibility stay as they were.
     */
    public void setIntimacyRankIntro(IntimacyRankIntro intimacyRankIntro) {
        if (channelLive) {
            return;
        }
        if(intimacyRankIntro!=null){
            try {

                if (!StringUtils.isEmpty(intimacyRankIntro.jsonData)) {
                    JSONObject json = NBSJSONObjectInstrumentation.init(intimacyRankIntro.jsonData);
                    if (json.has("url")) {
                        guardianUrl = json.getString("url") + "&isNjEntry=true";
                        mBtGuardian.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    public void setOnMyInComeButtonClickListener(OnMyInComeButtonClickListener listener) {
        this.incomeClickListener = listener;
    }

    /**
     * Bound to the fans-medal view by MyLiveRankLayout_ViewBinding. It takes the live id from
     * MyLiveManager rather than from a field, and does nothing if the intent is null.
     */
    @OnClick(R.id.live_fans_medal)
    public void onClickFansMead() {
        if (getContext() != null) {
            Intent intent = MyLiveFansMedalListActivity.intentFor(getContext(), MyLiveManager.getInstance().getLiveId());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }

    }

    /**
     * actionUrl must be JSON text describing an Action. Any parse or launch exception is printed
     * and swallowed, and a null action or intent starts nothing.
     */
    public void openActionUrl(Context context, String actionUrl) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(actionUrl);
            Action action = Action.parseJson(jsonObject, "");
            if (action != null) {
                Intent intent = ModuleServiceUtil.HostService.actionModule.getActionIntent(action, context, "", 0, 0);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One spring system is shared by every notice animation, and each call creates its own spring.
     */
    private SpringSystem springSystem = SpringSystem.create();

    /**
     * The spring moves the view's translationX from "from" to "to". The listener switches
     * visibility as the spring activates and changes end state, and destroys the spring once it
     * rests so finished springs do not stay in the system.
     */
    private void animateNotice(final View noticeView, float from, float to) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(from);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                noticeView.setTranslationX(value);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
                noticeView.setVisibility(GONE);
            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
                noticeView.setVisibility(VISIBLE);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                spring.destroy();
            }
        });
        spring.setEndValue(to);
    }

    /**
     * Runs on the main thread for each posted LiveNoticeBean, but only while the view is VISIBLE
     * and the text builds. The banner slides in from the right edge (screenWidth to 0) on the next
     * main-loop pass, and slides out again 4000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotice(LiveNoticeBean liveNotice) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (liveNotice == null) {
            return;
        }
        if (noticeText == null) {
            return;
        }
        SpannableStringBuilder text = buildNoticeText(liveNotice);
        if (text == null) {
            return;
        }
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_CHANGELIST_EXPOSURE");
        noticeText.setText(text);
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                animateNotice(noticeText, screenWidth, 0);
                AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateNotice(noticeText, 0, screenWidth);
                    }
                }, 4000);
            }
        });

        // The click listener is replaced on every notice, so a tap opens the action of the latest
        // notice.
        noticeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (liveNotice != null) {
                    openActionUrl(getContext(), liveNotice.action);
                    UmsAgent.onEvent(getContext(), "EVENT_LIVE_CHANGELIST_CLICK");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 构建文字显示
     */
    public SpannableStringBuilder buildNoticeText(LiveNoticeBean liveNotice) {
        // Each "[$]" placeholder in content is replaced, in order, by the next keyword, and the
        // start index of each replacement is recorded. For example, "A [$] gave [$]" with keywords
        // Bob and 10 becomes "A Bob gave 10", coloured at [2,5) and [11,13). Because the bean's
        // content is rewritten in place, building again from the same bean finds no placeholders
        // and returns plain text.
        if (liveNotice != null && !StringUtils.isEmpty(liveNotice.content)) {
            if (liveNotice.keywords == null || liveNotice.keywords.length == 0) {
                return new SpannableStringBuilder(liveNotice.content);
            } else {
                List<Integer> cursors = new ArrayList<>();
                for (String keyString : liveNotice.keywords) {
                    // Stops when placeholders run out. Extra keywords are ignored, and leftover
                    // placeholders stay as literal "[$]".
                    int index = liveNotice.content.indexOf("[$]");
                    if (index < 0) {
                        break;
                    }
                    // quoteReplacement keeps "$" or "\" in a keyword literal instead of treating
                    // them as group references.
                    liveNotice.content = liveNotice.content.replaceFirst("\\[\\$]", Matcher.quoteReplacement(keyString));
                    cursors.add(index);
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(liveNotice.content);

                for (int i = 0; i < cursors.size(); ++i) {
                    // Each cursor i came from keyword i, so the span length comes from that same
                    // keyword.
                    if (i < liveNotice.keywords.length) {
                        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe5353)),
                                cursors.get(i), cursors.get(i) + liveNotice.keywords[i].length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return ssb;
            }
        }
        // A null bean or empty content gives null, and onLiveNotice then shows nothing.
        return null;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a second registration when initView has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initView and onAttachedToWindow so detached views stop
        // receiving notices.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
