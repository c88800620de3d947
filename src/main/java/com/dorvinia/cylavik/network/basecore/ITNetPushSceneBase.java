/*
 * A scene for data the server pushes rather than requests. onPush marks the scene as received and
 * parses the bytes into a new packet from createServerPacket.
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

@Deprecated
public abstract class ITNetPushSceneBase extends ITNetSceneBase {

	protected boolean received = false;

	protected abstract ITServerPacket createServerPacket();

	public ITNetPushSceneBase(ITReqRespBase request) {
		setRequest(request);
	}

	public void onPush(byte[] serverPacketBuf) {
		MethodTracer.i(58876);
		received = true;
		// Each push gets a fresh packet, and the parse result is not checked.
		createServerPacket().parse(serverPacketBuf);
		MethodTracer.o(58876);
	}

}
