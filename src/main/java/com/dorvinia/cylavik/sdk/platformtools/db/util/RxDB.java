/*
 * Runs a caller-supplied database read on RxJava's io scheduler and hands the outcome back on the
 * Android main thread through the same listener. load and loadWithLifecycle both lead into
 * loadInternal, which builds a one-shot Observable around getData and can wrap the read in a
 * SqliteDB transaction; subscribeAndNotify then delivers the result. A non-null result reaches
 * onSucceed, while a null result or an exception thrown by getData reaches onFail. An optional
 * lifecycle can suppress delivery once its observable is terminal, and can add its own transformer
 * to the chain.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.model.ILifecycleListener;
import com.dorvinia.cylavik.sdk.platformtools.model.LifecycleObservable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxDB {

    /**
     * 读数据库
     */
    public static void load(final RxGetDBDataListener dbDataListener) {
        MethodTracer.i(80988);
        // A null lifecycle means no terminal check and no transformer, so the outcome depends only
        // on what getData returns.
        loadWithLifecycle(dbDataListener, null);
        MethodTracer.o(80988);
    }

    /**
     * 读数据库,结合lifecycle
     */
    public static void loadWithLifecycle(final RxGetDBDataListener dbDataListener, final ILifecycleListener lifecycle) {
        MethodTracer.i(80989);
        // Reads here are never in a transaction; callers that need one call loadInternal with
        // needTransaction true.
        loadInternal(dbDataListener, false, lifecycle);
        MethodTracer.o(80989);
    }

    /**
     * 读数据库，needTransaction为true时在事务中读取
     */
    public static synchronized void loadInternal(final RxGetDBDataListener dbDataListener,
                                                 final boolean needTransaction,
                                                 final ILifecycleListener lifecycle) {
        MethodTracer.i(80991);
        // synchronized only serialises building and subscribing the chain; getData runs later on
        // an io thread because of subscribeOn, so concurrent loads still read in parallel.
        Observable observable = Observable.create(new ObservableOnSubscribe() {

            @Override
            public void subscribe(ObservableEmitter emitter) {
                MethodTracer.i(79943);
                int transactionId = 0;
                // transactionId stays 0 when no transaction is used; the id returned by
                // beginTransaction is passed back both to mark success and to end the transaction.
                if (needTransaction) {
                    transactionId = SqliteDB.getInstance().beginTransaction();
                }
                // If getData throws, the transaction is still ended and the exception goes to the
                // emitter as an error.
                Object result;
                try {
                    result = dbDataListener.getData();
                    if (needTransaction) {
                        SqliteDB.getInstance().setTransactionSuccessful(transactionId);
                    }
                } finally {
                    if (needTransaction) {
                        SqliteDB.getInstance().endTransaction(transactionId);
                    }
                }
                LifecycleObservable observable = lifecycle != null ? lifecycle.getLifecycleObservable() : null;
                // The lifecycle is checked after the read, so the query has already run; when the
                // observable is terminal, the emitter completes with no onNext or onError, and the
                // listener gets neither onSucceed nor onFail.
                if (observable != null && observable.isTerminal()) {
                    Ln.debug("lifecycleObservable isRelease");
                    emitter.onComplete();
                    MethodTracer.o(79943);
                    return;
                }
                if (result != null) {
                    emitter.onNext(result);
                } else {
                    // Overriding fillInStackTrace skips capturing a stack for this fixed null-data
                    // signal; the error still leads to onFail.
                    emitter.onError(new Throwable("null data") {
                        @Override
                        public synchronized Throwable fillInStackTrace() {
                            return this;
                        }
                    });
                }

                // RxJava ignores onComplete after onError, so this line matters only on the
                // success path.
                emitter.onComplete();
                MethodTracer.o(79943);
            }

        }).subscribeOn(Schedulers.io());
        if (lifecycle != null && lifecycle.getLifecycleTransformer() != null) {
            // The transformer sits after subscribeOn and before the observeOn added in
            // subscribeAndNotify, so it sees events before they move to the main thread.
            observable = observable.compose(lifecycle.getLifecycleTransformer());
        }
        subscribeAndNotify(dbDataListener, observable);
        MethodTracer.o(80991);
    }

    private static void subscribeAndNotify(final RxGetDBDataListener dbDataListener, Observable observable) {
        MethodTracer.i(80992);
        // Callbacks run on the main thread; the Disposable from onSubscribe is not kept, so only
        // the lifecycle transformer or the terminal check can stop delivery.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object data) {
                MethodTracer.i(79947);
                dbDataListener.onSucceed(data);
                MethodTracer.o(79947);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(79948);
                // The throwable is printed, but the listener learns only that the read failed, not
                // why.
                e.printStackTrace();
                dbDataListener.onFail();
                MethodTracer.o(79948);
            }

            @Override
            public void onComplete() {
            }
        });
        MethodTracer.o(80992);
    }

    /**
     * 子线程读数据的监听器
     */
    public interface RxGetDBDataListener<T> {

        /**
         * Called on an io thread, and inside a transaction when loadInternal gets needTransaction
         * true; returning null is reported through onFail.
         */
        public T getData();

        public void onSucceed(T data);

        public void onFail();
    }

    public static abstract class RxSetDBDataListener<T> {
    }
}
