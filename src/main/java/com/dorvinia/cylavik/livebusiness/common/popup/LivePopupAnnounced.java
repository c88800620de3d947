/*
 * Shows a live room's announcement in a popup that is as wide as the screen less 32dp and placed
 * at the anchor's top edge. showLive records the live id and fills the report label, start time,
 * title and text from the cached Live. It then refreshes the subscribe button and shows the popup.
 * Report and subscribe actions later read that stored id. Subscribe taps go to an optional
 * LiveFragmentListener, report taps open a confirmation dialog on the hosting BaseActivity, and
 * dismiss detaches the topic presenter's view.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.livebusiness.common.presenters.LiveTopicPresenter;
import com.zalnera.common.utils.ReportUtils;
import com.dorvinia.cylavik.common.base.emoji.expression.utils.ExpressionHelper;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.cache.live.LiveRepository;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveRoomManager;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveReportCache;
import com.dorvinia.cylavik.livebusiness.common.models.network.scene.LiveAnnouncedRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间公告弹窗
 */
public class LivePopupAnnounced extends LivePopupBase implements ITNetSceneEnd {

    private TextView topicTextView;
    private TextView contentTextView;
    private TextView reportTextView;
    private TextView subscribeTextView;
    private TextView timeTextView;
    private IconFontTextView reportIconTextView;
    /**
     * The live the popup describes. It is set only by showLive and read by the report dialog, the
     * follow check and the subscribe state, so until showLive runs those use the default id 0.
     */
    private long liveId;
    private LiveFragmentListener liveFragmentListener;
    private LiveTopicPresenter topicPresenter = new LiveTopicPresenter();

    public LivePopupAnnounced(Context context) {
        this(context, null);
    }

