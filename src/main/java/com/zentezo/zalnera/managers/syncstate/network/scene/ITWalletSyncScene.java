/*
 * Runs one wallet-sync network call. startScene puts the constructor's target list onto the reused
 * request packet and dispatches it with this scene as the response handler. onResponse passes the
 * error type, code and message straight to the completion callback, with no session or result-code
 * checks.
 */
package com.zentezo.zalnera.managers.syncstate.network.scene;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.network.clientpackets.ITRequestWalletSync;
import com.zentezo.zalnera.managers.syncstate.network.reqresp.ITReqRespWalletSync;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.List;

public class ITWalletSyncScene extends ITNetSceneBase implements ResponseHandle{

    public ITReqRespWalletSync reqResp;
    public List<SyncTarget> targets;

    /**
     * The list reference is read only when startScene runs, so changes made to it before then are
     * sent.
     */
    public ITWalletSyncScene(List<SyncTarget> targets) {
        reqResp = new ITReqRespWalletSync();
        this.targets = targets;
    }

    @Override
    public int startScene() {
        MethodTracer.i(564);
        ITRequestWalletSync sm =  (ITRequestWalletSync) reqResp.getRequest();
        sm.targets = targets;
        int ret = doDispatch(reqResp, this);
        MethodTracer.o(564);
        return ret;
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp resp) {
        MethodTracer.i(565);
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(565);
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(566);
        int op  =reqResp.getOP();
        MethodTracer.o(566);
        return op;
    }
}
