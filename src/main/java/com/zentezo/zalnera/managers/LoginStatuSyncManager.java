/*
 * Handles forced-logout pushes and requests login-state syncs through one shared instance.
 * confirmGoodbye sends a confirm request carrying the push's action, and a nonzero response code
 * is then handled as the action to take. Code 2 logs the user out with the push's prompt and error
 * message, and code 3 logs out a frozen account. Each sync requires a logged-in user.
 * syncByNetwork is capped by a counter, while syncNormally has no cap.
 */
package com.zentezo.zalnera.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.managers.syncstate.SyncStateBus;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoginStatuSyncManager {

    public static interface IHandlerGoodbyeListenter {
        public  void onHandler(int action);//2代表普通被踢，3代表用户被冻结
    }
    /**
     * Counts syncs started by syncByNetwork. It is private and only ever incremented, so the cap
     * holds for the life of the instance.
     */
    private int syncCount;
    private static final LoginStatuSyncManager INSTANCE = new LoginStatuSyncManager();

    public static LoginStatuSyncManager getInstance(){
        return INSTANCE;
    }

    public void confirmGoodbye(int action, LZUserCommonPtlbuf.PushGoodBye pushGoodBye) {
        MethodTracer.i(528);
        ZalneRaBusiness.RequestPPPushGoodbyeConfirm.Builder pbRequestBuilder = ZalneRaBusiness.RequestPPPushGoodbyeConfirm.newBuilder();
        pbRequestBuilder.setHead(PBHelper.buildHead());
        pbRequestBuilder.setAction(action);
        ZalneRaBusiness.ResponsePPPushGoodbyeConfirm.Builder pbResponseBuilder = ZalneRaBusiness.ResponsePPPushGoodbyeConfirm.newBuilder();
        // Pairs the request builder with the response builder that the reply is parsed into.
        PBRxTask pbRxTask = new PBRxTask<>(pbRequestBuilder, pbResponseBuilder);
        pbRxTask.setOP(12293);
        // Turns the parsed builder into an immutable response before it reaches the observer.
        pbRxTask.observe().map(new Function<ZalneRaBusiness.ResponsePPPushGoodbyeConfirm.Builder, ZalneRaBusiness.ResponsePPPushGoodbyeConfirm>() {
            @Override
            public ZalneRaBusiness.ResponsePPPushGoodbyeConfirm apply(ZalneRaBusiness.ResponsePPPushGoodbyeConfirm.Builder builder) throws Exception {
                MethodTracer.i(532);
                ZalneRaBusiness.ResponsePPPushGoodbyeConfirm buildRusp = builder.build();
                MethodTracer.o(532);
                return buildRusp;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPPushGoodbyeConfirm>() {
            public void handleConfirm(ZalneRaBusiness.ResponsePPPushGoodbyeConfirm responsePPPushGoodbyeConfirm) {
                MethodTracer.i(523);
                // An absent or zero code means nothing to do. Any other code is passed on as the
                // goodbye action.
                if (responsePPPushGoodbyeConfirm.hasRcode() && responsePPPushGoodbyeConfirm.getRcode() != 0) {
                    Logz.tag("LoginStatuSync").i("PushGoodbyeConfirm code :%s",responsePPPushGoodbyeConfirm.getRcode());
                    handleGoodbye(pushGoodBye,responsePPPushGoodbyeConfirm.getRcode());
                }

                MethodTracer.o(523);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(524);
                super.onError(e);
                Logz.tag("LoginStatuSync").e(e);
                MethodTracer.o(524);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPPushGoodbyeConfirm responsePPPushGoodbyeConfirm) {
                MethodTracer.i(525);
                handleConfirm(responsePPPushGoodbyeConfirm);
                MethodTracer.o(525);
            }
        });
        MethodTracer.o(528);
    }

    private boolean isLoggedIn() {
        MethodTracer.i(530);
        boolean isLoggedIn =  LoginUserInfoUtil.isLoggedIn();
        MethodTracer.o(530);
        return isLoggedIn;
    }

    private void syncLoginState(){
        MethodTracer.i(529);
        SyncStateBus.getInstance().requestSync(6);
        MethodTracer.o(529);
    }

    public void syncByNetwork(){
        MethodTracer.i(526);
        // Trace: the fifth call raises syncCount to 5 and syncs. From the sixth call on, the test
        // fails and nothing happens.
        if(isLoggedIn() && syncCount < 5){
            syncCount++;
            syncLoginState();
            Logz.tag("LoginStatuSync").i("%s, just sync by network...", syncCount);
        }
        MethodTracer.o(526);
    }

    public void syncNormally(){
        MethodTracer.i(527);
        if(isLoggedIn()){
            syncLoginState();
            Logz.tag("LoginStatuSync").i("just sync by normal...");
        }
        MethodTracer.o(527);
    }

    private void handleGoodbye(LZUserCommonPtlbuf.PushGoodBye pushGoodBye, int action) {
        MethodTracer.i(531);
        // Only actions 2 and 3 act; any other code, such as 1 or 4, is ignored.
        switch (action) {
            case 2:
                // The prompt and error message come from the original push, not from the confirm
                // response.
                ModuleServiceUtil.LoginService.loginModuleService.logoutByForce(pushGoodBye.getPrompt(),pushGoodBye.getErrorMsg());
                break;
            case 3:
                ModuleServiceUtil.LoginService.loginModuleService.logoutByFrozen();
                break;
            default:

                break;
        }

        MethodTracer.o(531);
    }
}
