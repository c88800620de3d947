/*
 * Abstract client packet base whose getHead returns a request head newly built by
 * PBHelper.buildHead on each call.
 */
package com.dorvinia.cylavik.network.scene.clientpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITBaseClientPacket;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

@Deprecated
public abstract class ITClientPacket extends ITBaseClientPacket {

    public LZModelsPtlbuf.head getHead() {
        MethodTracer.i(58943);
        LZModelsPtlbuf.head head = PBHelper.buildHead();
        MethodTracer.o(58943);
        return head;
    }
}
