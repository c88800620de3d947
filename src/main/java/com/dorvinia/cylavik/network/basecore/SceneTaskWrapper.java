/*
 * Adapts a scene's request and response to the proxy's task callbacks. req2Buf serialises the
 * request, and buf2Resp parses the reply into the response packet. onTaskEnd posts the result to
 * the ResponseHandle on a single background thread, then drops both references. Weak references
 * keep an abandoned scene from being held alive by the task.
 */
package com.dorvinia.cylavik.network.basecore;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.itnet.remote.AbstractTaskWrapper;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.socket.network.util.NetUtil;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 场景任务包装
 */
public class SceneTaskWrapper extends AbstractTaskWrapper {
    static final Logger LOG = LoggerFactory.getLogger(SceneTaskWrapper.class);

    /**
     * Cleared by clearRefs on task end or by ITNetSceneBase.cancel; later callbacks then see null.
     */
    private WeakReference respRef;
    private WeakReference handleRef;

    public SceneTaskWrapper(@NonNull ITReqResp resp, ResponseHandle handle) {
        respRef = new WeakReference(resp);
        handleRef = new WeakReference(handle);
    }

    @Override
    public byte[] req2Buf(int taskId) {
        MethodTracer.i(58910);
        ITReqResp resp = (ITReqResp) respRef.get();
        // A collected or cancelled request sends an empty body instead of failing.
        byte[] body = EMPTY_BUF;

        if (resp != null) {
            body = resp.getRequest().serialize();
        }
        LOG.info("STW.req2Buf: taskId={};cmdId={}, len={}", taskId, getOp(), body.length);
        MethodTracer.o(58910);
        return body;
    }

    @Override
    public int buf2Resp(int taskId, byte[] buf, int flag, int error) {
        MethodTracer.i(58911);
        ITReqResp resp = (ITReqResp) this.respRef.get();
        LOG.info("STW.buf2Resp: taskId={};cmdId={}, len={}", taskId, getOp(), buf.length);
        int ret = 0;
        if (resp != null) {
            ret = resp.getResponse().parse(buf);
        } else {
            // -99 marks a response object that is already gone.
            ret = -99;
        }

        // Because LZNetCore is disabled, results collapse: parse returning 5 gives 0, and -99
        // gives -1.
        if (!LZNetCore.isEnabled()) {
            // 兼容旧代码的分发：解析失败返回-1，否则返回0
            if (ret < 0) {
                ret = -1;
            } else {
                ret = 0;
            }
        }
        MethodTracer.o(58911);
        return ret;
    }

    @Override
    public void onTaskEnd(int taskId, int errType, int errCode) {
        MethodTracer.i(58912);
        int op = getOp();

        // -1 means the caller has no id, so the id stored on the wrapper is used.
        if (taskId == -1) {
            taskId = getTaskId();
        }

        LOG.info("STW.onTaskEnd: taskId={};cmdId={}, errType={} errCode={}", taskId, op, errType, errCode);

        ResponseHandle handler = (ResponseHandle) handleRef.get();
        ITReqResp resp = (ITReqResp) respRef.get();
        Runnable end;
        if (handler != null) {
            end = ResponseDispatchRunnable.create(handler, taskId, errType, errCode, resp);
            // Delivery runs on the Schedulers.single() thread. The runnable holds handler and resp, so
            // clearRefs right after is harmless.
            NetUtil.runOn(Schedulers.single(), end);
        }
        // Runs whether or not a handler was found, so the wrapper holds no references after the
        // task ends.
        clearRefs();
        MethodTracer.o(58912);
    }

    /**
     * Package-private so ITNetSceneBase.cancel can detach a task before handing it back to the
     * proxy.
     */
    void clearRefs() {
        MethodTracer.i(58913);
        respRef.clear();
        handleRef.clear();
        MethodTracer.o(58913);
    }

}
