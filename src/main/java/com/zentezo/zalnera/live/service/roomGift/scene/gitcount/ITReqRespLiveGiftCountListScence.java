/*
 * startScene writes the room id into the request packet and dispatches it, with this scene as the
 * response handler. onResponse forwards the error type, code and message to the base end listener.
 * Callers read the parsed result through the public reqResp field.
 */
package com.zentezo.zalnera.live.service.roomGift.scene.gitcount;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * Network scene that sends one gift count list request for the given live room and reports the
 * outcome through the scene's end listener.
 */
public class ITReqRespLiveGiftCountListScence extends ITNetSceneBase implements ResponseHandle {
    private String liveId;

    public ITReqRespLiveGiftCountListScence(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Public so that the end listener can fetch the typed response after the scene finishes.
     */
    public ITReqRespLiveGiftCountList reqResp = new ITReqRespLiveGiftCountList();

    @Override
    public int startScene() {
        MethodTracer.i(20702);
        ((ITRequestLiveGiftCountList) reqResp.getClientPacket()).liveId = liveId;
        int success = doDispatch(reqResp, this);
        MethodTracer.o(20702);
        return success;
    }

    @Override
    public void onResponse(int fuctionId, int errorType, int errorCode, String errorMsg, ITReqResp cookie) {
        MethodTracer.i(20701);
        // Called on success and failure alike. The listener tells them apart by errorType and
        // errorCode.
        end.end(errorType, errorCode, errorMsg, this);
        MethodTracer.o(20701);
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(20703);
            // Reports the request's operation code so the dispatcher can match this scene to its
            // reply.
            int functionId = reqResp.getOP();
        MethodTracer.o(20703);
        return functionId;
    }
}
