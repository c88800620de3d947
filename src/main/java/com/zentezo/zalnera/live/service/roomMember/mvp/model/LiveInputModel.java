/*
 * Sends guest operations for a live room and starts a user-info load for the logged-in user, both
 * tied to a room id held by this model. setLiveId should run first, because the id starts at 0:
 * requestCallOperation would send that 0 as it is, and requestLiveUserInfo would do nothing. The
 * call operation reports a Boolean success flag after showing any server prompt, while the
 * user-info load is started and not returned to the caller.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveUserInfoRepository;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveInputModel extends BaseModel implements LiveInputComponent.IModel {
    private final LiveUserInfoRepository userInfoRepository = new LiveUserInfoRepository();
    /**
     * Room id read by both requests; stays 0 until setLiveId is called.
     */
    private long liveId;

    @Override
    public Observable requestCallOperation(int operationType) {
        MethodTracer.i(20720);
        LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.Builder builder = LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(this.liveId);
        builder.setOperation(operationType);
        LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(4709);
        Observable observable = task.observe()
                .map(new Function<LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder, Boolean>() {
                    public Boolean apply(LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder resultBuilder) {
                        MethodTracer.i(20722);
                        // Any prompt attached by the server is shown before the flag is worked
                        // out, whether or not the operation succeeded.
                        if (resultBuilder.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(resultBuilder.getPrompt());
                        }
                        // Success needs an rcode that is both present and zero: rcode 0 gives
                        // true, while rcode 3 or a missing rcode gives false.
                        Boolean bool = Boolean.valueOf(resultBuilder.hasRcode() && resultBuilder.getRcode() == 0);
                        MethodTracer.o(20722);
                        return bool;
                    }
                });
        MethodTracer.o(20720);
        return observable;
    }

    @Override
    public void requestLiveUserInfo() {
        MethodTracer.i(20721);
        long userId = LoginUserInfoUtil.getUserId();
        // Both ids must be positive; if liveId is still 0 or the login user id is not above 0, no
        // lookup is started.
        if (this.liveId > 0 && userId > 0) {
            List<Long> temp = new ArrayList<>();
            temp.add(userId);
            // The lookup runs on the io scheduler and delivers on the main thread; both consumers
            // are empty, so this call only starts the lookup and its result or error is not acted
            // on here.
            this.userInfoRepository.observeUserInfo(this.liveId, temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        public void accept(Object result) {
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable) {
                        }
                    });
        }
        MethodTracer.o(20721);
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
