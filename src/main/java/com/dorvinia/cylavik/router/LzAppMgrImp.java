/*
 * Maps ILzAppMgrService onto the LZAppMgr singleton. Each forwarding method wraps the call in a
 * MethodTracer.i/o pair with its own id. getURL is the exception: it returns a fixed string
 * without touching LZAppMgr and without tracing.
 */
package com.dorvinia.cylavik.router;

import android.app.Activity;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.activities.LZAppMgr;
import com.dorvinia.cylavik.common.base.router.provider.host.ILzAppMgrService;

public class LzAppMgrImp implements ILzAppMgrService {
    @Override
    public void checkEdition(Activity activity) {
        MethodTracer.i(2165);
        LZAppMgr.getInstance().checkEdition(activity);
        MethodTracer.o(2165);
    }

    @Override
    public String getURL() {
        // The value is a literal, so it stays the same regardless of app state or activation.
        return "https://www.app-home.example";
    }

    @Override
    public boolean isActivated() {
        MethodTracer.i(2167);
        boolean isActivated = LZAppMgr.getInstance().isActivated();
        MethodTracer.o(2167);
        return isActivated;
    }

    @Override
    public void setAbsolutelyExit(Context context) {
        MethodTracer.i(2166);
        LZAppMgr.getInstance().setAbsolutelyExit(context);
        MethodTracer.o(2166);
    }

    @Override
    public void setActivatedState(boolean activated) {
        MethodTracer.i(2164);
        // The flag passed here is held by LZAppMgr, and isActivated above reads it back from
        // there.
        LZAppMgr.getInstance().setActivatedState(activated);
        MethodTracer.o(2164);
    }

    @Override
    public void reloadRequestPPACData() {
        MethodTracer.i(2168);
        LZAppMgr.getInstance().reloadRequestPPACData();
        MethodTracer.o(2168);
    }

    @Override
    public void processExit() {
        MethodTracer.i(2169);
        LZAppMgr.getInstance().processExit();
        MethodTracer.o(2169);
    }
}
