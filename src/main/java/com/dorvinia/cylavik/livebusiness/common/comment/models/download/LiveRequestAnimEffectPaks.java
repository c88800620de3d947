/*
 * Lazily created singleton that asks a view model for animation effect packs at most once every
 * five minutes. requestPacks creates the view model on first use and applies the time throttle. It
 * sends the stored pack ids, or an empty string when the effect directory is empty. On the first
 * request that passes the throttle in the process, it also ensures a no-media marker in the root
 * directory. The method is synchronized, so two callers cannot both pass the throttle at once.
 */
package com.dorvinia.cylavik.livebusiness.common.comment.models.download;

import com.zalnera.base.utils.NoMediaHelper;
import com.zalnera.base.utils.PPFilePathHelper;
import com.zalnera.common.network.common.viewmodel.AnimEffectPacksViewModel;
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage;

/**
 * 主要用来请求更新组件
 *
 */
public class LiveRequestAnimEffectPaks {

    /**
     * Starts at zero, so the first call always passes the throttle.
     */
    private long lastRequestTime = 0;

    private AnimEffectPacksViewModel viewModel;

    private static boolean noMediaScanned = false;

    /**
     * Holder class, so the instance is built on the first getInstance call and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static class LiveRequestAnimEffectPaksHolder {
        private static final LiveRequestAnimEffectPaks INSTANCE = new LiveRequestAnimEffectPaks();

        private static LiveRequestAnimEffectPaks getInstance() {
            return INSTANCE;
        }
    }

    public static LiveRequestAnimEffectPaks getInstance() {
        return LiveRequestAnimEffectPaksHolder.getInstance();
    }

    private LiveRequestAnimEffectPaks() {

    }

    public synchronized void requestPacks() {
        if (viewModel == null) {
            viewModel = new AnimEffectPacksViewModel();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // 最多5分钟请求一次
        long requestTime = 5 * 60 * 1000L;
        // Last request at 1,000,000 ms and now 1,200,000 ms gives a difference of 200,000, below
        // 300,000, so the call does nothing.
        if (currentTimeMillis - lastRequestTime >= requestTime) {
            // The time is stored before requesting, so a failed request still counts against the
            // five-minute window.
            lastRequestTime = currentTimeMillis;
            String pkgIds = PerformanceIdStorage.getInstance().getPerformanceId(0, 3L);
            if (PPFilePathHelper.INSTANCE.isDirEmpty(PPFilePathHelper.getEffectDirPath())) {
                pkgIds = "";
            }
            viewModel.requestAnimEffectPacks(pkgIds);
            if (!noMediaScanned){
                noMediaScanned = true;
                NoMediaHelper.INSTANCE.ensureNoMedia(PPFilePathHelper.INSTANCE.getRootDir());
            }
        }
    }

}
