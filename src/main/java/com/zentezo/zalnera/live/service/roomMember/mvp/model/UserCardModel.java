/*
 * Supplies the network calls behind a live-room user card: user, target and plus info, following,
 * kicking and unkicking, and setting or managing users. Direct protobuf requests go through
 * PBRxTask and are mapped to built response messages. Calls served by the follow and user-info
 * view models are wrapped in Observable.create, and private helpers turn each view-model callback
 * into emitter events. The repository and both view models are created once per model and reused
 * by every call.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.UserCardComponent;
import com.zentezo.zalnera.live.service.roomMember.mvvm.LiveUserInfoRepository;
import com.zalnera.common.network.common.viewmodel.FollowViewModel;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class UserCardModel extends BaseModel implements UserCardComponent.IModel {
    private final LiveUserInfoRepository userInfoRepository = new LiveUserInfoRepository();
    private final CommonUserInfoViewModel userInfoViewModel = new CommonUserInfoViewModel();
    private final FollowViewModel followViewModel = new FollowViewModel();

    /**
     * Turns the follow view model's callback into at most one item. A response with an rcode is
     * emitted and then the stream completes, while a null response or one without an rcode
     * completes empty, so subscribers never see an error from this path.
     */
    private void requestFollowState(long targetId, int state, ObservableEmitter emitter) {
        MethodTracer.i(20733);
        this.followViewModel.changeFollowState(targetId, state, -1, 0L, itnetRespFollow -> {
            MethodTracer.i(20734);
            if (itnetRespFollow == null || !itnetRespFollow.hasRcode()) {
                emitter.onComplete();
            } else {
                emitter.onNext(itnetRespFollow);
                emitter.onComplete();
            }
            // The callback is a Kotlin function returning Unit, so Unit.INSTANCE is returned to
            // satisfy that signature.
            Unit unit = Unit.INSTANCE;
            MethodTracer.o(20734);
            return unit;
        });
        MethodTracer.o(20733);
    }

    /**
     * Requests plus info with the flag set to true. As in the follow helper, only a non-null
     * response that has an rcode is emitted before completion; otherwise the stream completes
     * empty.
     */
    private void requestPlusInfo(long targetId, int targetType, ObservableEmitter emitter) {
        MethodTracer.i(20731);
        this.userInfoViewModel.requestPPUserPlusInfo(targetId, true, targetType, responsePPUserPlusInfo -> {
            MethodTracer.i(20732);
            if (responsePPUserPlusInfo == null || !responsePPUserPlusInfo.hasRcode()) {
                emitter.onComplete();
            } else {
                emitter.onNext(responsePPUserPlusInfo);
                emitter.onComplete();
            }
            Unit unit = Unit.INSTANCE;
            MethodTracer.o(20732);
            return unit;
        });
        MethodTracer.o(20731);
    }

    /**
     * Requests target info, passing the online count and the fixed value 2. The emitter gets the
     * response only when it is non-null and has an rcode, and it completes in every case.
     */
    private void requestTargetInfo(long targetId, long onlineCount, ObservableEmitter emitter) {
        MethodTracer.i(20735);
        this.userInfoViewModel.requestUserTargetInfo(targetId, onlineCount, 2, targetUserInfo -> {
            MethodTracer.i(20736);
            if (targetUserInfo == null || !targetUserInfo.hasRcode()) {
                emitter.onComplete();
            } else {
                emitter.onNext(targetUserInfo);
                emitter.onComplete();
            }
            Unit unit = Unit.INSTANCE;
            MethodTracer.o(20736);
            return unit;
        });
        MethodTracer.o(20735);
    }

    @Override
    public Observable remoteFollowUser(int source, long targetUserId, int reqType, String jumpUrl) {
        MethodTracer.i(20726);
        // Observable.create defers the work until subscription, so nothing is sent when this
        // method returns, and each subscriber triggers its own follow change with source passed as
        // the state.
        Observable requestFollow = Observable.create(observableEmitter -> requestFollowState(targetUserId, source, observableEmitter));
        MethodTracer.o(20726);
        return requestFollow;
    }

    @Override
    public Observable remoteKickUserOperation(long liveId, long kickUserId) {
        MethodTracer.i(20728);
        // Kick and unkick build the same request type with the same op code; only the operation
        // value differs, 1 here and 2 in remoteUnKickUserOperation.
        ZalneRaBusiness.RequestLZPPKickUserOperation.Builder builder = ZalneRaBusiness.RequestLZPPKickUserOperation.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        builder.setTargetUserId(kickUserId);
        builder.setOperation(1);
        ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder responseBuilder = ZalneRaBusiness.ResponseLZPPKickUserOperation.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(12595);
        // The builder emitted by the task is built into an immutable response for subscribers.
        Observable observable = task.observe()
                .map(new Function<ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder, ZalneRaBusiness.ResponseLZPPKickUserOperation>() {
                    public ZalneRaBusiness.ResponseLZPPKickUserOperation apply(
                            ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder resultBuilder) {
                        ZalneRaBusiness.ResponseLZPPKickUserOperation build = resultBuilder.build();
                        return build;
                    }
                });
        MethodTracer.o(20728);
        return observable;
    }

    @Override
    public Observable remoteSetManagerData(long liveId, long userId, int reqType) {
        MethodTracer.i(20730);
        LZLiveBusinessPtlbuf.RequestLiveSetManager.Builder builder = LZLiveBusinessPtlbuf.RequestLiveSetManager.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setOperation(reqType);
        builder.setTargetUserId(userId);
        LZLiveBusinessPtlbuf.ResponseLiveSetManager.Builder responseBuilder = LZLiveBusinessPtlbuf.ResponseLiveSetManager.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(4632);
        // Mirrors the other direct requests: subscribers get the built ResponseLiveSetManager, and
        // task errors pass through map unchanged.
        Observable observable = task.observe()
                .map(new Function<LZLiveBusinessPtlbuf.ResponseLiveSetManager.Builder, LZLiveBusinessPtlbuf.ResponseLiveSetManager>() {
                    @Override
                    public LZLiveBusinessPtlbuf.ResponseLiveSetManager apply(
                            LZLiveBusinessPtlbuf.ResponseLiveSetManager.Builder resultBuilder) {
                        LZLiveBusinessPtlbuf.ResponseLiveSetManager response = resultBuilder.build();
                        return response;
                    }
                });
        MethodTracer.o(20730);
        return observable;
    }

    @Override
    public Observable remoteUnKickUserOperation(long liveId, long kickUserId) {
        MethodTracer.i(20729);
        ZalneRaBusiness.RequestLZPPKickUserOperation.Builder builder = ZalneRaBusiness.RequestLZPPKickUserOperation.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setLiveId(liveId);
        builder.setTargetUserId(kickUserId);
        builder.setOperation(2);
        ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder responseBuilder = ZalneRaBusiness.ResponseLZPPKickUserOperation.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(12595);
        Observable observable = task.observe()
                .map(new Function<ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder, ZalneRaBusiness.ResponseLZPPKickUserOperation>() {
                    public ZalneRaBusiness.ResponseLZPPKickUserOperation apply(
                            ZalneRaBusiness.ResponseLZPPKickUserOperation.Builder resultBuilder) {
                        ZalneRaBusiness.ResponseLZPPKickUserOperation build = resultBuilder.build();
                        return build;
                    }
                });
        MethodTracer.o(20729);
        return observable;
    }

    @Override
    public Observable remoteUserInfoData(long userId, long liveId) {
        MethodTracer.i(20725);
        // The repository takes a list of ids, so the single id is wrapped in a one-element list.
        // The Observable is returned without schedulers, which leaves threading to the subscriber.
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        Observable observable = this.userInfoRepository.observeUserInfo(liveId, userIds);
        MethodTracer.o(20725);
        return observable;
    }

    @Override
    public Observable remoteUserManagerData(long liveId, int reqType, long targetUserId, int opType) {
        MethodTracer.i(20724);
        // Unlike remoteSetManagerData, this call uses LZUserPtlbuf.RequestManageUser, with the
        // room id sent in the target id field and opType in the target type field.
        LZUserPtlbuf.RequestManageUser.Builder builder = LZUserPtlbuf.RequestManageUser.newBuilder();
        builder.setHead(PBHelper.buildHead());
        builder.setTargetId(liveId);
        builder.setOperation(reqType);
        builder.setTargetUserId(targetUserId);
        builder.setTargetType(opType);
        LZUserPtlbuf.ResponseManageUser.Builder responseBuilder = LZUserPtlbuf.ResponseManageUser.newBuilder();
        PBRxTask task = new PBRxTask(builder, responseBuilder);
        task.setOP(100);
        Observable observable = task.observe().map(new Function<LZUserPtlbuf.ResponseManageUser.Builder, LZUserPtlbuf.ResponseManageUser>() {
            @Override
            public LZUserPtlbuf.ResponseManageUser apply(LZUserPtlbuf.ResponseManageUser.Builder resultBuilder) {
                LZUserPtlbuf.ResponseManageUser response = resultBuilder.build();
                return response;
            }
        });
        MethodTracer.o(20724);
        return observable;
    }

    @Override
    public Observable remoteUserPlusData(long liveId, int reqType) {
        MethodTracer.i(20727);
        // liveId becomes the target id of the plus-info request and reqType its target type; the
        // request starts only when the Observable is subscribed.
        Observable requestPlusInfo = Observable.create(observableEmitter -> requestPlusInfo(liveId, reqType, observableEmitter));
        MethodTracer.o(20727);
        return requestPlusInfo;
    }

    @Override
    public Observable remoteUserTargetData(long userId, long liveId, int relationId, int relationType, int operationType) {
        MethodTracer.i(20723);
        // The online count is read once, when this method runs rather than at subscription, so a
        // later subscriber still sends the count from that moment.
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        Observable requestTargetInfo =
                Observable.create(observableEmitter -> requestTargetInfo(userId, onlineCount, observableEmitter));
        MethodTracer.o(20723);
        return requestTargetInfo;
    }
}
