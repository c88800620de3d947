/*
 * Schedules a listener callback on a timer whose delay starts at 2 seconds and doubles after each
 * firing, and gives up once the scheduled total passes 120 seconds. Each start call arms exactly
 * one timer, so polling continues only if start is called again, for example from onRun. reset,
 * stopPolling and destroy cancel the pending timer, and destroy also drops the listener.
 */
package com.dorvinia.cylavik.pay.order.pay;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 轮询订单状态：首次间隔 {@value INITIAL_POLL_INTERVAL} 秒，之后每次间隔翻倍，
 * 累计超过 {@value MAX_POLL_SECONDS} 秒后结束轮询。
 */

public class ZalneRaOrderQueryTask {

    private ZalneRaOrderQueryTaskListenter listener;

    /**
     * 第一次轮询间隔时间：s
     */
    private static final int INITIAL_POLL_INTERVAL = 2;
    /**
     * 轮询最长时间,s
     */
    private static final int MAX_POLL_SECONDS = 120;
    private String tag = ZalneRaOrderQueryTask.class.getSimpleName();

    private Disposable disposable;
    /**
     * Delay for the next timer, doubled inside the timer callback.
     */
    private long pollInterval;
    /**
     * Sum of the delays scheduled since the last reset, checked before each new timer is armed.
     */
    private long elapsedSeconds;

    public ZalneRaOrderQueryTask() {
        reset();
    }

    private void scheduleNext() {
        MethodTracer.i(84246);
        // The check runs before the delay is added. Successive starts therefore schedule 2, 4, 8,
        // 16, 32 and 64 seconds, for running totals of 2, 6, 14, 30, 62 and 126. The next start
        // sees 126 > 120 and resets instead.
        if (elapsedSeconds > MAX_POLL_SECONDS) {
            Logger.log("查询轮询结束啦");
            reset();
        } else {
            // Disposing any pending timer first keeps at most one scheduled callback.
            if ( disposable != null ) {
                disposable.dispose();
            }
            Logger.log("下一次轮询时间为：%d 秒后", pollInterval);
            elapsedSeconds += pollInterval;
            disposable = Observable.timer(pollInterval, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long o) throws Exception {
                    MethodTracer.i(84295);
                    MethodTracer.i(84294);
                    // The delay doubles before onRun, so a start called from onRun already uses
                    // the next, larger delay.
                    pollInterval *= 2;
                    if ( listener != null ) {
                        listener.onRun();
                    }
                    MethodTracer.o(84294);
                    MethodTracer.o(84295);
                }
            });
        }
        MethodTracer.o(84246);
    }

    private void reset() {
        MethodTracer.i(84247);
        stopPolling();
        this.pollInterval = INITIAL_POLL_INTERVAL;
        this.elapsedSeconds = 0;
        MethodTracer.o(84247);
    }

    public void stopPolling() {
        MethodTracer.i(84244);
        if ( disposable != null ) {
            Logger.log("停止轮询");
            disposable.dispose();
        }
        MethodTracer.o(84244);
    }

    public void start(ZalneRaOrderQueryTaskListenter listener) {
        MethodTracer.i(84243);
        this.listener = listener;
        scheduleNext();
        MethodTracer.o(84243);
    }


    public void destroy() {
        MethodTracer.i(84245);
        Logger.log("销毁轮询");
        reset();
        if ( listener != null ) {
            listener = null;
        }
        MethodTracer.o(84245);
    }

    public interface ZalneRaOrderQueryTaskListenter {
        void onRun();
    }
}
