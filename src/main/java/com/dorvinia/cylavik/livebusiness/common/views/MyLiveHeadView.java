/*
 * A header bar for the host's own live screen: it inflates view_mylive_head and binds the exit
 * button and the jockey info layout. Most public setters pass host data to that jockey info
 * layout, such as the profile, live status, connection state, counts and name. The exit button
 * sends its click to the listener set through setOnMyLiveHeadViewListener. renderDisconnect stores
 * the flag that decides whether updateRank pushes online counts to the layout.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeInfo;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveStudioJokeyInfoLayout;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class MyLiveHeadView extends RelativeLayout {

    private boolean connecting;
    private boolean connected;
    private OnMyLiveHeadViewListener listener;
    private LiveStudioJokeyInfoLayout jockeyInfoLayout;
    private IconFontTextView exitButton;
    private long rankScore;
    private long rankTotal;

    private boolean channelLive = false;

    /**
     * Saves the channel flag and passes it to the jockey info layout when that layout is present.
     */
    public void setChannelLive(boolean channel) {
        channelLive = channel;
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.setIsChannel(channel);
        }
    }

    public MyLiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mylive_head, this);
        initViews();
    }

    public MyLiveHeadView(Context context) {
        this(context, null);
    }

    /**
     * Looks up the child views from the layout inflated in the constructor, so both fields are set
     * before any setter can run. The exit click does nothing beyond instrumentation until a
     * listener is attached.
     */
    private void initViews() {
        exitButton = (IconFontTextView) findViewById(R.id.live_head_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onLiveCloseClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        jockeyInfoLayout = (LiveStudioJokeyInfoLayout) findViewById(R.id.live_jockey_info);
    }

    public void setJockeyInfo(UserPlus jockey, LiveStudioJokeyInfoLayout.HeaderDisplayListenerAdapter listener) {
        jockeyInfoLayout.updateHeader(jockey, listener);
    }

    /**
     * A state of 1 returns early and leaves the displayed status unchanged; every other value,
     * including 0 and negatives, goes to the jockey layout.
     */
    public void setLiveState(int state) {
        if (jockeyInfoLayout != null) {
            if (state == 1) {
                return;
            }
            jockeyInfoLayout.setLiveStatus(state);
        }

    }

    private void resetState() {
    }

    /**
     * Only records the flag and logs it; no view changes here.
     */
    public void renderConnecting(boolean connecting) {
        Logger.i("renderConnecting connecting=%s", connecting);
        this.connecting = connecting;
    }

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Removing the runnable before posting keeps at most one pending run, so repeated calls within
     * the second push the run back to one second after the latest call.
     */
    public void scheduleHide() {
        resetState();
        AppHandlers.mainThreadPoster.removeCallbacks(hideRunnable);
        AppHandlers.mainThreadPoster.postDelayed(hideRunnable, 1000);
    }

    /**
     * The flag is stored in the connected field, and the jockey layout gets its inverse as the
     * connecting state. For example, renderDisconnect(true) sets connected to true and
     * setConnectingState(false).
     */
    public void renderDisconnect(boolean disconnect) {
        connected = disconnect;
        Logger.i("renderDisconnect connected=%s", disconnect);
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.setConnectingState(!disconnect);
        }
    }

    public void setRankCount(long rankCount) {
    }

    /**
     * Writes the same PP number that setPropRank writes, so whichever is called last wins.
     */
    public void setTotalCount(long totalCount) {
        jockeyInfoLayout.setPPNumber(totalCount);
    }

    public void setPropRank(LZModelsPtlbuf.propRankIntro rank) {
        jockeyInfoLayout.setPPNumber(rank.getPropCount());
    }

    /**
     * The values are always stored, but the layout is updated only while connected is true, which
     * only renderDisconnect sets.
     */
    public void updateRank(long onlineCount, long rankCount, long rankChange) {

        rankScore = onlineCount;
        rankTotal = rankCount;
        if (connected) {
            if (jockeyInfoLayout != null) {
                jockeyInfoLayout.updatePeopleCount(onlineCount, rankCount);
            }
        }
    }

    public void setOnMyLiveHeadViewListener(OnMyLiveHeadViewListener listener) {
        this.listener = listener;
    }

    public interface OnMyLiveHeadViewListener {
        void onLiveCloseClick();

        void onShareClick();
    }

    public void setLiveInfo(FunModeInfo liveInfo) {
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.updateJockeyName(liveInfo);
        }
    }

}
