/*
 * Base for a single network request "scene". doScene stores the end callback and calls the
 * subclass's startScene, which is expected to call doDispatch. doDispatch wraps the request in a
 * SceneTaskWrapper and enqueues it on ITNetSvcProxy. The wrapper later calls onResponse, which
 * forwards the result to the stored callback. A per-scene securityLimit counter caps how many
 * times one scene may dispatch.
 */
package com.dorvinia.cylavik.network.basecore;

import com.google.protobuf.GeneratedMessageLite;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.MultiDispatchState;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy;
import com.dorvinia.cylavik.sdk.platformtools.Util;

import org.slf4j.Logger;

/**
 * 网络基础模块
 * 
 */
@Deprecated
@SuppressWarnings("rawtypes")
public abstract class ITNetSceneBase<T extends GeneratedMessageLite> implements ResponseHandle {
	/** 是否完成 */
	public boolean finished = false;
	/** 请求的参数 */
	public ITReqRespBase request;

	/** 场景开始时间 */
	public long startTime = Util.getElapsedRealtime();

	/**
	 * The in-flight task; cancel swaps it out, and doDispatch replaces it.
	 */
	SceneTaskWrapper sceneTask;
	/**
	 * Set by doScene; onResponse needs it to be non-null.
	 */
	protected ITNetSceneEnd end;
	
	public abstract int startScene();

	/**
	 * 获取 cmd id
	 */
	public abstract int getCmdId();

	/**
	 * -99 marks "not yet initialised"; the first doDispatch loads getInitialLimit() into it.
	 */
	int securityLimit = -99;

	public void cancel() {
		MethodTracer.i(58879);
		// Takes and nulls the task first, so a second cancel finds nothing to submit.
		SceneTaskWrapper st = sceneTask;
		sceneTask = null;
		// A finished scene's task is left alone; an unfinished one has its weak refs cleared so no
		// late response reaches this scene, and is then handed to the proxy.
		if (st != null && !finished) {
			st.clearRefs();
			ITNetSvcProxy.INSTANCE.submitTask(st);
		}
		finished = true;
		MethodTracer.o(58879);
	}

	/**
	 * With the default limit of 1, the first dispatch takes the count from 1 to 0, so a second
	 * dispatch of the same scene instance is refused.
	 */
	protected boolean isSecurityLimited() {
		return securityLimit <= 0;
	}

	/**
	 * 发送请求
	 */
	protected int doDispatch(ITReqResp resp, ResponseHandle handle) {
		MethodTracer.i(58878);
		long timeout;
		boolean needAuth;
		// Falls back to the dispatched object as the request when none was set.
		if (request == null && resp instanceof ITReqRespBase) {
			request = (ITReqRespBase) resp;
		}
		if(securityLimit == -99){
			securityLimit = getInitialLimit();
		}
		timeout = getTimeout();
		needAuth = true;

		// The security check runs only when the limit is above 1; each failed check uses up one
		// attempt.
		int multi = getInitialLimit();
		if (multi > 1) {
			SceneTaskWrapper.LOG.info("initilized security limit count={}", securityLimit);
			MultiDispatchState checkResult = checkSecurity(resp);
			switch (checkResult) {
			case EFailed:
				SceneTaskWrapper.LOG.info("scene security verification not passed, type={}, uri={}", resp.getOP(), resp.getUri());
				securityLimit--;
                MethodTracer.o(58878);
				return -1;
			default:
			}
		}

		if (isSecurityLimited()) {
			SceneTaskWrapper.LOG.info("dispatch failed, scene limited for security, current limit={}", getInitialLimit());
            MethodTracer.o(58878);
			return -1;
		}
		securityLimit--;
		// Drops any earlier task before replacing it, then clears the finished flag that cancel
		// set.
		cancel();
		finished = false;
		SceneTaskWrapper st = new SceneTaskWrapper(resp, handle);
		this.sceneTask = st;
		// Authentication is requested only when reqRespFlag() is 0; ITReqRespBase returns 1, so
		// its requests go without it.
		st.setTimeout((int) timeout).setOP(resp.getOP()).setNeedAuth(resp.reqRespFlag() == 0 ? needAuth : false);// 是否需要检测session并登录
		try {
			// If enqueueing throws, the method returns -1, but the new task stays recorded in
			// sceneTask.
			ITNetSvcProxy.INSTANCE.enqueueTask(st);
		} catch (Exception e) {
            MethodTracer.o(58878);
			return -1;
		}
        MethodTracer.o(58878);
		return 0;
	}

	/**
	 * attr is ignored; the return value is whatever startScene returns.
	 */
	public int doScene(Object attr, ITNetSceneEnd callback) {
		MethodTracer.i(58877);
		this.end = callback;
		int ret = startScene();
		MethodTracer.o(58877);
	    return ret;
	}

	/**
	 * 获取分发次数上限，大于1时在分发前进行安全校验
	 */
	protected int getInitialLimit() {
		return 1;
	}

	/**
	 * 安全策略实现函数，在doDispatch中被调用，若返回失败则不分发
	 */
	protected MultiDispatchState checkSecurity(ITReqResp resp) {
		return MultiDispatchState.EUnchecked;
	}

	/**
	 * 请求包
	 */
	public ITReqRespBase getRequest() {
		return request;
	}

	/**
	 * 获取超时时间
	 */
	public long getTimeout(){
		return 60 * 1000;
	}

	public void setRequest(ITReqRespBase req) {
		this.request  = req;
	}

	/**
	 * Relays the result to the callback set by doScene; the response object itself is not passed
	 * on.
	 */
	@Override
	public void onResponse(int taskId, int errType, int errCode, String errMsg, ITReqResp resp) {
		MethodTracer.i(58881);
		end.end(errType, errCode, errMsg, this);
		MethodTracer.o(58881);
	}

}
