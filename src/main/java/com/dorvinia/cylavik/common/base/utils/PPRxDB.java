/*
 * Runs database-style work off the main thread with RxJava and delivers the outcome on the Android
 * main thread. fetchDbData calls RxGetDBDataListener.getData on the io scheduler and passes the
 * stream to dispatchGetResult, which subscribes to it. saveDbData and saveDbDataWithLifecycle call
 * RxSetDBDataListener.loadData on the single-thread scheduler and can bind the stream to a
 * lifecycle. In both paths a null result becomes an error, so the listener receives at most one
 * success or failure callback.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

public class PPRxDB {

    /**
     * Caller-supplied work. getData runs on a background thread and must return non-null for
     * success; onSucceed or onFail then runs on the main thread.
     */
    public interface RxGetDBDataListener<T> {
        T getData();

        void onSucceed(T data);

        void onFail();
    }

    public static void saveDbData(final RxSetDBDataListener listener) {
        MethodTracer.i(55619);
        // A null lifecycle is passed on, so the subscription is not tied to any lifecycle.
        saveDbDataWithLifecycle(listener,null);
        MethodTracer.o(55619);
    }

    /**
     * synchronized only guards building and subscribing the stream. The work itself runs later on
     * Schedulers.single(), which runs saves one at a time in the order they were subscribed.
     */
    public static synchronized void saveDbDataWithLifecycle(final RxSetDBDataListener listener, LifecycleTransformer lifecycle){
        MethodTracer.i(55620);
        Observable<Object> table = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws JSONException {
                MethodTracer.i(55614);
                // A JSONException thrown here is caught by Observable.create and delivered as
                // onError, so onError2 runs just as it does for null data.
                Object data = listener.loadData();
                if (data != null) {
                    emitter.onNext(data);
                } else {
                    // The anonymous Throwable overrides fillInStackTrace, so no stack trace is
                    // captured.
                    emitter.onError(new Throwable("null data") {
                        @Override
                        public synchronized Throwable fillInStackTrace() {
                            return this;
                        }
                    });
                }
                // The emitter ignores onComplete after onError, so this call only matters on the
                // success path.
                emitter.onComplete();
                MethodTracer.o(55614);
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
        // With a lifecycle transformer the stream can be disposed when the lifecycle ends. After
        // that, neither onSucceed2 nor onError2 is called.
        if (lifecycle != null) {
            table = table.compose(lifecycle);
        }

        // The Disposable is not kept, so without a lifecycle nothing here can cancel the work.
        table.subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object data) {
                                MethodTracer.i(55615);
                                listener.onSucceed2(data);
                                MethodTracer.o(55615);
                            }

                            @Override
                            public void onError(Throwable e) {
                                MethodTracer.i(55616);
                                listener.onError2();
                                MethodTracer.o(55616);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        MethodTracer.o(55620);
    }

    /**
     * Both callbacks default to no-ops, so callers override only the ones they need. The type
     * parameter T is not used by these methods.
     */
    public abstract static class RxSetDBDataListener<T> {
        public abstract Object loadData() throws JSONException;

        public void onSucceed2(Object data) {
        }

        public void onError2() {
        }
    }

    public static synchronized void fetchDbData(final RxGetDBDataListener listener) {
        MethodTracer.i(55617);
        //get
        Observable table = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter){
                MethodTracer.i(55611);
                // Runs on the Schedulers.io() scheduler, which differs from the one
                // saveDbDataWithLifecycle uses.
                Object data = listener.getData();
                if (data != null) {
                    emitter.onNext(data);
                } else {
                    emitter.onError(new Throwable("null data") {
                        @Override
                        public synchronized Throwable fillInStackTrace() {
                            return this;
                        }
                    });
                }
                emitter.onComplete();
                MethodTracer.o(55611);
            }
        }).subscribeOn(Schedulers.io());
        // The io work starts only when dispatchGetResult subscribes to the stream.
        dispatchGetResult(listener, table);
        MethodTracer.o(55617);
    }

    private static void dispatchGetResult(final RxGetDBDataListener listener, Observable table) {
        MethodTracer.i(55618);
        table.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object response) {
                MethodTracer.i(55612);
                listener.onSucceed(response);
                MethodTracer.o(55612);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(55613);
                // For null data the printed trace is empty, because fillInStackTrace was
                // overridden.
                e.printStackTrace();
                listener.onFail();
                MethodTracer.o(55613);
            }

            @Override
            public void onComplete() {

            }
        });
        MethodTracer.o(55618);
    }

}
