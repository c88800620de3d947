/*
 * Fun-mode panel for the like-moment and team-war controls. On setup it reads the live id and an
 * optional team war from its arguments, looks up the room info, and opens the team-war panel if a
 * war is active, otherwise the like-moment panel if that state is 1. Both panels are added as
 * child fragments into the same container with slide animations. The click handlers open the same
 * panels and also report the click. Clearing charm posts an event and finishes the activity unless
 * a team war is ongoing.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveClickReporter;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.ClearCharmEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeRoomInfo;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

public class MyLiveFunLikeMomentFragment extends BaseWrapperFragment {
    private long liveId = 0;
    private LiveFunLikeMomentBean likeMoment;
    private LiveFunTeamWar teamWar;

    public MyLiveFunLikeMomentFragment() {
    }

    /**
     * The team war travels as a Serializable; null is allowed and is checked in loadLikeMoment.
     */
    public static MyLiveFunLikeMomentFragment newInstance(long liveId, LiveFunTeamWar teamWar) {
        MyLiveFunLikeMomentFragment fragment = new MyLiveFunLikeMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putSerializable("team_war", teamWar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fun_like_moment_list;
    }

    @Override
    protected void initViewData() {
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        liveId = getArguments().getLong("live_id", 0);
        teamWar = (LiveFunTeamWar) getArguments().getSerializable("team_war");
        loadLikeMoment();
    }

    private void loadLikeMoment() {
        // Nothing opens when the manager has no room info for this live id.
        FunModeRoomInfo info = FunModeManager.getInstance().getRoomInfo(liveId);
        if (info != null) {
            likeMoment = info.likeMoment;
            // A team war takes priority over the like moment; either the passed-in war in state 1
            // or a war the manager reports as ongoing qualifies.
            if ((teamWar != null && teamWar.state == 1) || FunModeManager.getInstance().isTeamWarOngoing()) {
                showTeamWarFragment();
            } else if (likeMoment != null && likeMoment.likeMomentState == 1) {
                // Opens the panel directly, so an automatic open is not reported as a click.
                showLikeMomentFragment();
            }
        }
    }

    @OnClick(R.id.fun_mode_like_moment)
    void onLikeMomentClick() {
        showLikeMomentFragment();
        LiveClickReporter.reportLikeMomentClick(liveId);
    }

    /**
     * Uses add rather than replace, so each call puts another panel into container_play.
     */
    void showLikeMomentFragment() {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .add(R.id.container_play, LikeMomentPlayFragment.newInstance(liveId))
                .commit();
    }

    @OnClick(R.id.fun_mode_team_war)
    void onTeamWarClick() {
        showTeamWarFragment();
        LiveClickReporter.reportTeamWarClick(liveId);
    }

    void showTeamWarFragment() {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .add(R.id.container_play, TeamWarPlayFragment.newInstance(liveId, teamWar))
                .commit();
    }

    @OnClick(R.id.live_fun_clear_charm)
    void clearCharmClick() {
        // Charm can only be cleared when no team war is ongoing; otherwise only a toast is shown
        // and the activity stays open.
        if (!FunModeManager.getInstance().isTeamWarOngoing()) {
            EventBus.getDefault().post(new ClearCharmEvent());
            getActivity().finish();
        } else {
            ToastUtils.showToast(AppContextHolder.getContext(), R.string.team_war_charm);
        }
    }

    public void refreshMoments() {

    }
}
