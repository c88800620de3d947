/*
 * Click handler that reports a view click to the SDK's global business callback as a page-close
 * event. When that callback is unset, it logs an error instead, and tracer and click-report calls
 * bracket the work.
 */
package com.misalia;

import android.view.View;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CloseClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View v) {
      MethodTracer.i(135659);
      CobraClickReport.startTrace(v);
      CFGameSDK.ICFBizCallback callback = CFGameSDK.gCFCallback;
      if (callback == null) {
         CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
      } else {
         callback.onGamePageClose();
      }

      CobraClickReport.reportSafely(0);
      MethodTracer.o(135659);
   }
}
