/*
 * Reports total RAM and data-partition sizes in a JSON object. getTotalMemory reads
 * ActivityManager.MemoryInfo.totalMem and returns 0 on failure, and StatFs on the data directory
 * supplies the block size and block counts.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;

import org.json.JSONObject;

/**
 * 内存和存储信息收集器
 */
class MemoryStorageCollector {

    JSONObject getMemoryAndStorageInfo(Context context) {
        MethodTracer.i(103879);
        JSONObject info = new NullSafeJSONObject();
        try {
            long memTotal = getTotalMemory(context);
            info.put("ram_total_size", memTotal);
            // ram_total_size is in bytes and ram_total in KiB: 4,294,967,296 bytes gives
            // 4,194,304.
            info.put("ram_total", memTotal / 1024L);

            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            info.put("rom_block_size", blockSize);
            // Block size is converted to KiB after its byte value is stored, so rom_total and
            // rom_available come out in MiB: 4096-byte blocks times 1,000,000 gives 4 × 1,000,000
            // / 1024 = 3906 after truncation. Blocks smaller than 1024 bytes make both sizes 0.
            blockSize /= 1024L;
            long availableBlocks = statFs.getAvailableBlocksLong();
            long totalBlocks = statFs.getBlockCountLong();
            info.put("rom_total", totalBlocks * blockSize / 1024L);
            info.put("rom_available", (blockSize * availableBlocks / 1024L));
            info.put("rom_available_block_cnt", availableBlocks);
            info.put("rom_block_cnt", totalBlocks);
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(103879);
        return info;
    }

    public long getTotalMemory(Context context) {
        MethodTracer.i(103880);
        long memTotal;
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(mi);
            memTotal = mi.totalMem;
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
            MethodTracer.o(103880);
            return 0L;
        }
        MethodTracer.o(103880);
        return memTotal;
    }
}
