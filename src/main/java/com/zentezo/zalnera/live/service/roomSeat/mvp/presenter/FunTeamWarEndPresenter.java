package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeTeamWarResultModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;

public class FunTeamWarEndPresenter extends BasePresenter implements FunTeamWarEndComponent.IPresenter {
    /**
     * The tag names a different presenter than this class.
     */
    private final String TAG = "FunTeamWarInfoPresenter";
    private FunTeamWarEndComponent.IModel mModel;
    private long mWarId;

    public FunTeamWarEndPresenter(long warId) {
        // The model is created in the constructor, so the null check in onDestroy only matters if
        // that creation fails.
        mModel = new LiveFunModeTeamWarResultModel();
        mWarId = warId;
    }

    /**
     * Left empty, so the war id is never used in this code.
     */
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

    @Override
    public void onStartLogic() {

    }

    @Override
    public void onStopLogic() {

    }

}
