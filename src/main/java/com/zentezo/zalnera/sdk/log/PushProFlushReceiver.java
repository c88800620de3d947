/*
 * Receives the log-flush broadcast sent by LogzFlushDispatch. For a broadcast that came from
 * another process, it writes a LoganTask log line naming the receiving process.
 */
package com.zentezo.zalnera.sdk.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 日志 flush 广播接收者
 */
public class PushProFlushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(628);
        if (intent != null) {
            int currentId = android.os.Process.myPid();
            // -1 marks a missing extra, so a broadcast without a sender pid is ignored, just like
            // one from this process.
            int processId = intent.getIntExtra("processId", -1);
            // 只处理其他进程发出的广播
            if (processId != -1  && currentId != processId) {
                Logz.tag("LoganTask").i(ApplicationContext.getProcessName() + ">>已清空push进程日志缓存区");
            }
        }
        MethodTracer.o(628);
    }
}
