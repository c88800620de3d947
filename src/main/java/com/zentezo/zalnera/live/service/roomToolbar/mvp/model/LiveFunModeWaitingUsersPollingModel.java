package com.zentezo.zalnera.live.service.roomToolbar.mvp.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;

/**
 * The waiting list of a fun mode room: joining or leaving it (the guest operation, op 4709) and
 * polling it. A join that the server refuses for want of verification hands the verify info to
 * {@link #getLiveVerifyInfoLiveData()}.
 */
public class LiveFunModeWaitingUsersPollingModel extends BaseModel implements MyLiveFunCallListComponent.IModel {

    /** Guessed op of the waiting list poll (the fun mode's ops are 4705-4718). */
    private static final int OP_WAITING_USERS_POLLING = 4710;

    private final long liveId;
    private final MutableLiveData<LiveVerifyInfo> verifyInfoLiveData = new MutableLiveData<>();

    public LiveFunModeWaitingUsersPollingModel(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public LiveData<LiveVerifyInfo> getLiveVerifyInfoLiveData() {
        return verifyInfoLiveData;
    }

    /**
     * Type 1 joins the waiting list, 2 and 3 leave it; true when the server answers rcode 0. Its
     * prompt is shown either way.
     */
    @Override
    public Observable<Boolean> requestCallOperation(int type) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        request.setOperation(type);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.newBuilder());
        task.setOP(4709);
        return task.observe().map(builder -> {
            LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation response = builder.build();
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.getPrompt());
            }
            if (response.hasRcode() && response.getRcode() == 0) {
                return true;
            }
            if (response.hasVerifyStatus()) {
                LZModelsPtlbuf.structPPVerifyStatusInfo verifyStatus = response.getVerifyStatus();
                switch (verifyStatus.getVerifyStatus()) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        verifyInfoLiveData.postValue(LiveVerifyInfo.parseFrom(verifyStatus));
                        break;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    @Override
    public Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> getLiveFunModeWaitingUsersPolling(long liveId, String performanceId, long timestamp) {
        return requestWaitingUsersPolling(liveId, performanceId, timestamp);
    }

    /**
     * The waiting list poll of the room; the list comes only when it is newer than timestamp. An
     * empty performanceId is left out.
     */
    public static Observable<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling> requestWaitingUsersPolling(long liveId, String performanceId, long timestamp) {
        LZLiveBusinessPtlbuf.RequestLiveFunModeWaitingUsersPolling.Builder request = LZLiveBusinessPtlbuf.RequestLiveFunModeWaitingUsersPolling.newBuilder();
        request.setHead(PBHelper.buildHead());
        request.setLiveId(liveId);
        if (!TextUtils.isEmptyOrNull(performanceId)) {
            request.setPerformanceId(performanceId);
        }
        request.setTimeStamp(timestamp);
        PBRxTask<LZLiveBusinessPtlbuf.RequestLiveFunModeWaitingUsersPolling.Builder, LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling.Builder> task =
                new PBRxTask<>(request, LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling.newBuilder());
        task.setOP(OP_WAITING_USERS_POLLING);
        return task.observe().map(LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling.Builder::build);
    }
}
