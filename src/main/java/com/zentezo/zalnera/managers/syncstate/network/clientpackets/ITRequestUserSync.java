/*
 * Serializes a user-sync request as protobuf bytes. The bytes carry the inherited head, one
 * protocol sync target per non-null SyncTarget id, and an optional push config converted through
 * toProtoConfig.
 */
package com.zentezo.zalnera.managers.syncstate.network.clientpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.zentezo.zalnera.managers.syncstate.model.syncparam.SyncPushConfig;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

import java.util.List;

public class ITRequestUserSync extends ITClientPacket {
    public List<SyncTarget> targets;
    public SyncPushConfig pushConfig;

    @Override
    public byte[] serialize() {
        MethodTracer.i(551);
        ZalneRaBusiness.RequestUserSync.Builder requestBuilder =
                ZalneRaBusiness.RequestUserSync.newBuilder();

        requestBuilder.setHead(getHead());

        // A null or empty target list produces a request with no targets. Null entries are
        // skipped, so a list of a, null and b sends two targets.
        if(targets != null && !targets.isEmpty()) {
            for(SyncTarget syncTarget : targets) {
                if(syncTarget != null) {
                    requestBuilder.addTargets(ZalneRaBusiness.syncTarget.newBuilder().setTarget(syncTarget.targetId).build());
                }
            }
        }

        // The push config is added only when present; ITUserSyncScene assigns it only for single
        // params whose target id is 2.
        if (pushConfig != null) {
            requestBuilder.setPushConfig(pushConfig.toProtoConfig());
        }
        byte[] bytes = requestBuilder.build().toByteArray();
        MethodTracer.o(551);
        return bytes;
    }
}
