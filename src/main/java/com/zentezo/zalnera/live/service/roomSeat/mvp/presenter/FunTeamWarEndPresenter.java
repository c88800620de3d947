/*
 * Fetches the result of one team war, whose id is fixed at construction, and passes the winning
 * team and its users to a view. showTeamWarEnd sends the request through the model and delivers
 * the result on the Android main thread, and onDestroy releases the model.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeTeamWarResultModel;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FunTeamWarEndPresenter extends BasePresenter implements FunTeamWarEndComponent.IPresenter {
    private final String TAG = "FunTeamWarInfoPresenter";
    private FunTeamWarEndComponent.IModel mModel;
    /**
     * Used for every requestTeamWarResult call; nothing here changes it, so another war needs a
     * new presenter.
     */
    private long mWarId;

    public FunTeamWarEndPresenter(long warId) {
        mModel = new LiveFunModeTeamWarResultModel();
        mWarId = warId;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20926);
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
        MethodTracer.o(20926);
    }

    /**
     * Asks for the war's result; with rcode 0 and a winning team the view gets the team and its
     * users (entries that give no user are left out).
     */
    @Override
    public void showTeamWarEnd(final FunTeamWarEndComponent.IView view) {
        // A null view or model makes the call do nothing, with no request sent.
        if (mModel == null || view == null) {
            return;
        }
        mModel.requestTeamWarResult(mWarId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult response) {
                        // The prompt is shown even when the result code is non-zero or no winning
                        // team is given.
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        if (response.getRcode() != 0 || !response.hasWinTeamType()) {
                            return;
                        }
                        List<TeamWarResultUserInfo> users = new ArrayList<>();
                        for (LZModelsPtlbuf.teamWarResultUserInfo user : response.getWinUsersList()) {
                            TeamWarResultUserInfo info = TeamWarResultUserInfo.from(user);
                            if (info != null) {
                                users.add(info);
                            }
                        }
                        // The list may be empty if no entry converts to a user; the view is still
                        // notified.
                        view.onUpdateWinInfo(response.getWinTeamType(), users);
                    }
                });
    }

    @Override
    public void onStartLogic() {

    }

    @Override
    public void onStopLogic() {

    }

}
