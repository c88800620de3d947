/*
 * Base Rx observer for scene requests. It turns each stream failure into a
 * BaseSceneWrapper.SceneException and each emission into a SceneResult callback. onError picks an
 * exception from the cause chain, maps it to a custom, timeout or network error and passes it to
 * onSceneError. By default onSceneError runs the onSceneStart hook and shows the message as a
 * short toast when toasts were turned on. onNext casts each item to SceneResult, calls
 * onSceneSuccess, then calls onSceneStart with the result's scene.
 */
package com.dorvinia.cylavik.network.rxscene.model;

import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

/**
 * 新网络请求的通用逻辑封装
 * 错误通用回调处理 （Toast）
 */
@Deprecated
public abstract class SceneObserver<T extends SceneResult> implements Observer {

    /**
     * 订阅更新
     */
    private Disposable disposable;

    /**
     * Off by default; only the boolean constructor turns toasts on.
     */
    private boolean toastEnabled = false;  // 自动弹提示

    public SceneObserver() {
    }

    public SceneObserver(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    public void onSceneStart(ITNetSceneBase scene) {

    }

    public abstract void onSceneSuccess(SceneResult result);


    public void onSceneError(BaseSceneWrapper.SceneException e) {
        onSceneStart(e.scene);
        showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        // no-op
    }

    @Override
    public void onError(Throwable e) {
        MethodTracer.i(58937);
        Throwable throwable = e;
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();     //异常链的最底层
        }
        BaseSceneWrapper.SceneException error;
        // A SceneException passes through as it is. A SocketTimeoutException becomes errCode -300
        // with the message "net_timeout". Anything else is logged and becomes errCode -100 with
        // "net_error". Both new exceptions get errType 0.
        if (throwable instanceof BaseSceneWrapper.SceneException) {
            // 自定义错误
            error = (BaseSceneWrapper.SceneException) throwable;
        } else if (throwable instanceof SocketTimeoutException) {
            // 超时错误
            error = new BaseSceneWrapper.SceneException(BaseSceneWrapper.SceneException.SOCKET_TIMEOUT, "net_timeout");
        } else {
            // 网络错误
            Ln.error(throwable.toString());
            error = new BaseSceneWrapper.SceneException(BaseSceneWrapper.SceneException.NETWORK_ERROR_STATUS, "net_error");
        }
        onSceneError(error);
        MethodTracer.o(58937);
    }

    @Override
    public void onNext(Object result) {
        MethodTracer.i(58941);
        dispatchResult((SceneResult) result);
        MethodTracer.o(58941);
    }

    public void dispatchResult(SceneResult result) {
        MethodTracer.i(58936);
        onSceneSuccess(result);
        onSceneStart(result.scene);
        MethodTracer.o(58936);
    }

    private void showToast(String message) {
        MethodTracer.i(58940);
        if (toastEnabled && !TextUtils.isNullOrEmpty(message)) {
            Toast.makeText(ApplicationContext.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
        MethodTracer.o(58940);
    }
}
