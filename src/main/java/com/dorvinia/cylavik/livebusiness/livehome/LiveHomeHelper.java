/*
 * Decides once per process whether the new live home page is used, and caches that answer in two
 * static flags. The first call reads the host module's strategy, which falls back to -1 when the
 * host service is absent. Later calls return the cached value under the same class lock.
 */
package com.dorvinia.cylavik.livebusiness.livehome;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LiveHomeHelper {
    // 初始化
    private static boolean initialized;
    // 是否使用新版直播首页
    private static boolean useLiveHomePage = true;

    // 是否使用直播首页
    public static synchronized boolean isUseLiveHomePage() {
        MethodTracer.i(114707);
        if (initialized) {
            boolean z = useLiveHomePage;
            MethodTracer.o(114707);
            return z;
        }
        // The flag is set before the strategy lookup, so the decision is made only once. A later
        // change in the host strategy is never picked up.
        initialized = true;
        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        int liveHomeStrategy = -1;
        if (hostModuleService != null) {
            liveHomeStrategy = hostModuleService.getLiveHomePageStrategy();
        }
        Logz.tag("liveHomeLog").d("useLiveHomePage %s", Integer.valueOf(liveHomeStrategy));

        //系统版本高于 API 21 且策略不为2时使用新版首页, 否则使用老版首页
        if (Build.VERSION.SDK_INT > 21 && liveHomeStrategy != 2) {
            useLiveHomePage = true;
        } else {
            useLiveHomePage = false;
        }

        boolean z2 = useLiveHomePage;
        MethodTracer.o(114707);
        return z2;
    }
}
