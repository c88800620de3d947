/*
 * Broadcasts a log-flush request, tagged with the sending process's pid, to every process that
 * receives the flush action.
 */
package com.zentezo.zalnera.sdk.log;

import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 各个进程间的Log flush 触发
 */
public class LogzFlushDispatch {
    /**
     * 广播通知各个进程，携带当前进程pid
     */
    public static void sendFlushBroadcast() {
        MethodTracer.i(627);
        Intent intent = new Intent("com.zentezo.zalnera.logan.flush");
        // The sender's pid lets PushProFlushReceiver ignore the broadcast in the process that sent
        // it.
        intent.putExtra("processId", android.os.Process.myPid());
        ApplicationContext.getAppContext().sendBroadcast(intent);
        MethodTracer.o(627);
    }
}
