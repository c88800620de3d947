/*
 * Presenter that validates a room id, asks its model for the share info off the main thread and
 * delivers the mapped bean to its view on the main thread. It creates its own LiveShareInfoModel
 * in the constructor and passes its own onDestroy on to that model.
 */
package com.zentezo.zalnera.live.service.roomShare.viewmodel;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomShare.bean.LiveShareInfoBean;
import com.zentezo.zalnera.live.service.roomShare.contract.LiveShareInfoComponent;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveShareInfoPresenter extends BasePresenter implements LiveShareInfoComponent.IPresenter {
    private LiveShareInfoComponent.IModel model;
    private LiveShareInfoComponent.IView view;

    /**
     * The view is kept for the presenter's lifetime and is called back without a null check.
     */
    public LiveShareInfoPresenter(LiveShareInfoComponent.IView view) {
        this.view = view;
        model = new LiveShareInfoModel();
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Runs the base presenter teardown first, then lets the model release its own resources.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(20961);
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
        }
        MethodTracer.o(20961);
    }

    @Override
    public void requestShareInfo(long liveId) {
        MethodTracer.i(20962);
        // A zero or negative id is dropped before any request is made, so the view gets no
        // callback for it.
        if (liveId <= 0) {
            MethodTracer.o(20962);
            return;
        }
        if (model != null) {
            // The network call runs on the RxJava io scheduler and the result is observed on the
            // Android main thread, so callBackLiveShareInfo may touch views.
            model.getLiveShareInfo(liveId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>(this) {
                        @Override
                        public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveShareInfo response) {
                            MethodTracer.i(20959);
                            // A response without a share-info message is ignored, with no view
                            // callback.
                            if (response.hasShareInfo()) {
                                LiveShareInfoBean liveShareInfoBean = LiveShareInfoBean.from(response.getShareInfo());
                                view.callBackLiveShareInfo(liveShareInfoBean);
                            }
                            MethodTracer.o(20959);
                        }
                    });
        }
        MethodTracer.o(20962);
    }
}
