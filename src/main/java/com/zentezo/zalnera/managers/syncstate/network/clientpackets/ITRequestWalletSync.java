/*
 * Serializes a wallet-sync request as protobuf bytes. The bytes carry the inherited head and one
 * sync target per non-null SyncTarget id, with no push config.
 */
package com.zentezo.zalnera.managers.syncstate.network.clientpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.managers.syncstate.model.SyncTarget;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

import java.util.List;

public class ITRequestWalletSync extends ITClientPacket {

    public List<SyncTarget> targets;

    @Override
    public byte[] serialize() {
        MethodTracer.i(552);
        ZalneRaBusiness.RequestWalletSync.Builder requestBuilder =
                ZalneRaBusiness.RequestWalletSync.newBuilder();

        requestBuilder.setHead(getHead());
        // A null or empty list sends only the head. Null entries are dropped rather than sent as
        // empty targets.
        if(targets != null && !targets.isEmpty()) {
            for(SyncTarget syncTarget : targets) {
                if(syncTarget != null) {
                    requestBuilder.addTargets(ZalneRaBusiness.syncTarget.newBuilder().setTarget(syncTarget.targetId).build());
                }
            }
        }

        byte[] bytes = requestBuilder.build().toByteArray();
        MethodTracer.o(552);
        return bytes;
    }
}
