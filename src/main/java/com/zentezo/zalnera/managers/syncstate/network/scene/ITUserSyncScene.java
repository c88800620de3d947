/*
 * Runs one user-sync network call. The constructor picks the targets, and startScene copies them
 * and any push config onto the reused request packet and dispatches it. onResponse then checks for
 * a session-invalid reply before signalling completion. When the session is invalid and the reply
 * carries a result code, code 0x99 is logged as a warning with the header uid and the logged-in
 * user id. Every such code, 0x99 or not, is then passed to the kick-out handler. The completion
 * callback runs even when reading the reply throws an Exception.
 */
package com.zentezo.zalnera.managers.syncstate.network.scene;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.ISyncParam;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.SyncPushConfig;
import com.zentezo.zalnera.managers.syncstate.network.clientpackets.ITRequestUserSync;
import com.zentezo.zalnera.managers.syncstate.network.reqresp.ITReqRespUserSync;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.ArrayList;
import java.util.List;

public class ITUserSyncScene extends ITNetSceneBase implements ResponseHandle {

    public ITReqRespUserSync reqResp;
    public List<SyncTarget> targets;
    public SyncPushConfig pushConfig;

    /**
     * A single param becomes a one-element target list built from its belongToSyncTarget id. The
     * push config is kept only when that id is 2 and the param is itself a SyncPushConfig.
     */
    public ITUserSyncScene(ISyncParam syncParam) {
        reqResp = new ITReqRespUserSync();
        List<SyncTarget> list = new ArrayList<>();
        list.add(SyncTarget.forId(syncParam.belongToSyncTarget()));
        targets = list;
        if (syncParam.belongToSyncTarget() == 2 && syncParam instanceof SyncPushConfig) {
            pushConfig = (SyncPushConfig) syncParam;
        }
    }

    /**
     * The caller's list reference is stored and read only at startScene. pushConfig stays null
     * here, so no push config is sent.
     */
    public ITUserSyncScene(List<SyncTarget> targets) {
        reqResp = new ITReqRespUserSync();
        this.targets = targets;
    }

    @Override
    public int startScene() {
        MethodTracer.i(561);
        ITRequestUserSync sm =  (ITRequestUserSync) reqResp.getRequest();
        sm.targets = targets;
        if (pushConfig != null) {
            sm.pushConfig = pushConfig;
        }
        int ret = doDispatch(reqResp, this);
        MethodTracer.o(561);
        return ret;
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp resp) {
        MethodTracer.i(562);
        // Exceptions raised while reading the reply are only logged, so the completion callback
        // below still reports the network error values.
        try{
            if (SessionOutUtil.isSessionInvalid(errType,errCode) && reqResp.fetchResponse().responseUserSync.hasRcode()){
                if (reqResp.fetchResponse().responseUserSync.getRcode() == 0x99){
                    PPCommonLogServiceProvider.get().getLogin().w(
                            "ResponseLiveMainData error = 0x99, 账号被踢出, headerUid = "
                                    + PBHelper.buildHead().getUid() + ", uid = " +
                                    LoginUserInfoUtil.getUserId());
                }
                SessionOutUtil.handleKickOut(reqResp.fetchResponse().responseUserSync.getRcode());
            }
        }catch (Exception e){
            Logz.e(e);
        }
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(562);
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(563);
        int op  =reqResp.getOP();
        MethodTracer.o(563);
        return op;
    }
}
