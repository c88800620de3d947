/*
 * Base for live network scenes that own one request/response object: the constructor builds it
 * through createReqResp, stores it, hands it to the superclass as the request, then caches its
 * client packet. startScene dispatches that object with this scene as the response handler, and
 * onResponse forwards the error type, code and message to the inherited end callback. getCmdId
 * reads the op code from the same object. Each traced method brackets its work with MethodTracer
 * entry and exit calls sharing one id.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.network.sences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

public abstract class BaseLiveScene<T extends ITReqRespBase & IBaseLiveResponse> extends ITNetSceneBase implements ResponseHandle {
    private ITReqRespBase reqResp;
    private ITClientPacket clientPacket;

    public BaseLiveScene() {
        // createReqResp runs before any subclass constructor body and field initializers, so
        // overrides must not depend on subclass state.
        ITReqRespBase req = createReqResp();
        setReqResp(req);
        setRequest(req);
        // Must follow setReqResp: with clientPacket still null, getClientPacket reads the packet
        // from reqResp and caches it.
        clientPacket = getClientPacket();
    }

    protected abstract ITReqRespBase createReqResp();

    @Override
    public int startScene() {
        MethodTracer.i(51281);
        int saveCmd = doDispatch(reqResp, this);
        MethodTracer.o(51281);
        return saveCmd;
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(51282);
        int op = reqResp.getOP();
        MethodTracer.o(51282);
        return op;
    }

    public ITReqRespBase getReqResp() {
        return reqResp;
    }

    public ITClientPacket getClientPacket() {
        MethodTracer.i(51284);
        if (this.clientPacket != null) {
            ITClientPacket localITClientPacket = this.clientPacket;
            MethodTracer.o(51284);
            return localITClientPacket;
        }
        ITClientPacket localITClientPacket = reqResp.getClientPacket();
        this.clientPacket = localITClientPacket;
        MethodTracer.o(51284);
        return localITClientPacket;
    }

    public Object getResponseData2() {
        MethodTracer.i(51283);
        // Throws ClassCastException unless the object from createReqResp also implements
        // IBaseLiveResponse.
        Object response = ((IBaseLiveResponse) reqResp).getResponseData();
        MethodTracer.o(51283);
        return response;
    }

    public void setReqResp(ITReqRespBase reqResp) {
        this.reqResp = reqResp;
    }

    @Override
    public void onResponse(int sessionId, int errType, int errCode, String errMsg, ITReqResp resp) {
        MethodTracer.i(51280);
        // sessionId and resp are not used; the scene itself stands in as the result source.
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(51280);
    }
}
