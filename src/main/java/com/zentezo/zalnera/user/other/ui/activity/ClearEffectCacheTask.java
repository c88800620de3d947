/*
 * Runnable that deletes everything inside the effect directory returned by PPFilePathHelper; the
 * activity's delete handler submits it together with RefreshAfterDeleteTask as the callback for
 * that deletion.
 */
package com.zentezo.zalnera.user.other.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPFilePathHelper;
import com.dorvinia.cylavik.common.base.utils.FileUtils;

class ClearEffectCacheTask implements Runnable {
    final UserOtherLiveEffectFixActivity activity;

    ClearEffectCacheTask(UserOtherLiveEffectFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MethodTracer.i(34644);
        FileUtils.deleteDirectoryContents(PPFilePathHelper.INSTANCE.getEffectDirPath());
        MethodTracer.o(34644);
    }
}
