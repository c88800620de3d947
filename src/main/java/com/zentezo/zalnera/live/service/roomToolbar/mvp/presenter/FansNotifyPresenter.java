/*
 * Decides whether to fetch the fan-notify state from the server or reuse the cached reply, and
 * sends each fresh reply to one of two view dialogs. requestFansNotifyState records
 * lastRequestTime before calling the model. isCountDownExpired compares the time since that mark
 * with the cached reply's countdown and with a one-minute ceiling. A reply with rcode 0 replaces
 * the cached state, and a zero countdown clears the time mark so the next call fetches again.
 * requestSendFansNotify passes a fan id to the model, and onDestroy releases the model after the
 * base presenter.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.FansNotifyModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public class FansNotifyPresenter extends BasePresenter implements FansNotifyComponent.IPresenter {

    /**
     * 上次请求时间
     */
    private long lastRequestTime;

    private FansNotifyComponent.IModel model;

    private FansNotifyComponent.IView view;

    /**
     * Last reply with rcode 0; it stays null until the first such reply, and while null every call
     * fetches.
     */
    private LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState;

    public FansNotifyPresenter(FansNotifyComponent.IView view) {
        this.view = view;
        model = new FansNotifyModel();
    }

    @Override
    public void requestFansNotifyState() {
        MethodTracer.i(21039);
        // Example: the cached countdown is 30 and the last fetch was 10 s ago, so 10000 < 30000
        // and 10000 < 60000; no fetch is made and the cached dialog opens instead.
        if (isCountDownExpired() || fansNotifyState == null) {
            MvpBaseObserver callBack = new MvpBaseObserver(this) {
                @Override
                public void onSuccess(Object data) {
                    MethodTracer.i(21034);
                    LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState = (LZLiveBusinessPtlbuf.ResponseFansNotifyState) data;
                    handleFansNotifyState(responseFansNotifyState);
                    MethodTracer.o(21034);
                }

                @Override
                public void onError(Throwable e) {
                    MethodTracer.i(21033);
                    super.onError(e);
                    Logz.e(e);
                    MethodTracer.o(21033);
                }

                public void handleFansNotifyState(LZLiveBusinessPtlbuf.ResponseFansNotifyState state) {
                    MethodTracer.i(21032);
                    if (state.getRcode() == 0) {
                        // A reply with no countdown field opens no dialog, but it is still cached
                        // below.
                        if (view != null && state.hasCountDown()) {
                            if (state.getCountDown() > 0) {
                                view.showCountDownDialog(true, state);
                            } else {
                                view.showSendNotifyDialog(state);
                                // With the mark at 0, now - 0 is larger than both thresholds, so
                                // the next request always goes to the server.
                                lastRequestTime = 0;
                            }
                        }
                        // Stored even when the view is null, so a later call with no fetch can
                        // still show it.
                        fansNotifyState = state;
                    }
                    MethodTracer.o(21032);
                }
            };
            // The mark is set when the request is sent, not when the reply arrives. After an error
            // the old cached state, if any, is reused until this new mark expires.
            lastRequestTime = System.currentTimeMillis();
            model.requestFansNotifyState(callBack);
        } else {
            if (view != null) {
                // The false flag marks a dialog built from cached data; fresh replies pass true.
                view.showCountDownDialog(false, fansNotifyState);
            }
        }
        MethodTracer.o(21039);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        MethodTracer.i(21038);
        super.onDestroy();
        model.onDestroy();
        MethodTracer.o(21038);
    }

    @Override
    public void requestSendFansNotify(long fansId) {
        MethodTracer.i(21040);
        MvpBaseObserver callBack = new MvpBaseObserver(this) {
            @Override
            public void onSuccess(Object data) {
                MethodTracer.i(21037);
                LZLiveBusinessPtlbuf.ResponseSendFansNotify responseSendFansNotify = (LZLiveBusinessPtlbuf.ResponseSendFansNotify) data;
                handleSendFansNotifyResult(responseSendFansNotify);
                MethodTracer.o(21037);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(21036);
                super.onError(e);
                Logz.e(e);
                MethodTracer.o(21036);
            }

            public void handleSendFansNotifyResult(LZLiveBusinessPtlbuf.ResponseSendFansNotify notify) {
                MethodTracer.i(21035);
                notify.getRcode();
                MethodTracer.o(21035);
            }
        };
        model.requestSendFansNotify(fansId, callBack);
        MethodTracer.o(21040);
    }

    /**
     * Returns true once the elapsed milliseconds reach the countdown (converted from seconds by
     * the multiply) or pass 60000 ms. Example: countdown 90, 70 s elapsed, so 70000 < 90000 but
     * 70000 > 60000, which gives true.
     */
    private boolean isCountDownExpired() {
        MethodTracer.i(21041);
        long now = System.currentTimeMillis();
        if (fansNotifyState != null) {
            long count = fansNotifyState.getCountDown() * 1000;
            if ((now - lastRequestTime) >= count) {
                MethodTracer.o(21041);
                return true;
            }
        }
        //是否过期一分钟
        boolean c = now - lastRequestTime > 60 * 1000;
        MethodTracer.o(21041);
        return c;
    }
}