    public LivePopupAnnounced(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePopupAnnounced(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveFragmentListener(LiveFragmentListener liveFragmentListener) {
        this.liveFragmentListener = liveFragmentListener;
    }

    @Override
    public void setupViews(Context context) {
        // Inflation must come before the lookups below, since findViewById searches the children
        // it adds.
        inflate(context, R.layout.popup_live_announced, this);
        super.setupViews(context);
        topicTextView = findViewById(R.id.live_popup_topic_tv);
        contentTextView = findViewById(R.id.live_popup_content_tv);
        reportTextView = findViewById(R.id.live_popup_report_tv);
        timeTextView = findViewById(R.id.live_popup_time_tv);
        reportIconTextView = findViewById(R.id.live_popup_report_icofont);
        subscribeTextView = findViewById(R.id.live_popup_live_sub);
        // Lets announcement text taller than the view be scrolled inside it.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportDialog();
            }
        });
        subscribeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing. The second argument is the inverse of
                // whether the current user follows the live's jockey.
                if (liveFragmentListener != null) {
                    liveFragmentListener.onLiveFragmentSubscribeBtnDidPress(4, !isCurrentUserJockey(), false, false, true);
                }
            }
        });
    }

    /**
     * Looks up the cached Live for liveId and returns whether the current user follows its jockey.
     * A Live that isn't cached counts as not followed.
     */
    private boolean isCurrentUserJockey() {
        Live live = LiveRepository.getInstance().getLive(liveId);
        if (live == null) {
            return false;
        }
        return FollowUtils.isFollowing(live.jockey);
    }

    public void setStartTimeText(String startTime) {
        // The guard covers calls made before setupViews has found the view.
        if (timeTextView != null) {
            timeTextView.setText(startTime);
        }
    }

    @Override
    public int computeRevealY(View anchorView) {
        return super.computeRevealY(anchorView);
    }

    public void showLive(long liveId, ViewGroup parent, View anchor, String topic, String content) {
        this.liveId = liveId;
        // The label reflects whether this live was already reported, so reopening the popup after
        // a report shows the reported text.
        reportTextView.setText(LiveReportCache.isLiveReport(liveId) ? R.string.live_has_report : R.string.live_report);
        Live live = LiveRepository.getInstance().getLive(liveId);
        // A live that isn't cached leaves the time label empty instead of formatting a timestamp.
        String startTime = "";
        if (live != null) {
            startTime = formatStartTime(live.startTime);
        }
        timeTextView.setText(startTime);
        // The cached name and text fill the popup first; both are cleared to empty when the live
        // isn't cached.
        if (live != null) {
            updateAnnouncement(live.name, live.text);
        } else {
            updateAnnouncement("", "");
        }
        updateSubscribeState();
        show(parent, anchor);
        // After show, the caller's topic and content replace the cached values, but only when the
        // base class's shown flag is set; otherwise the cached text stays.
        if (shown) {
            updateAnnouncement(topic, content);
        }
    }

    /**
     * Hides the button when the logged-in user's id equals the live's jockey; otherwise shows it
     * with followed or unfollowed text.
     */
    public void updateSubscribeState() {
        try {
            SessionDBHelper sessionDBHelper = SessionManager.getSessionDBHelper();
            // A guest keeps -1. When the live isn't cached, the user id is compared with 0, so for
            // a guest in that case the button stays visible.
            long userId = -1;
            if (sessionDBHelper.isLogin()) {
                userId = sessionDBHelper.getUserId();
            }
            Live live = LiveRepository.getInstance().getLive(liveId);
            if (userId == (live != null ? live.jockey : 0)) {
                subscribeTextView.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            // Any failure while reading the session is logged and falls through to showing the
            // button.
            Logz.e(e);
        }
        subscribeTextView.setVisibility(View.VISIBLE);
        subscribeTextView.setText(isCurrentUserJockey() ? R.string.live_popup_announced_subed : R.string.live_popup_announced_sub);
        // The followed state is dimmed to half opacity. Each of the two lines repeats the cache
        // lookup.
        subscribeTextView.setAlpha(isCurrentUserJockey() ? 0.5f : 1f);
    }

    /**
     * A non-empty topic is wrapped in the live_today_announced format string. A null or empty
     * topic or content becomes an empty string before emoji expressions are expanded.
     */
    private void updateAnnouncement(String topic, String content) {
        if (!TextUtils.isEmpty(topic)) {
            topic = getContext().getString(R.string.live_today_announced, topic);
        } else {
            topic = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        topicTextView.setText(ExpressionHelper.getExpressionString(topic).toString());
        contentTextView.setText(ExpressionHelper.getExpressionString(content).toString());
    }

    @Override
    public boolean dismiss() {
        // Clearing the presenter's view keeps it from referring to this popup after it is closed.
        if (topicPresenter != null) {
            topicPresenter.view = null;
        }
        return super.dismiss();
    }

    /**
     * Formats a millisecond timestamp as today, tomorrow or month and day, each with hour and
     * minute, in the default time zone. For example, a start at 21:05 on the next calendar day
     * passes hour 21 and minute 5 to the tomorrow string.
     */
    private String formatStartTime(long startTime) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(startTime));
        Calendar today = new GregorianCalendar();

        Calendar calendar1 = new GregorianCalendar();
        calendar1.setTime(new Date(startTime));
        if (today.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {
            return getContext().getString(R.string.live_popup_start_time_today,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        // 明天
        today.add(Calendar.DAY_OF_MONTH, 1);
        // today now holds the next day. add rolls over the month and year, so the last day of a
        // month still compares correctly with the first day of the next.
        if (today.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)) {
            return getContext().getString(R.string.live_popup_start_time_tomorrow, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        // Any other day, including past days, uses the later format. MONTH is zero-based, hence
        // the +1, so a start in March passes 3.
        return getContext().getString(R.string.live_popup_start_time_latter,
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup parent, View anchor) {
        FrameLayout.LayoutParams params = super.createLayoutParams(parent, anchor);
        // The width is the screen width minus 32dp, centred, which leaves 16dp on each side when
        // the parent spans the screen.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        int[] parentLocation = new int[2];
        int[] anchorLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        anchor.getLocationOnScreen(anchorLocation);
        // The difference of screen positions puts the popup's top at the anchor's top in parent
        // coordinates. A parent at y 100 and an anchor at y 400 give a margin of 300.
        params.topMargin = anchorLocation[1] - parentLocation[1];
        return params;
    }

    @Override
    public int computeRevealX(View anchorView) {
        int[] view = new int[2];
        anchorView.getLocationOnScreen(view);
        // The reveal starts at the anchor's horizontal centre in screen coordinates; an anchor at
        // x 40 with width 60 gives 70.
        return view[0] + anchorView.getWidth() / 2;
    }

    /**
     * Requires the popup's context to be a BaseActivity; any other context fails the cast.
     */
    private void showReportDialog() {
        // Lives that were already reported get no dialog, which matches the reported label set in
        // showLive.
        if (LiveReportCache.isLiveReport(liveId)) {
            return;
        }
        ((BaseActivity) getContext()).showPosiNaviDialog(getContext().getString(R.string.live_report_dialog_title),
                getContext().getString(R.string.live_report_dialog_msg),
                getContext().getString(R.string.live_report_dialog_cancel),
                getContext().getString(R.string.live_report_dialog_ok),
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs as the dialog's callback and reports with the source currently
                        // stored on LiveRoomManager.
                        ReportUtils.Companion.reportLive(getContext(), liveId, LiveRoomManager.getInstance().reportSource);
                    }
                });
    }


    private void sendAnnouncedRequest() {
        String extra = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("liveId", liveId);
            extra = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveAnnouncedRequest announcedRequest = new LiveAnnouncedRequest("", extra, null);
        NetSceneManager.getSceneQueue().send(announcedRequest);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene == null) {
            return;
        }
        scene.getOp();
    }

}
