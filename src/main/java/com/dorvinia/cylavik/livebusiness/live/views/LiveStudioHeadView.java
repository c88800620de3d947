/*
 * Builds the live studio header by inflating view_live_studio_head into itself and letting
 * ButterKnife fill four child fields: the jockey info layout, the rank layout, the guardian layout
 * and a status view. Nearly every public method forwards its arguments to one or two of those
 * children. Clicks on the rank layout go to an optional onRankClickListener, and setIsChannel and
 * setCarouselRoom switch both the jockey and rank layouts into the matching mode together.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.IntimacyRankIntro;
import com.dorvinia.cylavik.livebusiness.common.views.LiveGuardianLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeInfo;
import com.dorvinia.cylavik.livebusiness.live.models.bean.CarouselHostInfo;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveStudioJokeyInfoLayout;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class LiveStudioHeadView extends RelativeLayout {

    @BindView(R.id.live_guardian_layout)
    LiveGuardianLayout mLiveGuardianLayout;
    @BindView(R.id.live_lizhi_rank_layout)
    LiveLizhiRankLayout mLizhiRankLayout;
    @BindView(R.id.live_jockey_info)
    LiveStudioJokeyInfoLayout mLiveStudioHead;
    @BindView(R.id.live_status_layout)
    View topicAndFansMedals;

    /**
     * Null until setOnRankClickListener is called; it is read at click time, so the listener may
     * be set at any point, and clicks before then do nothing.
     */
    private onRankClickListener rankClickListener;

    public LiveStudioHeadView(Context context) {
        this(context, null);
    }

    public LiveStudioHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, which finds the children inside the inflated
     * layout, and binding must come before setupRankClickListener, which dereferences
     * mLizhiRankLayout. The log argument pre-increments the static LiveStudioActivity.mTaskId, so
     * each construction through this or the shorter constructors bumps that counter.
     */
    public LiveStudioHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long time = System.currentTimeMillis();
        inflate(context, R.layout.view_live_studio_head, this);
        ButterKnife.bind(this);
        setupRankClickListener();
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveStudioHeadView 耗时：%s",
                ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - time);
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public LiveStudioHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.view_live_studio_head, this);
        ButterKnife.bind(this);
        setupRankClickListener();
    }

    private void setupRankClickListener() {
        // Installs one wrapper per instance that passes the clicked view on unchanged.
        mLizhiRankLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (rankClickListener != null) {
                    rankClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnRankClickListener(onRankClickListener onRankClickListener) {
        this.rankClickListener = onRankClickListener;
    }

    public void resetHead() {
        // Unlike most forwarders here, this one is null-checked, so it does not throw after the
        // bindings are cleared.
        if (mLiveStudioHead != null) {
            mLiveStudioHead.reset();
        }
    }

    public void updateLiveDuration(long duration) {
        mLiveStudioHead.updateLiveDuration(duration);
    }

    public void setJockeyInfo(UserPlus jockeyInfo, LiveStudioJokeyInfoLayout.HeaderDisplayListenerAdapter adapter) {
        mLiveStudioHead.setJockeyInfo(jockeyInfo, adapter);
    }

    public void updateStatistics(int followCount, int programCount, long programDuration, long duration) {
        mLiveStudioHead.updateStatistics(followCount, programCount, programDuration, duration);
    }

    public void stopJockeyInfo() {
        mLiveStudioHead.stopJockeyInfo();
    }

    public void updateRankState(boolean isRanking, long rankingNumber, long jockeyBean, long rankingValue) {
        // Splits one update: the ranking flag, number and jockeyBean go to the jockey layout, and
        // only rankingValue goes to the rank layout.
        mLiveStudioHead.updateRankState(isRanking, rankingNumber, jockeyBean);
        mLizhiRankLayout.setRankValue(rankingValue);
    }

    public void setRankValue(long rankingValue) {
        mLizhiRankLayout.setRankValue(rankingValue);
    }

    public void setJockeyName(String name) {
        mLiveStudioHead.setJockeyName(name);
    }

    public void setPropRankIntro(LZModelsPtlbuf.propRankIntro rankIntro) {
        // rankIntro must be non-null. Its count is widened to long and goes to the same prop count
        // that setHeadCount writes, so whichever call runs last decides what is shown.
        mLizhiRankLayout.setPropRankIntro(rankIntro);
        mLiveStudioHead.setPropCount((long) rankIntro.getPropCount());
    }

    public void setIntimacyRankIntro(IntimacyRankIntro intimacyRankIntro) {
        mLiveGuardianLayout.setIntimacyRankIntro(intimacyRankIntro);
    }

    public void setHeadCount(int count) {
        mLiveStudioHead.setPropCount((long) count);
    }

    public void startRankAnimation() {
        mLizhiRankLayout.startRankAnimation();
    }

    public void stopRankAnimation() {
        mLizhiRankLayout.stopRankAnimation();
    }

    public void pauseRankAnimation() {
        mLizhiRankLayout.pauseRankAnimation();
    }

    public void setIsChannel(boolean isChannel) {
        mLiveStudioHead.setIsChannel(isChannel);
        mLizhiRankLayout.setIsChannel(isChannel);
        // Only true changes visibility. Passing false leaves both views as they are, so it does
        // not bring them back after an earlier true.
        if (isChannel) {
            topicAndFansMedals.setVisibility(GONE);
            mLiveGuardianLayout.setVisibility(GONE);
        }
    }

    public void setCarouselRoom(boolean isCarouselRoom, CarouselHostInfo hostInfo) {
        mLiveStudioHead.setCarouselRoom(isCarouselRoom, hostInfo);
        mLizhiRankLayout.setCarouselRoom(isCarouselRoom);
    }

    public void setJockeyStatus(int status) {
        mLiveStudioHead.setJockeyStatus(status);
    }

    public interface onRankClickListener {
        void onClick(View v);
    }

    public void updateGameInfo(FunModeInfo funModeInfo) {

        if (mLiveStudioHead != null) {
            mLiveStudioHead.updateGameInfo(funModeInfo);
        }
        if (mLizhiRankLayout != null) {
            mLizhiRankLayout.updateGameInfo(funModeInfo);
        }
    }

}
