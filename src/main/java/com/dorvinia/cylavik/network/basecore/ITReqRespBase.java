/*
 * Base for a request and response pair sent by a scene. The proxy reads getRequest and
 * getResponse, which build fresh packets through the subclass factories. The proxy also stores the
 * sequence number and retry count here. getSceneId lazily assigns an id taken from
 * System.nanoTime.
 */
package com.dorvinia.cylavik.network.basecore;

import com.google.protobuf.GeneratedMessageLite;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITBaseClientPacket;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * 场景收发包基类
 * 
 */
@Deprecated
public abstract class ITReqRespBase<T extends GeneratedMessageLite> implements ITReqResp {
	/**
	 * Stored for the proxy and not interpreted in this class.
	 */
	private int seq;// 请求序号
	private int retryCount;// 重试次数
	private long sceneId;

	/**
	 * 创建一个客户端请求包
	 */
	protected abstract ITClientPacket createClientPacket();

	/**
	 * 创建一个服务端响应包
	 */
	protected abstract ITServerPacket createServerPacket();

	/**
	 * Each call builds a new packet; nothing is cached.
	 */
	public ITClientPacket getClientPacket() {
		MethodTracer.i(58903);
		ITClientPacket clientPacket = createClientPacket();
		MethodTracer.o(58903);
		return clientPacket;
	}

	public ITServerPacket getServerPacket() {
		MethodTracer.i(58904);
		ITServerPacket serverPacket = createServerPacket();
		MethodTracer.o(58904);
		return serverPacket;
	}

	@Override
	public int reqRespFlag() {
		return 1;
	}

	@Override
	public void setSeq(int seq) {
		this.seq = seq;
	}

	@Override
	public ITBaseClientPacket getRequest() {
		// Goes through getClientPacket, so every serialisation uses a newly created packet.
		MethodTracer.i(58907);
		ITBaseClientPacket clientPacket = getClientPacket();
		MethodTracer.o(58907);
		return clientPacket;
	}

	@Override
	public int getSeq() {
		return seq;
	}

	@Override
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	@Override
	public int getRetryCount() {
		return retryCount;
	}

	@Override
	public ITBaseServerPacket getResponse() {
		MethodTracer.i(58906);
		ITBaseServerPacket serverPacket = getServerPacket();
		MethodTracer.o(58906);
		return serverPacket;
	}

	@Override
	public long getSceneId() {
		// 0 marks "unassigned"; the first call fixes the id, and later calls return the same
		// value.
		MethodTracer.i(58905);
		if(sceneId == 0){
			sceneId = System.nanoTime();
		}
		long l = sceneId;
		MethodTracer.o(58905);
		return l;
	}
}
