/*
 * Shows a card with a live's topic title, its intro and a report button, fading in and out.
 * showLive looks up the Live for an id in LiveCache. Only when one is found does it make the card
 * visible, fill the texts, set the report label and fade in. Tapping the parent view hides the
 * card, and the report button reaches the listener only while reported is false. The constructor
 * registers this view as a net-scene end listener for type 42, and it stays registered until
 * removeNetSceneListener is called.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;

public class LiveInfoCardView extends RelativeLayout implements ITNetSceneEnd{
    /**
     * Fade length in milliseconds, used for both fade directions.
     */
    private static final long ANIMATION_DURATION = 500;
    private Animation fadeAnimation;
    private View parentView;
    private View reportView;
    private TextView reportTextView;

    private TextView topicTitleView;
    private TextView topicIntroView;
    private Live live;
    private OnLiveInfoCardListener listener;
    /**
     * Once this is true, taps on the report button no longer reach the listener.
     */
    private boolean reported = false;

    public LiveInfoCardView(Context context) {
        this(context, null);
    }

    public LiveInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        bindClickListeners();
        // The type 42 must match the value passed in removeNetSceneListener for the removal to
        // find this listener.
        com.dorvinia.cylavik.CylaVikCore.getNetSceneQueue().addNetSceneEndListener(42, this);
    }

    private void initView() {
        MethodTracer.i(109070);
        View view = inflate(getContext(), R.layout.view_live_info_card, this);
        parentView = view.findViewById(R.id.parent_view);
        reportView = view.findViewById(R.id.live_info_report);
        reportTextView = (TextView) view.findViewById(R.id.live_info_report_text);

        topicTitleView = (TextView) view.findViewById(R.id.live_info_topic_title);
        topicIntroView = (TextView) view.findViewById(R.id.live_info_topic_intro);
        // The card starts hidden until showLive finds a Live.
        hide();
        MethodTracer.o(109070);
    }

    private void bindClickListeners(){
        MethodTracer.i(109071);
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(101687);
                long elapsed = SystemClock.elapsedRealtime();
                hide();
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsed, 0);
                MethodTracer.o(101687);
            }
        });

        reportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(83912);
                long elapsed = SystemClock.elapsedRealtime();
                // With a null listener or an already reported live, a tap does nothing beyond the
                // click report.
                if(listener != null && !reported){
                    listener.onReportButtonClick();
                }
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsed, 0);
                MethodTracer.o(83912);
            }
        });
        MethodTracer.o(109071);
    }

    /**
     * Unlike View.isShown, this checks only this view's own visibility, not its ancestors'
     * visibility.
     */
    @Override
    public boolean isShown() {
        MethodTracer.i(109076);
        boolean isShow =  getVisibility() == View.VISIBLE;
        MethodTracer.o(109076);
        return isShow;
    }

    public void setOnLiveInfoCardListener(
            OnLiveInfoCardListener l) {
        listener = l;
    }

    public void showLive(long liveId,long radioId, long fadeDuration, boolean hasReported) {
        MethodTracer.i(109072);
        this.live = com.zentezo.zalnera.live.service.common.datastore.LiveCache.getInstance().getLive(liveId);
        // reported is updated even when no Live is found, so later report taps follow it.
        this.reported = hasReported;
        // For an unknown id, the visibility and texts stay as they were.
        if (live == null){
            MethodTracer.o(109072);
            return;
        }
        setVisibility(View.VISIBLE);
        topicTitleView.setText(getContext().getString(R.string.live_today_topic, live.name));
        topicIntroView.setText(live.text);
        updateReportState(reported);
        // Clearing first stops any running fade, so the new one starts from fully transparent.
        clearAnimation();
        fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setDuration(ANIMATION_DURATION);
        startAnimation(fadeAnimation);
        MethodTracer.o(109072);
    }

    /**
     * Keeps the flag and the button label in step; both the click guard and the label depend on
     * it.
     */
    public void updateReportState(boolean hasReported){
        MethodTracer.i(109073);
        this.reported = hasReported;
        reportTextView.setText(hasReported ? R.string.live_has_report : R.string.live_report);
        MethodTracer.o(109073);
    }

    /**
     * The view becomes GONE at once, before the fade-out starts.
     */
    public void hide() {
        MethodTracer.i(109075);
        setVisibility(View.GONE);
        clearAnimation();
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(ANIMATION_DURATION);
        startAnimation(fadeAnimation);
        MethodTracer.o(109075);
    }

    public void removeNetSceneListener(){
        MethodTracer.i(109074);
        com.dorvinia.cylavik.CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(42, this);
        MethodTracer.o(109074);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {

    }

    /**
     * Implemented by the host of the card; onReportButtonClick fires from the report button while
     * not yet reported.
     */
    public interface OnLiveInfoCardListener{
        void onRadioButtonClick();
        void onSubscribeButtonClick();
        void onReportButtonClick();
    }
}
