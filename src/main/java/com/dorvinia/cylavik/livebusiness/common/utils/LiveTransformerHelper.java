/*
 * Holds shared RxJava scheduler transformers and two helpers that run a caller's callback on each
 * argument on the threads a transformer picks. runAction and runActionWithResult build an
 * Observable from their varargs, map every item through the callback's onAction, compose the
 * supplied transformer and subscribe at once. runActionWithResult also subscribes a ResultObserver
 * whose onSuccess passes the received value to the callback's onReuslt. The transformers keep no
 * state, so any number of streams can compose the same static instances.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveTransformerHelper {

    /**
     * Callback for runAction, called once per input item on the thread where the upstream runs.
     */
    public interface IRxActionCallback {
        boolean onAction(Object value);
    }

    /**
     * onAction runs upstream of the transformer, so it runs on the thread chosen by subscribeOn.
     * onReuslt runs downstream, on the thread chosen by observeOn. With ioToMainTransformer,
     * onAction runs on an io thread and onReuslt runs on the main thread.
     */
    public interface IRxActionResultCallback<T>{
        T onAction(Object value);
        void onReuslt(T result);
    }


    private static final String TAG = "LiveTransformerHelper";

    /**
     * Upstream work subscribes and unsubscribes on the io scheduler, and downstream delivery moves
     * to the main thread. Changing the order of these calls changes which thread each
     * stage runs on.
     */
    public static final ObservableTransformer ioToMainTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            MethodTracer.i(81870);
            Observable upstream1 = upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            MethodTracer.o(81870);
            return upstream1;
        }
    };

    /**
     * Like ioToMainTransformer, except delivery also stays on an io thread, so downstream code
     * must not touch views.
     */
    public static final ObservableTransformer ioToIoTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            MethodTracer.i(95873);
            Observable upstream1 = upstream.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
            MethodTracer.o(95873);
            return upstream1;
        }
    };

    /**
     * Runs upstream work on the computation scheduler, which suits CPU-bound work, and delivers
     * results on the main thread.
     */
    public static final ObservableTransformer computationToMainTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            MethodTracer.i(91105);
            Observable upstream1 = upstream.subscribeOn(Schedulers.computation())
                    .unsubscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
            MethodTracer.o(91105);
            return upstream1;
        }
    };

    /**
     * Generic wrapper around compose, so the result keeps the element type T instead of the raw
     * type the transformer returns.
     */
    private static <T> Observable<T> applyIoToIo(Observable<T> upstream) {
        MethodTracer.i(105414);
        upstream = upstream.compose(ioToIoTransformer);
        MethodTracer.o(105414);
        return upstream;
    }

    private static <T> Observable<T> applyComputationToMain(Observable<T> upstream) {
        MethodTracer.i(105413);
        upstream = upstream.compose(computationToMainTransformer);
        MethodTracer.o(105413);
        return upstream;
    }

    private static <T> Observable<T> applyIoToMain(Observable<T> upstream) {
        MethodTracer.i(105412);
        upstream = upstream.compose(ioToMainTransformer);
        MethodTracer.o(105412);
        return upstream;
    }

    /**
     * Fire-and-forget call. For example, runAction(ioToMainTransformer, cb, a, b) calls
     * cb.onAction(a) and then cb.onAction(b) in order on the one io thread that handles the
     * subscription.
     */
    public static void runAction(
            final ObservableTransformer transformer,
            final IRxActionCallback callback,
            Object... data) {
        MethodTracer.i(105415);

        // A null or empty data array emits a single empty string, so onAction still runs exactly
        // once.
        Observable observable = data != null && data.length > 0 ? Observable.fromArray(data) : Observable.just("");

        // The Boolean result is discarded, because subscribe() is called with no consumer, so errors
        // thrown in onAction are not routed to any handler here.
        observable.map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object value) {
                        MethodTracer.i(103594);
                        Boolean result = callback.onAction(value);
                        MethodTracer.o(103594);
                        return result;
                    }
                })
                .compose(transformer)
                .subscribe();

        MethodTracer.o(105415);
    }

    /**
     * Same flow as runAction, except the mapped value of each item is delivered through
     * ResultObserver to onReuslt, and errors go to its onError instead of being dropped.
     */
    public static <T> void runActionWithResult(
            final ObservableTransformer transformer,
            final IRxActionResultCallback<T> callback,
            Object... datas) {
        MethodTracer.i(105416);

        // The same fallback as in runAction applies: with no datas, onAction runs once on a
        // placeholder empty string and onReuslt gets whatever it returns.
        Observable observable = datas != null && datas.length > 0 ? Observable.fromArray(datas) : Observable.just("");

        observable.map(new Function<Object, T>() {
                    @Override
                    public T apply(Object value) {
                        MethodTracer.i(106140);
                        T result = callback.onAction(value);
                        MethodTracer.o(106140);
                        return result;
                    }
                })
                .compose(transformer)
                .subscribe(new ResultObserver<T>() {
                    @Override
                    public void onSuccess(T value) {
                        MethodTracer.i(106804);
                        callback.onReuslt(value);
                        MethodTracer.o(106804);
                    }
                });
        MethodTracer.o(105416);
    }


    /**
     * Abstract, so each caller must supply onSuccess. Errors thrown by onAction inside map reach
     * this onError, which defers to BaseObserver.
     */
    public abstract static class ResultObserver<T> extends com.dorvinia.cylavik.common.base.mvp.BaseObserver<T> {
        @Override
        public void onError(Throwable e) {
            MethodTracer.i(104565);
            super.onError(e);
            MethodTracer.o(104565);
        }
    }




}
