/*
 * Acts as a scene that sends nothing over the network. Starting it records the time and posts a
 * task to the handler from CylaVikCore.getHandlerThread(). That task calls onResponse with zero
 * codes and no response. onResponse logs the elapsed time, runs the AsyncInvoker with null and
 * reports completion through the inherited end callback, so both run on that handler.
 */
package com.dorvinia.cylavik.network.scene;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.itnet.network.AsyncInvoker;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

/**
 * 这个代理类用于统一网络请求异步回调代码
 * 让回调方法在网络请求执行的线程执行
 */
public class NetSceneLocalProxy extends ITNetSceneBase implements ResponseHandle {

    private long startTime;

    public NetSceneLocalProxy(AsyncInvoker invoker) {
        this(invoker, null);
    }

    public NetSceneLocalProxy(AsyncInvoker invoker, String tag) {
        this.invoker = invoker;
        this.tag = tag;
    }

    private AsyncInvoker invoker;
    private String tag;

    /**
     * Always returns 0; the result arrives later through the posted task, not from this call.
     */
    @Override
    public int startScene() {
        MethodTracer.i(2151);
        startTime = TimeTransUtils.INSTANCE.currentTimeMillis();
        CylaVikCore.getHandlerThread().post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(2150);
				onResponse(0, 0, 0, null, null);
                MethodTracer.o(2150);
            }
        });
        MethodTracer.o(2151);
        return 0;
    }

    @Override
    public int getCmdId() {
        return -1;
    }

    /**
     * With a null invoker nothing is logged or invoked, but end is still notified with zero codes.
     */
    @Override
    public void onResponse(int taskId, int errType, int errCode, String errMsg, ITReqResp rr) {
        MethodTracer.i(2152);
        if (invoker != null) {
            PPLogUtil.logFormatted("local proxy [%s] end, cost=%d", tag, TimeTransUtils.INSTANCE.elapsedSince(startTime));
            invoker.invoke(null);
        }
        end.end(0, 0, null, this);
        MethodTracer.o(2152);
    }
}
