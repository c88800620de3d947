/*
 * Presenter for the fun-mode seat queue: it applies the current user for a mic seat and polls the
 * server for the users waiting for seats. Both results feed the waiting-users bean held by the
 * FunModeManager singleton. That bean is patched in place and passed back through
 * updateWaitingUsers. A successful application also tells the view and reports an apply event,
 * while a rejected one with certain verify states routes the user to verification. The model is
 * built in the constructor, so requests can be made right after construction, and onDestroy
 * releases it.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunWaitingUsersBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunSeatModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;

public class LiveFunSeatPresenter extends BasePresenter implements LiveFunSeatComponent.IPresenter {

    private LiveFunSeatComponent.IView view;
    private LiveFunSeatComponent.IModel model;
    /**
     * Simple class name, used as the log tag for every log line in this presenter.
     */
    private final String logTag = getClass().getSimpleName();

    public LiveFunSeatPresenter(LiveFunSeatComponent.IView view) {
        this.view = view;
        this.model = new LiveFunSeatModel();
    }

    @Override
    public void requestLiveFunModeGuestOperation(long liveId) {
        MethodTracer.i(20941);

        // No schedulers are set here, so the callbacks run wherever the model's observable
        // delivers them.
        model.fetchLiveFunModeGuestOperation(liveId)
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation>(this) {

                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation response) {
                        MethodTracer.i(20937);
                        if (response != null){
                            if (response.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(response.getPrompt());
                            }
                            // Only a present rcode of 0 counts as success, and that path returns
                            // early, so the verification handling below runs only for failures.
                            if (response.hasRcode() && response.getRcode() == 0){
                                Logz.tag(logTag).i("apply mic operation response rCode = 0, enable = true");
                                // The local waiting list is patched only for a logged-in user; the
                                // view callback and the apply event still run otherwise.
                                if (LoginUserInfoUtil.isLoggedIn()){
                                    long myUid = LoginUserInfoUtil.getUserId();
                                    // Existing list: the user's id is appended and the timestamp
                                    // advanced by one, e.g. 7 becomes 8, so the bean's timestamp
                                    // moves with each local change.
                                    if (FunModeManager.getInstance().getWaitingUsers() != null && FunModeManager.getInstance().getWaitingUsers().userIds != null){
                                        Logz.tag(logTag).i("liveroom waitingUsers not empty,ready add myself !!");
                                        LiveFunWaitingUsersBean liveFunWaitingUsers = FunModeManager.getInstance().getWaitingUsers();
                                        if (liveFunWaitingUsers.userIds == null){
                                            liveFunWaitingUsers.userIds = new ArrayList<>();
                                        }
                                        liveFunWaitingUsers.userIds.add(myUid);
                                        liveFunWaitingUsers.timestamp += 1;
                                        FunModeManager.getInstance().updateWaitingUsers(liveFunWaitingUsers);
                                    }else{
                                        Logz.tag(logTag).i("liveroom waitingUsers is empty!!");
                                        // Reached when the manager has no bean, or has a bean
                                        // without an id list.
                                        LiveFunWaitingUsersBean liveFunWaitingUsers = FunModeManager.getInstance().getWaitingUsers();
                                        if (liveFunWaitingUsers == null){
                                            // No bean yet: a new one is built for this live id
                                            // with timestamp 1 and the current user as its only
                                            // entry.
                                            liveFunWaitingUsers = new LiveFunWaitingUsersBean();
                                            liveFunWaitingUsers.liveId = liveId;
                                            liveFunWaitingUsers.timestamp = 1;
                                            liveFunWaitingUsers.userIds = new ArrayList<>();
                                            liveFunWaitingUsers.userIds.add(myUid);
                                        }else{
                                            // A bean without a list gets a new list holding only
                                            // the current user, and its timestamp is advanced by
                                            // one.
                                            if (liveFunWaitingUsers.userIds == null){
                                                liveFunWaitingUsers.userIds = new ArrayList<>();
                                                liveFunWaitingUsers.userIds.add(myUid);
                                                liveFunWaitingUsers.timestamp += 1;
                                            }
                                        }
                                        // Passed back in both cases, so the manager receives
                                        // either the new bean or the patched one.
                                        FunModeManager.getInstance().updateWaitingUsers(liveFunWaitingUsers);
                                    }
                                }
                                if (view != null) {
                                    view.onSeatApplySuccess();
                                }
                                // The apply path is read at response time and is sent with the
                                // live id in the apply event.
                                String position = CobubApplyPathUtil.getInstance().getApplyPath();
                                LiveCobubEventUtils.reportEntertainmentApply(ApplicationContext.getAppContext(), liveId, position);
                                MethodTracer.o(20937);
                                return;
                            }

                            Logz.tag(logTag).i("apply mic operation response rCode = %d, enable = false", response.getRcode());
                            // Only a failed response that carries verify status info can lead to
                            // verification.
                            if (response.hasVerifyStatus()) {
                                LZModelsPtlbuf.structPPVerifyStatusInfo verifyStatusInfo = response.getVerifyStatus();
                                Logz.tag(logTag).i("apply mic operation response verifyStatus = %d, banOnSeatTime = "
                                        + verifyStatusInfo.getBanOnSeatTime(), verifyStatusInfo.getVerifyStatus());

                                // Status values 1, 2, 3 and 5 open verification with info built
                                // from the status struct. Any other value, such as 4, leaves the
                                // failure with only the prompt and the logs.
                                switch (verifyStatusInfo.getVerifyStatus()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                        view.onNeedVerify(LiveVerifyInfo.parseFrom(verifyStatusInfo));
                                        break;
                                }
                            }
                        }
                        MethodTracer.o(20937);
                    }
                });
        MethodTracer.o(20941);
    }

    @Override
    public void requestLiveFunModeWaitingUsersPolling(long liveId) {
        MethodTracer.i(20942);

        model.fetchLiveFunModeWaitingUsersPolling(liveId)
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling>(this) {

                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling response) {
                        MethodTracer.i(20939);
                        // Every condition must hold; otherwise the poll result is dropped and the
                        // manager is not updated.
                        if (response != null && response.hasRcode() && response.getRcode()== 0
                                && response.hasLiveFunWaitingUsers()){
                            // The waiting-users payload is un-gzipped, and its data bytes are then
                            // parsed as a liveFunWaitingUsers protobuf.
                            LiveGeneralData liveGeneralData = LiveGeneralData.getUnGzipData(response.getLiveFunWaitingUsers());
                            try {
                                // Parsing comes before any update, so a malformed payload leaves
                                // the manager untouched and only prints the stack trace.
                                LiveFunWaitingUsersBean liveFunWaitingUsersBean = LiveFunWaitingUsersBean.from(LZModelsPtlbuf.liveFunWaitingUsers.parseFrom(liveGeneralData.data));

                                // The parsed list is passed to the manager first, and only then is
                                // the manager asked whether the current user is queued for this
                                // live.
                                FunModeManager.getInstance().updateWaitingUsers(liveFunWaitingUsersBean);
                                if (FunModeManager.getInstance().isSelfInWaitingQueue(liveId)) {
                                    if (view != null) {
                                        view.onWaitingApply();
                                    }
                                }

                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                        MethodTracer.o(20939);
                    }
                });
        MethodTracer.o(20942);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20943);
        // Base cleanup runs before the model is released.
        super.onDestroy();
        if (model != null){
            model.onDestroy();
        }
        MethodTracer.o(20943);
    }
}
