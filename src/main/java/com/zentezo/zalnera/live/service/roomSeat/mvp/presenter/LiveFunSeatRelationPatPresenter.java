/*
 * Presenter that forwards a relation action for a seat user to its model and passes the model's
 * result unchanged to the caller's callback; the model is created along with the presenter, so no
 * init step is needed.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatRelationPatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunSeatRelationPatModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;

public class LiveFunSeatRelationPatPresenter extends BasePresenter implements LiveFunSeatRelationPatComponent.IPresenter {
    private LiveFunSeatRelationPatModel model = new LiveFunSeatRelationPatModel();

    @Override
    public void relationShot(long liveId, long seatUserId, BaseCallback callback) {
        MethodTracer.i(20944);
        model.relationShot(liveId,seatUserId,responsePat -> {
            MethodTracer.i(20945);
            callback.onResponse(responsePat);
            MethodTracer.o(20945);
        });
        MethodTracer.o(20944);
    }

}
