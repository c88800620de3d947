/*
 * Turns a protobuf request/response task into an RxJava stream. observe0 wraps a replaying subject
 * with a timeout and lifecycle hooks: subscribing enqueues the task, and disposing cancels it.
 * When the network layer calls onTaskEnd, the filled response or a TaskException goes into the
 * subject, which ends the stream.
 */
package com.dorvinia.cylavik.itnet.remote

import com.google.protobuf.MessageLite
import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

open class PBRxTask<T : MessageLite.Builder, R : MessageLite.Builder>(
    request: T,
    resp: R,
) : PBTaskWrapper<T, R>(request, resp) {
    /**
     * Keeps up to three recent items plus the terminal event, so a subscriber that arrives after
     * onTaskEnd still receives the response or the error.
     */
    protected val mEmitter: ReplaySubject<R> = ReplaySubject.createWithSize(3)
    /**
     * Set on disposal so that onTaskEnd drops the result instead of emitting it into a stream
     * nobody observes.
     */
    protected var mDisposed = false
    protected var mParams: Array<*>? = null

    companion object {
        private const val TAG = "PBRxTask"
    }

    private fun onSubScribe(d: Disposable) {
        MethodTracer.i(67588)
        // With mParams set and no network, the task is not enqueued, so the stream ends by the
        // timeout fallback unless the subject already holds a result.
        if (mParams != null && !isNetAvailable()) {
            LogUtils.info(TAG, " cache and not network")
        } else {
            ITNetSvcProxy.enqueueTask(this)
        }
        MethodTracer.o(67588)
    }

    @SuppressWarnings("checkResult")
    open fun observe(): Observable<R> {
        MethodTracer.i(67584)
        // Enqueueing happens in the subscribe hook, so subscribeOn moves that hand-off onto the IO
        // scheduler.
        val observable = observe0().subscribeOn(TaskHandler.ioScheduler)

        MethodTracer.o(67584)
        return observable
    }

    protected open fun observe0(): Observable<R> {
        MethodTracer.i(67586)
        val observable = observe0(properties.getLong("timeout", DEFAULT_REQ_TIMEOUT))

        MethodTracer.o(67586)
        return observable
    }

    protected open fun onDispose() {
        MethodTracer.i(67589)
        mDisposed = true
        TaskHandler.cancel(this)
        MethodTracer.o(67589)
    }

    override fun onTaskEnd(
        taskId: Int,
        errType: Int,
        errCode: Int,
    ) {
        MethodTracer.i(67590)
        if (mDisposed) {
            MethodTracer.o(67590)
            return
        }
        var id = taskId
        // A taskId of -1 means the caller gave no id, so the task's own id is used for the log and
        // the exception.
        if (id == -1) {
            id = getTaskId()
        }
        val op = op
        LogUtils.info(TAG, "PTW.onTaskEnd: taskId=$id;cmdId=$op, errType=$errType, errCode=$errCode")
        // Success needs both codes to be zero; for example, errType 0 with errCode 5 still emits
        // an error.
        if (errCode == 0 && errType == 0) {
            mEmitter.onNext(mResponse)
            mEmitter.onComplete()
        } else {
            mEmitter.onError(TaskException(id, op, errType, errCode))
        }
        MethodTracer.o(67590)
    }

    @SuppressWarnings("checkResult")
    open fun observe(timeout: Long): Observable<R> {
        MethodTracer.i(67585)
        val observable = observe0(timeout).subscribeOn(TaskHandler.ioScheduler)

        MethodTracer.o(67585)
        return observable
    }

    protected open fun observe0(timeout: Long): Observable<R> {
        MethodTracer.i(67587)
        val task = this@PBRxTask
        // The limit is the safe timeout plus one extra second; for example, if getSafeTimeout
        // gives 60000, the fallback runs after 61000 ms with no item.
        val observable =
            mEmitter.timeout(
                getSafeTimeout(timeout) + 1000,
                TimeUnit.MILLISECONDS,
                TaskHandler.ioScheduler,
                ObservableSource<R> { observer ->
                    MethodTracer.i(67591)
                    // 超时后取消任务并回调错误
                    TaskHandler.cancel(task)
                    // The fallback cancels the task first, then fails with errType 2 and -1 for
                    // the id, op and code.
                    observer.onError(TaskException(-1, -1, 2, -1))
                    MethodTracer.o(67591)
                },
            ).doOnLifecycle(Consumer<Disposable> { disposable ->
                MethodTracer.i(67592)
                task.onSubScribe(disposable)
                MethodTracer.o(67592)
            }, Action {
                MethodTracer.i(67593)
                task.onDispose()
                MethodTracer.o(67593)
            })

        MethodTracer.o(67587)
        return observable
    }
}
