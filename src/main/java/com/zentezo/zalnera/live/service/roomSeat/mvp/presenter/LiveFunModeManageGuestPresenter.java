/*
 * Presenter that sends two room requests through its model, one to manage a guest and one to
 * toggle the host's admin permission, and reports each outcome to a BaseCallback as a boolean. The
 * model is created only in init, so init must run before either request. Both chains subscribe and
 * observe on the Android main thread and show any server prompt. A result counts as success only
 * when a result code is present and equals 0. On an error the caller gets false after the base
 * observer's handling, and onDestroy releases the model.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeManageGuestModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveFunModeManageGuestPresenter extends BasePresenter implements LiveFunModeManageGuestComponent.IPresenter {
    /**
     * Assigned only in init, so it stays null until init has run.
     */
    private LiveFunModeManageGuestComponent.IModel model;

    @Override
    public void requestLiveFunModeManageGuest(long liveId, int operationType, long guestId, BaseCallback listener) {
        MethodTracer.i(20935);
        // Success mapping traced: no rcode gives false, rcode 0 gives true, and rcode 3 gives
        // false.
        model.requestLiveFunModeManageGuest(liveId, operationType, guestId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest>(this) {

                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeManageGuest response) {
                        MethodTracer.i(20928);
                        if (response.hasPrompt()) {
                            // The prompt is shown before the listener is told, whatever the result
                            // code is.
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        if (response.hasRcode()) {
                            if (response.getRcode() == 0) {
                                listener.onResponse(true);
                            } else {
                                listener.onResponse(false);
                            }
                        } else {
                            listener.onResponse(false);
                        }
                        MethodTracer.o(20928);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(20929);
                        // Base observer handling runs first, then the caller gets false so a
                        // failed call still produces a callback.
                        super.onError(e);
                        if (listener != null){
                            listener.onResponse(false);
                        }
                        MethodTracer.o(20929);
                    }
                });
        MethodTracer.o(20935);
    }

    @Override
    public void init(Context context) {
        MethodTracer.i(20934);
        model = new LiveFunModeManageGuestModel();
        MethodTracer.o(20934);
    }

    @Override
    public void changeHostPermission(long liveId,boolean adminEnabled, BaseCallback listener) {
        MethodTracer.i(20936);
        model.changeHostPermission(liveId,adminEnabled)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost>(this) {

                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunHandleRoomHost response) {
                        MethodTracer.i(20930);
                        if (response.hasPrompt()) {
                            // This prompt is shown against the application context, not through
                            // the plain showPrompt used for the guest request.
                            PromptUtil.getInstance().showPromptInContext(response.getPrompt(), ApplicationContext.getAppContext());
                        }
                        if (listener != null){
                            // The same success rule as the guest request, folded into one
                            // expression: true only when rcode exists and equals 0.
                            listener.onResponse(response.hasRcode() && response.getRcode() == 0);
                        }
                        MethodTracer.o(20930);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(20931);
                        super.onError(e);
                        if (listener != null){
                            listener.onResponse(false);
                        }
                        MethodTracer.o(20931);
                    }
                });
        MethodTracer.o(20936);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20933);
        super.onDestroy();
        // Guarded because init may not have run, which would leave model null.
        if (model != null){
            model.onDestroy();
        }
        MethodTracer.o(20933);
    }
}
