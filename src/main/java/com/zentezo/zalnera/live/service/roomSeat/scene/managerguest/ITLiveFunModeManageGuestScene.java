/*
 * A network scene that sends a manage-guest request for one room, one operation and one target
 * user. The constructor only stores these values. doScene copies them into the request packet and
 * dispatches it with this scene as the response handler. onResponse passes the result on to
 * endListener. getOperation reports the request's OP code, not the operation field.
 */
package com.zentezo.zalnera.live.service.roomSeat.scene.managerguest;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 管理嘉宾模式设置或取消嘉宾
 */
public class ITLiveFunModeManageGuestScene extends ITNetSceneBase
        implements ResponseHandle {

    public long roomId;           // 直播间ID
    public long targetUserId;     // 目标用户ID

    /**
     * Has source retention and no members, so it only marks an int as one of the OP_ values and
     * adds no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuestOperation {

    }

    public static final int OP_SET_MANAGER = 1;

    public static final int OP_REMOVE_MANAGER = 2;

    public static final int OP_SET_GUEST = 3;

    public static final int OP_REMOVE_GUEST = 4;

    @GuestOperation
    public int operation;         // 操作类型

    /**
     * Created in the constructor; its packet is cast to ManageGuestRequestPacket and filled in
     * only when doScene runs.
     */
    public ManageGuestRequest request;  // 请求包装对象

    public ITLiveFunModeManageGuestScene(long roomId, @GuestOperation int operation, long targetUserId) {
        this.request = new ManageGuestRequest();
        this.roomId = roomId;
        this.operation = operation;
        this.targetUserId = targetUserId;
    }

    @Override
    public int doScene() {
        MethodTracer.i(109421);
        // The fields are copied at send time, so any change made to roomId, operation or
        // targetUserId after construction but before doScene is what gets sent.
        ManageGuestRequestPacket requestWrap = (ManageGuestRequestPacket) this.request.getRequestPacket();
        requestWrap.roomId = this.roomId;
        requestWrap.operation = this.operation;
        requestWrap.targetUserId = this.targetUserId;
        int result = dispatch(this.request, this);
        MethodTracer.o(109421);
        return result;
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp iTReqResp) {
        MethodTracer.i(109422);
        // Every response, success or error, is forwarded unchanged; endListener must already be
        // set before a response arrives.
        endListener.end(errType, errCode, errMsg, this);
        MethodTracer.o(109422);
    }

    @Override
    public int getOperation() {
        MethodTracer.i(109423);
        // The value comes from the request object, so listeners keyed by operation code match on
        // this value, not on the operation field.
        int op = request.getOP();
        MethodTracer.o(109423);
        return op;
    }
}
