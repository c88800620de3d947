/*
 * Moves a reactive chain onto two schedulers. One object implements the transformer interface of
 * all five RxJava source types, so the same instance can be passed to compose on an Observable,
 * Flowable, Single, Maybe or Completable. Every apply adds subscribeOn with the first scheduler
 * and observeOn with the second, both taken from the fields set by the constructor.
 */
package com.dorvinia.cylavik.common.base.utils.rx.scheduler;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

public class BaseRxScheduler<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer, FlowableTransformer<T, T> {

    /**
     * Sets the thread where subscription and upstream work start.
     */
    private Scheduler subscribeScheduler;
    /**
     * Sets the thread where downstream consumers receive items, errors and completion.
     */
    private Scheduler observeScheduler;

    /**
     * Neither argument is checked here; RxJava throws a NullPointerException for a null scheduler
     * only when apply is called.
     */
    public BaseRxScheduler(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        MethodTracer.i(55950);
        // subscribeOn comes before observeOn, so the upstream runs on the subscribe scheduler and
        // observeOn then moves every signal after this transformer to the observe scheduler.
        Completable completable = upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        MethodTracer.o(55950);
        return completable;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        MethodTracer.i(55951);
        Flowable<T> flowable = upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        MethodTracer.o(55951);
        return flowable;
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        MethodTracer.i(55952);
        Maybe<T> maybeSource = upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        MethodTracer.o(55952);
        return maybeSource;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        MethodTracer.i(55953);
        Observable<T> observable = upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        MethodTracer.o(55953);
        return observable;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        MethodTracer.i(55954);
        Single<T> single = upstream.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        MethodTracer.o(55954);
        return single;
    }


}
