package com.dorvinia.cylavik.common.base.utils.rx.scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pairs Schedulers.io() with the Android main-thread scheduler in BaseRxScheduler.
 */
public class IoMainScheduler<T> extends BaseRxScheduler<T> {

    public IoMainScheduler() {
        // The first argument is the subscribe scheduler and the second is the observe scheduler.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
