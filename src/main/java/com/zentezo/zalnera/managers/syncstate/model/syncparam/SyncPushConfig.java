/*
 * Push configuration sent as an ISyncParam; both constructors read the logged-in user id at
 * creation time, and toProtoConfig copies the four fields into a new structLZPPLivePushConfig
 * through its builder. It reports sync target 2.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncparam;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.LoginUserInfoUtil;

public class SyncPushConfig implements ISyncParam{

    public int bizType;
    public String content = "";
    public long userId;
    public int sourceType;

    public SyncPushConfig(int bizType, String content, int sourceType){
        this.bizType = bizType;
        this.content = content==null?"":content;
        this.sourceType = sourceType;
        userId = LoginUserInfoUtil.getUserId();
    }

    public ZalneRaBusiness.structLZPPLivePushConfig toProtoConfig(){
        MethodTracer.i(570);
        ZalneRaBusiness.structLZPPLivePushConfig config = ZalneRaBusiness.structLZPPLivePushConfig.newBuilder().
                setSourceType(sourceType).
                setBizType(bizType).
                setUserId(userId).
                setContent(content).
                build();
        MethodTracer.o(570);
        return config;
    }

    @Override
    public int belongToSyncTarget() {
        return 2;
    }

    /**
     * The no-arg form leaves bizType and sourceType at 0 and content empty, filling only userId.
     */
    public SyncPushConfig(){
        userId = LoginUserInfoUtil.getUserId();
    }

}
