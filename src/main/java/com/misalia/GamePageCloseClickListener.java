/*
 * Handles a tap on the game page's close control by calling the app's onGamePageClose. When no
 * business callback is registered, it logs an error instead. The startTrace and reportSafely calls
 * wrap this handling for click reporting.
 */
package com.misalia;

import android.view.View;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class GamePageCloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        MethodTracer.i(137009);
        CobraClickReport.startTrace(v);
        CFGameSDK.ICFBizCallback callback = CFGameSDK.gCFCallback;
        if (callback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            callback.onGamePageClose();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(137009);
    }
}
