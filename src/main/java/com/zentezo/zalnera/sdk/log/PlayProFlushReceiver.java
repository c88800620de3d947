package com.zentezo.zalnera.sdk.log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * Logs the broadcast only when it carries a "processId" extra naming another process; a missing
 * extra reads as -1 and is ignored, as is a broadcast from this same process.
 */
public class PlayProFlushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exit path must call MethodTracer.o with the same id as enter, so the early-out
        // branches below still fall through to it.
        MethodTracer.i(996);
        if (intent != null) {
            int curPid = Process.myPid();
            int receivePid = intent.getIntExtra("processId", -1);
            // 只记录来自其他进程的广播
            if (receivePid != -1 && curPid != receivePid) {
                Logz.tag("LoganTask").i(ApplicationContext.getProcessName() + ">>已清空player进程日志缓存区");
            }
        }
        MethodTracer.o(996);
    }
}
