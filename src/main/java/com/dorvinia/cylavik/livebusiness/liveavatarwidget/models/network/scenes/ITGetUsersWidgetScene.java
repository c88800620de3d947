/*
 * Sends one batch user-widget request for a room and reports the result to the scene's end
 * callback. The constructor stores and logs the room id and user ids. startScene copies them onto
 * the request packet inside its ITReqRespGetUsersWidget and dispatches it with this scene as the
 * response handler.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.scenes;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.clientpackets.ITRequestGetUsersWidget;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.reqresps.ITReqRespGetUsersWidget;
import com.dorvinia.cylavik.network.basecore.ITNetPushSceneBase;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

import java.util.List;

public class ITGetUsersWidgetScene extends ITNetPushSceneBase implements ResponseHandle {

    public long roomId;
    public List<Long> userIds;

    public ITGetUsersWidgetScene(List<Long> userIds, long roomId) {
        super(new ITReqRespGetUsersWidget());
        this.roomId = roomId;
        this.userIds = userIds;
        PPLogUtil.logFormatted("ITGetUsersWidgetScene = %d, tempUserIds = %s", roomId, userIds);
    }

    @Override
    public int startScene() {
        MethodTracer.i(114692);
        // The fields are copied at start time, so any change to roomId or userIds after
        // construction but before startScene is what gets sent.
        ITRequestGetUsersWidget request = (ITRequestGetUsersWidget) this.request.getRequest();
        request.roomId = roomId;
        request.userIds = userIds;
        int result = doDispatch(this.request, this);
        MethodTracer.o(114692);
        return result;
    }

    @Override
    public void onResponse(int errType, int errCode, int errorOP, String reason, ITReqResp reqResp) {
        MethodTracer.i(114693);
        // errType and reqResp are not passed on; only the error code, the failing op and the
        // reason reach the end callback.
        end.end(errCode, errorOP, reason, this);
        MethodTracer.o(114693);
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(114694);
        // getCmdId and createServerPacket both read from the same request/response object, so the
        // command id is 4864 and the packet is its ITResponseGetUsersWidget.
        int op = this.request.getOP();
        MethodTracer.o(114694);
        return op;
    }

    @Override
    protected ITServerPacket createServerPacket() {
        MethodTracer.i(114695);
        ITServerPacket packet = this.request.getServerPacket();
        MethodTracer.o(114695);
        return packet;
    }
}
