package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeTeamWarSwitchModel;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the host's team war switch (set up, start, stop); the pages follow the war through the fun
 * data, so only the server's prompt is shown here.
 */
public class LiveFunModeTeamWarSwitchPresenter extends BasePresenter {

    private final LiveFunModeTeamWarSwitchModel model = new LiveFunModeTeamWarSwitchModel();

    /** type: one of LiveFunModeTeamWarSwitchModel's TYPE_FIRST, TYPE_SECOND, TYPE_THIRD. */
    public void requestTeamWarSwitch(long liveId, int type, int durationSeconds) {
        model.requestTeamWarSwitch(liveId, type, durationSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarSwitch response) {
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
