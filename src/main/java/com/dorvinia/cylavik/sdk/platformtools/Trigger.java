/*
 * Runs a TriggerExecutor after a delay, either once or at a fixed period, using an RxJava timer or
 * interval. start cancels any previous run, then subscribes a chain that calls execute on the
 * chosen scheduler. The chain maps any thrown error to false and stops after the first false
 * result. The current subscription lives in disposable, and triggered is a volatile flag set by
 * start and cleared by cancel.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <b>功能：</b>定时触发器，执行某任务，直到返回true<br>
 */
public class Trigger {

	private final TriggerExecutor executor;
	/**
	 * Starting as DISPOSED lets cancel and isDisposed work before the first start without null
	 * checks.
	 */
	private Disposable disposable = DisposableHelper.DISPOSED;
	public boolean periodic;
	Scheduler scheduler = null;
	private volatile boolean triggered;

	public Trigger(TriggerExecutor executor, boolean periodic) {
		this(executor, periodic, true);
	}

	public Trigger(TriggerExecutor executor, boolean periodic, boolean callbackInMainThread) {
		super();
		this.executor = executor;
		this.periodic = periodic;
		// true runs execute on the Android main thread; false uses RxJava's shared single-thread
		// scheduler, so executors of all such triggers run one at a time.
		this.scheduler = callbackInMainThread? AndroidSchedulers.mainThread() : Schedulers.single();
	}

	public boolean isDisposed() {
		MethodTracer.i(72159);
		// Also becomes true once the chain completes, after a one-shot run or a false result, not
		// only after cancel.
		boolean isDisposed = disposable.isDisposed();
		MethodTracer.o(72159);
		return isDisposed;
	}
	
	/**
	 * True from start until cancel: the trigger is pending or has already fired.
	 */
	public boolean isTriggered() {
		return triggered;
	}

	public final void cancel() {
		MethodTracer.i(72157);
		triggered = false;
		if (!disposable.isDisposed()) {
			disposable.dispose();
		}
		MethodTracer.o(72157);
	}

	public void start(final long delayMillis) {
		MethodTracer.i(72158);
		// Cancelling first keeps at most one subscription per Trigger; calling start again
		// restarts the delay from zero.
		cancel();
		triggered = true;
		Observable observable;
		if (periodic) {
			// Example: start(1000) with periodic set fires at 1 s, 2 s, 3 s and so on; without it,
			// it fires once at 1 s.
			observable = Observable.interval(delayMillis, delayMillis, TimeUnit.MILLISECONDS);
		} else {
			observable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
		}
		// The timer emits on RxJava's computation scheduler, and observeOn then moves each tick,
		// and so execute, onto scheduler.
		disposable = observable
				.subscribeOn(Schedulers.io())
				.observeOn(scheduler)
				.map(new Function<Long, Boolean>() {

					@Override
					public Boolean apply(Long integer) throws Exception {
						MethodTracer.i(72163);
						Boolean aBoolean = executor.execute();
						MethodTracer.o(72163);
						return aBoolean;
					}
				})
				.onErrorReturn(new Function<Throwable, Boolean>() {

					// An exception from execute ends the upstream; it is logged and replaced by a
					// single false, which also stops a periodic trigger.
					@Override
					public Boolean apply(Throwable throwable) throws Exception {
						MethodTracer.i(72162);
						Logz.e(throwable, "Trigger.execute error!");
						Boolean aBoolean = false;
						MethodTracer.o(72162);
						return aBoolean;
					}
				})
				.takeUntil(new Predicate<Boolean>() {

					@Override
					public boolean test(Boolean throwable) throws Exception {
						MethodTracer.i(72161);
						// Returning true completes the stream after this item, so a false from
						// execute stops repetition while true keeps a periodic trigger running.
						boolean test = !throwable;
						MethodTracer.o(72161);
						return test;
					}
				}).subscribe();
		MethodTracer.o(72158);
	}

	@Override
	protected void finalize() {
		MethodTracer.i(72160);
		cancel();
		MethodTracer.o(72160);
	}
}
