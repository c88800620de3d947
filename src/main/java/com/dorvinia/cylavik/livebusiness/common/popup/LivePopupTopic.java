/*
 * A popup that shows a live room's topic title and description and offers a report button. show()
 * fills the text at once from the cached Live and displays the popup. It then asks
 * LiveTopicPresenter for fresh text, which overwrites the view only while the popup is still
 * showing. dismiss() clears the presenter's listener. Clicking report opens a confirm dialog, but
 * only if LiveReportStore has not marked this room as reported. Confirming marks the room, sends a
 * LiveReportScene with a JSON reason and relabels the button. The popup spans the screen width
 * less 32dp, sits just below the anchor, and its anchor x is the anchor's horizontal centre.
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.common.base.views.widget.emoji.EmojiManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveReportStore;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.dorvinia.cylavik.livebusiness.common.models.network.report.LiveReportScene;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveTopicPresenter;
import com.dorvinia.cylavik.network.NetSceneManager;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LivePopupTopic extends LivePopupBase {
    private TextView titleView;
    private TextView contentView;
    private TextView reportView;
    /**
     * One presenter per popup, reused across show calls; dismiss() clears its listener.
     */
    private LiveTopicPresenter topicPresenter = new LiveTopicPresenter();
    /**
     * Set by show(); the report dialog and sendReport read it, so a report always targets the room
     * last shown.
     */
    private long liveId;

    public LivePopupTopic(Context context) {
        super(context);
    }

    public LivePopupTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupTopic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        inflate(context, R.layout.popup_live_topic, this);

        super.initView(context);

        titleView = (TextView) findViewById(R.id.live_popup_title_tv);
        contentView = (TextView) findViewById(R.id.live_popup_content_tv);
        reportView = (TextView) findViewById(R.id.live_popup_report_tv);

        // Lets long topic content scroll within the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        reportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showReportDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void showReportDialog() {
        // For a room already marked reported the click does nothing.
        if (!LiveReportStore.isReported(liveId)) {
            ((BaseActivity) getContext()).showPosiNaviDialog(getContext().getString(R.string.live_report_dialog_title),
                    getContext().getString(R.string.live_report_dialog_msg),
                    getContext().getString(R.string.live_report_dialog_cancel),
                    getContext().getString(R.string.live_report_dialog_ok), new Runnable() {
                        @Override
                        public void run() {

                            // The room is marked reported before the request is sent, regardless
                            // of how the send turns out.
                            LiveReportStore.setReported(liveId, true);
                            sendReport();
                            reportView.setText(R.string.live_has_report);
                        }
                    });
        }

    }

    public void show(long liveId, ViewGroup parent, View anchor) {
        this.liveId = liveId;
        // The button label reflects the stored report state of this room each time the popup
        // opens.
        reportView.setText(LiveReportStore.isReported(this.liveId) ? R.string.live_has_report : R.string.live_report);
        Live live = LiveCacheManager.getInstance().getLive(liveId);
        if (live != null) {
            setTopicText(live.name, live.text);
        } else {
            // Without a cached Live, both views are blanked so text from a previous room does not
            // linger.
            setTopicText("", "");
        }
        showPopup(parent, anchor);

        topicPresenter.loadTopic(liveId, new LiveTopicPresenter.LiveTopicPresenterInterface() {
            @Override
            public void onReceive(String title, String content) {
                // Results that arrive after the popup has closed are dropped.
                if (isShowing) {
                    setTopicText(title, content);
                }
            }
        });
    }

    private void setTopicText(String title, String content) {
        // The title is wrapped in the live_today_topic format only when it is non-empty; a null or
        // empty title shows as blank.
        String styledTitle = !TextUtils.isEmpty(title) ? getContext().getString(R.string.live_today_topic, title) : "";
        String styledContent = TextUtils.isEmpty(content) ? "" : content;
        titleView.setText(EmojiManager.getInstance().getEmojiText(styledTitle));
        contentView.setText(EmojiManager.getInstance().getEmojiText(styledContent));
    }

    @Override
    public boolean dismiss() {
        if (topicPresenter != null) {
            // Drops the presenter's callback so a late result is not delivered to this dismissed
            // popup.
            topicPresenter.listener = null;
        }
        return super.dismiss();
    }

    @Override
    public FrameLayout.LayoutParams getPopupLayoutParams(ViewGroup parent, View anchor) {
        FrameLayout.LayoutParams params = super.getPopupLayoutParams(parent, anchor);
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        int[] coordinatesParent = new int[2];
        int[] coordinatesAnchor = new int[2];

        parent.getLocationOnScreen(coordinatesParent);
        anchor.getLocationOnScreen(coordinatesAnchor);
        // Adds the anchor's height so the popup starts just below it; an anchor at y=600 with
        // height 80 in a parent at y=100 gives 580.
        params.topMargin = coordinatesAnchor[1] - coordinatesParent[1] + anchor.getHeight();
        return params;
    }

    @Override
    public int getAnchorX(View anchor) {
        int[] coordinatesAnchor = new int[2];

        anchor.getLocationOnScreen(coordinatesAnchor);
        // Screen x of the anchor's centre; left 200 and width 101 give 200 + 50 = 250, since the
        // integer division rounds down.
        return coordinatesAnchor[0] + anchor.getWidth() / 2;
    }

    @Override
    public int getAnchorY(View anchor) {
        return super.getAnchorY(anchor);
    }

    /**
     * 举报直播间
     */
    private void sendReport() {
        // If building the JSON fails, the reason stays empty and the report is still sent.
        String reason = "";
        try {
            JSONObject object = new JSONObject();
            object.put("type", 5);
            object.put("liveId", liveId);
            reason = NBSJSONObjectInstrumentation.toString(object);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        LiveReportScene reportScene = new LiveReportScene("", reason, null);
        NetSceneManager.getSceneQueue().send(reportScene);
    }
}
