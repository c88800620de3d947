/*
 * Runnable passed as the callback alongside ClearEffectCacheTask; it reloads the effect list
 * through the activity's static reloadEffects hook and then shows a fixed toast using the
 * application context rather than the activity.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

class RefreshAfterDeleteTask implements Runnable {
    final UserOtherLiveEffectFixActivity activity;

    RefreshAfterDeleteTask(UserOtherLiveEffectFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MethodTracer.i(34645);
        UserOtherLiveEffectFixActivity.reloadEffects(activity);

        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), "删除成功");
        MethodTracer.o(34645);
    }
}
