/*
 * Treats each touch event on its view (down, move and up alike) as a request to close the game
 * page, calling the global callback's onGamePageClose or logging an error when no callback is set.
 */
package com.misalia;

import android.view.MotionEvent;
import android.view.View;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class GamePageTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MethodTracer.i(136085);
        CFGameSDK.ICFBizCallback iCFBizCallback = CFGameSDK.gCFCallback;
        if (iCFBizCallback == null) {
            CFL.error("CFGame_CFGameSDKInternal", "gCFCallback is null!");
        } else {
            iCFBizCallback.onGamePageClose();
        }
        MethodTracer.o(136085);
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
