/*
 * Builds and runs one users-widget request. The constructor stores a room id and a list of user
 * ids. startScene copies both into the request packet of an ITReqRespGetUsersWidget and dispatches
 * it, with this scene as the response handler. onResponse then reports the error triple through
 * end. getCmdId and createServerPacket both read from that same request/response pair, so the op
 * and the parsed response packet come from it.
 */
package com.zentezo.zalnera.live.service.common.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetPushSceneBase;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

import java.util.List;

/**
 * Description: net scene requesting the widgets of users, also used for widget push data
 *
 */

public class ITGetUsersWidgetScene extends ITNetPushSceneBase implements ResponseHandle {

    /**
     * Copied into the request in startScene; 0 means the room id is left unset when serialized.
     */
    public long liveId = 0;
    /**
     * This is a raw List that is copied to the request unchanged; a null or empty list adds no
     * user ids when the request is serialized.
     */
    public List userIds = null;

    /**
     * Logs both arguments. handleWidgetPush builds one of these with null and 0, because that
     * scene is only used to parse pushed data and is never started.
     */
    public ITGetUsersWidgetScene(List<Long> tempUserIds, long liveId) {
        super(new ITReqRespGetUsersWidget());
        this.liveId = liveId;
        this.userIds = tempUserIds;
        PPLogUtil.logFormatted("ITGetUsersWidgetScene = %d, tempUserIds = %s", liveId, tempUserIds);
    }

    @Override
    public int startScene() {
        MethodTracer.i(19977);
        ((ITRequestGetUsersWidget) this.request.getRequest()).liveId = liveId;
        ((ITRequestGetUsersWidget) this.request.getRequest()).userIds = userIds;
        // Passes this scene as the ResponseHandle, so the result comes back through onResponse;
        // the value returned is whatever doDispatch returns.
        int d = doDispatch(this.request, this);
        MethodTracer.o(19977);
        return d;
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(19979);
        int op = this.request.getOP();
        MethodTracer.o(19979);
        return op;
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp reqResp) {
        MethodTracer.i(19978);
        // Ignores netId and reqResp and reports only the error type, code and message, with this
        // scene as the one that finished.
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(19978);
    }

    @Override
    protected ITServerPacket createServerPacket() {
        MethodTracer.i(19980);
        ITServerPacket packet = this.request.getServerPacket();
        MethodTracer.o(19980);
        return packet;
    }
}
