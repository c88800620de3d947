/*
 * Blocks its own thread until the popup's load state leaves 0, then hands the parcel list to
 * ParcelResultRunnable on the main executor.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

import java.util.List;

/**
 * 等待加载状态就绪后读取包裹数据
 * */
class ParcelLoadRunnable implements Runnable {
    final LizhiHandlePopu popu;
    final List list;

    ParcelLoadRunnable(LizhiHandlePopu popu, List list) {
        this.popu = popu;
        this.list = list;
    }

    /***
     * 耗时任务
     * */
    @Override
    public void run() {
        MethodTracer.i(101428);
        // Spins without sleeping, keeping this thread busy until another thread changes loadState.
        while (popu.loadState.get() == 0) {
            // 忙等待, 直到加载状态不为 0
        }
        // 切换线程处理包裹结果
        ThreadExecutor.MAIN.execute(new ParcelResultRunnable(this));
        MethodTracer.o(101428);
    }
}
