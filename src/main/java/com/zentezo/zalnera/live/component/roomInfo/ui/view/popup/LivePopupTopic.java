/*
 * A popup that shows a live room's title and scrollable description below an anchor, stretched to
 * the screen width minus 32dp, with a button for reporting the room. showAt records the live id
 * and labels the report button by whether LiveReportCache already marks that id as reported. It
 * then fills the text from LiveCache, shows the popup, and once showing replaces the text with the
 * title and content passed in. Tapping the report button opens a confirmation dialog whose confirm
 * action reports the stored id.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view.popup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.ClickTracker;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.utils.ReportUtils;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.text.emoji.expression.ExpressionUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.cache.live.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveReportCache;
import com.dorvinia.cylavik.livebusiness.common.models.network.scene.ReportScene;
import com.dorvinia.cylavik.network.NetSceneDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePopupTopic extends LivePopupBase {


    private TextView titleTextView;
    private TextView contentTextView;
    private TextView reportTextView;


    /**
     * Room id used by the report dialog and the reported-state checks; it is set by showAt or
     * setLiveId and stays zero until then.
     */
    private long liveId;


    public LivePopupTopic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivePopupTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupTopic(Context context) {
        super(context);
    }

    @Override
    public void setupViews(Context context) {
        MethodTracer.i(72410);
        // Inflates into this view before the base setup runs, then finds the three text views in
        // the inflated layout.
        inflate(context, R.layout.popup_live_topic, this);
        super.setupViews(context);
        titleTextView = findViewById(R.id.live_popup_title_tv);
        contentTextView = findViewById(R.id.live_popup_content_tv);
        reportTextView = findViewById(R.id.live_popup_report_tv);

        // Lets long description text scroll inside its own bounds.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(102135);
                // Times showReportDialog and passes the elapsed milliseconds to ClickTracker
                // together with the clicked view.
                long startTime = SystemClock.elapsedRealtime();
                showReportDialog();
                ClickTracker.report(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(102135);
            }
        });
        MethodTracer.o(72410);
    }

    /**
     * Returns without a dialog if the current id is already reported. The popup's context must be
     * a BaseActivity, or the cast throws ClassCastException.
     */
    private void showReportDialog() {
        MethodTracer.i(72413);
        if (LiveReportCache.isLiveReport(liveId)) {
            MethodTracer.o(72413);
            return;
        }
        ((BaseActivity) getContext()).showPosiNaviDialog(getContext().getString(R.string.live_report_dialog_title),
                getContext().getString(R.string.live_report_dialog_msg),
                getContext().getString(R.string.live_report_dialog_cancel),
                getContext().getString(R.string.live_report_dialog_ok),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(109606);
                        ReportUtils.Companion.reportLive(getContext(),
                                liveId,
                                LiveDataManager.getInstance().reportSource);
                        MethodTracer.o(109606);
                    }
                });
        MethodTracer.o(72413);
    }

    /**
     * Sends a report request whose id is a JSON string such as {"type":5,"liveId":123}; if
     * building the JSON fails, an empty id is sent.
     */
    private void sendTopicReport() {
        MethodTracer.i(72420);
        String id = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 5);
            jsonObject.put("liveId", liveId);
            id = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReportScene scene = new ReportScene("", id, null);
        NetSceneDispatcher.getInstance().send(scene);
        MethodTracer.o(72420);
    }


    @Override
    public int computeRevealX(View anchor) {
        MethodTracer.i(72417);
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);
        // Horizontal center of the anchor on screen; an anchor at x 100 with width 60 gives 130.
        int x = locations[0] + anchor.getWidth() / 2;
        MethodTracer.o(72417);
        return x;
    }

    @Override
    public int computeRevealY(View anchor) {
        MethodTracer.i(72419);
        int y = super.computeRevealY(anchor);
        MethodTracer.o(72419);
        return y;
    }

    /**
     * Relies on the text views found in setupViews. If LiveCache holds no room for the id, both
     * texts start empty.
     */
    public void showAt(long liveId, ViewGroup container, View anchor, String title, String content) {
        MethodTracer.i(72414);
        this.liveId = liveId;
        reportTextView.setText(LiveReportCache.isLiveReport(liveId) ?
                R.string.live_has_report : R.string.live_report);

        Live live = LiveCache.getInstance().getLive(liveId);
        if (live != null) {
            setTitleAndContent(live.name, live.text);
        } else {
            setTitleAndContent("", "");
        }

        show(container, anchor);

        // showing comes from the base popup; the passed title and content are applied only when it
        // is true after show returns, otherwise the cached or empty text stays.
        if (showing) {
            setTitleAndContent(title, content);
        }
        MethodTracer.o(72414);
    }

    public void setLiveId(long liveId){
        this.liveId = liveId;
    }

    /**
     * Null or empty values become "" before ExpressionUtils converts them, and the results are set
     * as plain strings.
     */
    private void setTitleAndContent(String title, String content) {
        MethodTracer.i(72415);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        titleTextView.setText(ExpressionUtils.getExpressionString(title).toString());
        contentTextView.setText(ExpressionUtils.getExpressionString(content).toString());
        MethodTracer.o(72415);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup contaner, View anchor) {
        MethodTracer.i(72416);
        FrameLayout.LayoutParams lp = super.createLayoutParams(contaner, anchor);
        // On a 1080px-wide screen where 32dp is 96px, the popup is 984px wide and centered
        // horizontally.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        int[] loc = new int[2];
        int[] anchorLoc = new int[2];
        contaner.getLocationOnScreen(loc);
        anchor.getLocationOnScreen(anchorLoc);
        // Places the popup at the anchor's bottom edge relative to the container; a container at
        // screen y 80 and an anchor at y 300 that is 50 high give a top margin of 270.
        lp.topMargin = anchorLoc[1] - loc[1] + anchor.getHeight();
        MethodTracer.o(72416);
        return lp;
    }

}
