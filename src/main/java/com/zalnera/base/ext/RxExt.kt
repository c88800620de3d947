/*
 * Kotlin helpers for RxJava 2 Observables: scheduler switching, a subscribe-time UI-thread hook,
 * and subscribeBy with lambda callbacks. The three private stubs are the default arguments of
 * subscribeBy. The as* adapters compare identity against them and substitute RxJava's empty
 * consumer, empty action, or missing-error consumer.
 */
package com.zalnera.base.ext

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.rx.RxSchedulerUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

private val onNextStub: (Any?) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = {}
private val onCompleteStub: () -> Unit = {}

private fun <T> asConsumer(onNextFn: (T) -> Unit): Consumer<T> {
    MethodTracer.i(52631);
    val consumer = if (onNextFn === onNextStub) {
        Functions.emptyConsumer<T>()
    } else {
        Consumer<T> { onNextFn(it) }
    }
    MethodTracer.o(52631);
    return consumer
}

private fun asOnCompleteAction(onCompleteFn: () -> Unit): Action {
    MethodTracer.i(52633);
    val action = if (onCompleteFn === onCompleteStub) Functions.EMPTY_ACTION else Action(onCompleteFn)
    MethodTracer.o(52633);
    return action
}

private fun asOnErrorConsumer(onErrorFn: (Throwable) -> Unit): Consumer<Throwable> {
    MethodTracer.i(52632);
    // Only the stub itself maps to ON_ERROR_MISSING, so an omitted onError leaves errors
    // unhandled. Any other lambda, even an empty one, counts as a handler.
    val c = if (onErrorFn === onErrorStub) Functions.ON_ERROR_MISSING else Consumer(onErrorFn)
    MethodTracer.o(52632);
    return c
}

/**
 * 订阅时把 task 切到 UI 线程执行
 */
inline fun <T> Observable<T>.doOnSubscribeUi(activity: Activity, crossinline task: () -> Unit): Observable<T> {
    MethodTracer.i(52635);
    // The task is posted to the activity's UI thread when a subscription starts;
    // Activity.runOnUiThread runs it at once if already on that thread.
    val observable = doOnSubscribe { activity.runOnUiThread { task() } }
    MethodTracer.o(52635);
    return observable
}

/**
 * 主Io线程切换
 */
fun<T> Observable<T>.ioToMain(): Observable<T> {
    MethodTracer.i(52634);
    @Suppress("UNCHECKED_CAST")
    val observable = compose(RxSchedulerUtil.createIoMainScheduler() as ObservableTransformer<T, T>)
    MethodTracer.o(52634);
    return observable
}

fun <T> Observable<T>.subscribeBy(
    onNext: (T) -> Unit = onNextStub,
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub
): Disposable {
    MethodTracer.i(52636);
    val disposable = subscribe(asConsumer(onNext), asOnErrorConsumer(onError), asOnCompleteAction(onComplete))
    MethodTracer.o(52636);
    return disposable
}
