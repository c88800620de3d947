/*
 * Routes UI navigation through the UIRouter singleton: hosts are registered and unregistered by
 * string, and URIs are opened with a Context and a Bundle, optionally with a request code. The
 * class keeps no state of its own. Callers reach the single instance through getInstance, and the
 * nested holder creates that instance on first use.
 */
package com.dorvinia.cylavik.common.base.router;

import android.content.Context;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class LZRouterNav {


    public static LZRouterNav getInstance() {
        return LZRouterNav.SingletonHolder.getInstance();
    }

    public void registerUi(String host) {
        MethodTracer.i(55242);
        UIRouter.getInstance().registerUI(host);
        MethodTracer.o(55242);
    }

    public void openUri2(Context context, String s, Bundle bundle) {
        MethodTracer.i(55244);
        UIRouter.getInstance().openUri(context, s, bundle);
        MethodTracer.o(55244);
    }
    /**
     * The int request code is boxed with Integer.valueOf and passed to UIRouter.openUri as a
     * fourth argument, where openUri2 passes only three.
     */
    public void openUriWithRequestCode(Context context, String s, Bundle bundle , int requestCode) {
        MethodTracer.i(55246);
        UIRouter.getInstance().openUri(context, s, bundle , Integer.valueOf(requestCode));
        MethodTracer.o(55246);
    }

    public void unregisterUi(String host) {
        MethodTracer.i(55243);
        UIRouter.getInstance().unregisterUI(host);
        MethodTracer.o(55243);
    }

    private abstract static class SingletonHolder {
        static LZRouterNav getInstance() {
            return LZRouterNav.SingletonHolder.INSTANCE;
        }

        private static final LZRouterNav INSTANCE = new LZRouterNav();
    }

    private LZRouterNav() {

    }
}
