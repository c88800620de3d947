/*
 * The header bar at the top of a live room. It inflates its layout, wires the exit, game-report
 * and share buttons, and passes every jockey-related render call to the embedded
 * LiveStudioJokeyInfoLayout. The jockLive flag is set from outside through setJockLive and is only
 * read when exit is tapped. lastLiveId makes sure the share-entry exposure is reported once per
 * live id, not on every user refresh. The game-report and share buttons are kept mutually
 * exclusive by gameReportViewVisible, and clearHeadViewTag falls back to showing share.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.LiveRoomInfoComponent;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 直播间顶部主播资料视图
 */
public class LiveRoomHeadView extends RelativeLayout implements LiveIRoomInfoHeadView {

    /**
     * Looked up in initViews after the three buttons are wired; the render and update callbacks
     * below all write into it.
     */
    private LiveStudioJokeyInfoLayout jockeyInfoLayout; // 主播信息布局
    private IconFontTextView exitButton;
    private IconFontTextView gameReportButton;
    private IconFontTextView shareButton;

    /**
     * Stays false until setJockLive is called, and is passed as-is to exitLive when the exit
     * button is tapped.
     */
    private boolean jockLive = false;
    private long personNum;        //观众人数
    private long personTotal;
    /**
     * 点击间隔 1000ms
     */
    private final long clickIntervalMs = 1 * 1000;
    /**
     * 记录上次上报曝光时的直播 id
     */
    private long lastLiveId = 0L;

    public LiveRoomHeadView(Context context) {
        this(context, null);
    }

    public LiveRoomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before initViews, because every findViewById lookup there
        // depends on these children.
        View.inflate(context, R.layout.view_mylive_head, this);

        initViews();
    }

    /**
     * 初始化主布局
     */
    private void initViews() {
        MethodTracer.i(18373);
        exitButton = (IconFontTextView) findViewById(R.id.live_head_exit);
        gameReportButton = (IconFontTextView) findViewById(R.id.liveGameReport);
        shareButton = (IconFontTextView) findViewById(R.id.liveRoomShare);
        // Each button listener is built with 1000L, matching the one-second click interval; the
        // action lives only in onNoDoubleClick.
        exitButton.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18370);
                LiveRoomInfoComponent.INSTANCE.exitLive(isJockLive());

                MethodTracer.o(18370);
            }
        });
        gameReportButton.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18371);
                // The mini-game view model is fetched at click time by context and stub id, so the
                // report URL and game id reflect the current game.
                IMiniGameViewModel iMiniGameViewModel = MiniGameViewModels.getViewModel(LiveRoomHeadView.this.getContext(), R.id.live_viewstub_mini_game);
                String url = iMiniGameViewModel.getGameReportUrl();
                Map<String, String> params = new HashMap<>();
                params.put("gameId", String.valueOf(iMiniGameViewModel.getGameId()));
                // Concatenating with an empty string turns the long live id into text for the
                // params map.
                params.put("liveId", "" + LivePlayerHelper.getInstance().getLiveId());
                ActionJumpUtils.INSTANCE.openActionWithParams(LiveRoomHeadView.this.getContext(),
                        url, params);
                MethodTracer.o(18371);
            }
        });
        shareButton.setOnClickListener(new OnLizhiClickListener(1000L) {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18372);
                // Sharing is not started here; a LiveRoomShareEvent carrying the top-right entry
                // label is posted, and subscribers handle it.
                EventBus.getDefault().post(new LiveRoomShareEvent("右上角"));
                MethodTracer.o(18372);
            }
        });
        jockeyInfoLayout = (LiveStudioJokeyInfoLayout) findViewById(R.id.live_jockey_info);
        MethodTracer.o(18373);
    }

    private boolean isJockLive() {
        return jockLive;
    }

    @Override
    public void setJockLive(boolean jockLive) {
        this.jockLive = jockLive;
    }

    @Override
    public void onUpdateUserPlus(UserPlus userPlus, LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter onLoadSuccess) {
        MethodTracer.i(18374);
        jockeyInfoLayout.bindUser(userPlus, onLoadSuccess);
        if (lastLiveId != LivePlayerHelper.getInstance().getLiveId()) {
            lastLiveId = LivePlayerHelper.getInstance().getLiveId();
            LiveHomeCobuber.INSTANCE.reportShareEntryExposure("右上角");
        }
        MethodTracer.o(18374);
    }

    @Override
    public void renderLiveStatusText(int liveStatus) {
        MethodTracer.i(18375);
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.renderLiveStatus(liveStatus);
        }
        MethodTracer.o(18375);
    }

    @Override
    public void renderPPNumber(long ppNum) {
        MethodTracer.i(18376);
        jockeyInfoLayout.setPPNumber(ppNum);
        MethodTracer.o(18376);
    }

    @Override
    public void onUpdateLizhiRank(LZModelsPtlbuf.propRankIntro propRankIntro) {
        MethodTracer.i(18377);
        // A null rank message leaves the current pp text untouched.
        if (propRankIntro == null) {
            MethodTracer.o(18377);
            return;
        }
        jockeyInfoLayout.setPPNumber(propRankIntro.getPropCount());
        MethodTracer.o(18377);
    }

    @Override
    public void updatePersonNumView(long personNum, long personTotal, long maxPersonNum) {
        MethodTracer.i(18378);
        this.personNum = personNum;
        this.personTotal = personTotal;
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.updatePersonNum(personNum, personTotal);
        }
        MethodTracer.o(18378);
    }

    @Override
    public void setFollowVisible(boolean show) {
        MethodTracer.i(18379);
        if (show) {
            // The subscribe view is looked up by id on each call; it sits inside the inflated
            // jockey layout hierarchy.
            findViewById(R.id.live_head_subscribe).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.live_head_subscribe).setVisibility(View.GONE);
        }
        MethodTracer.o(18379);
    }

    @Override
    public void clearHeadViewTag() {
        MethodTracer.i(18380);
        if (jockeyInfoLayout != null) {
            // Resets the waveband tag and head-click report flag in the inner layout, then hides
            // the game-report button, which brings back the share button.
            jockeyInfoLayout.clearHeadViewTag();

            gameReportViewVisible(false);
        }
        MethodTracer.o(18380);
    }

    @Override
    public void adjustHeaderArea(boolean isSlave) {
        MethodTracer.i(18381);
        if (jockeyInfoLayout != null) {
            jockeyInfoLayout.adjustLayoutSize(isSlave);
        }
        MethodTracer.o(18381);
    }

    @Override
    public void gameReportViewVisible(boolean visible) {
        MethodTracer.i(18382);
        // The game-report button is shown only when it is requested and the view model has a
        // non-empty report URL. For example, visible=true with an empty URL gives report GONE and
        // share VISIBLE.
        IMiniGameViewModel iMiniGameViewModel = MiniGameViewModels.getViewModel(LiveRoomHeadView.this.getContext(), R.id.live_viewstub_mini_game);
        String url = iMiniGameViewModel.getGameReportUrl();
        boolean visibleBoolean = visible && !TextUtils.isNullOrEmpty(url);
        if (gameReportButton != null) {
            gameReportButton.setVisibility(visibleBoolean ? View.VISIBLE : View.GONE);
        }
        if (shareButton != null) {
            // Share always takes the opposite visibility, so exactly one of the two buttons is
            // shown.
            shareButton.setVisibility(visibleBoolean ? View.GONE : View.VISIBLE);
        }
        MethodTracer.o(18382);
    }
}
