/*
 * Requests the animation effect pack list at most once every five minutes through one shared view
 * model. On the first request in a process it also makes sure the app's root directory is excluded
 * from media scanning. Callers may call refreshPacks as often as they like, because calls inside
 * the window do nothing.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.NoMediaHelper;
import com.zalnera.base.utils.PPFilePathHelper;
import com.zalnera.common.network.common.viewmodel.AnimEffectPacksViewModel;
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage;

public class LiveRequestAnimEffectPaks {
    private AnimEffectPacksViewModel viewModel;
    private long lastRefreshTime = 0;
    private static boolean noMediaScanned;

    private abstract static class SingletonHolder {
        private static final LiveRequestAnimEffectPaks INSTANCE = new LiveRequestAnimEffectPaks();

        static LiveRequestAnimEffectPaks getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    private LiveRequestAnimEffectPaks() {
    }

    public static LiveRequestAnimEffectPaks getInstance() {
        return LiveRequestAnimEffectPaks.SingletonHolder.getInstance();
    }


    public synchronized void refreshPacks() {
        MethodTracer.i(20200);
        if (viewModel == null) {
            viewModel = new AnimEffectPacksViewModel();
        }
        long currentTime = System.currentTimeMillis();
        //五分钟请求一次
        if (currentTime - lastRefreshTime >= 5 * 60 * 1000) {
            lastRefreshTime = currentTime;
            String performanceId = PerformanceIdStorage.getInstance().getPerformanceId(0, 3L);
            if (PPFilePathHelper.INSTANCE.isDirEmpty(PPFilePathHelper.getEffectDirPath())) {
                //特效目录为空时不带 performanceId 请求
                performanceId = "";
            }
            viewModel.requestAnimEffectPacks(performanceId);
            if (!noMediaScanned) {
                noMediaScanned = true;
                NoMediaHelper.INSTANCE.ensureNoMedia(PPFilePathHelper.INSTANCE.getRootDir());
            }
        }
        MethodTracer.o(20200);
    }
}
