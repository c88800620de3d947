/*
 * Keeps one shared listener registered with LZSign and, when LZSign reports a close, posts
 * "sign_agreement_close" through NotificationCenter. Callers use getInstance and then register,
 * and the registered flag means repeated register calls add the listener only once.
 */
package com.dorvinia.cylavik.common;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.LZSign;
import com.dorvinia.lizhi.lzsign.views.listener.OnLZSCloseListener;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;

public class LzSignAgreementHelper implements OnLZSCloseListener {
    private static final LzSignAgreementHelper INSTANCE = new LzSignAgreementHelper();
    private boolean registered;

    public static LzSignAgreementHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only when this call added the listener. A second call before unregister returns
     * false and changes nothing.
     */
    public boolean register() {
        MethodTracer.i(1835);
        if (registered) {
            MethodTracer.o(1835);
            return false;
        }
        LZSign.getInstance().addOnLZSCloseListener(this);
        registered = true;
        MethodTracer.o(1835);
        return true;
    }

    /**
     * Removes the listener and clears the flag even if register was never called, so a later
     * register adds the listener again.
     */
    public void unregister() {
        MethodTracer.i(1836);
        LZSign.getInstance().removeOnLZSCloseListener(this);
        registered = false;
        MethodTracer.o(1836);
    }

    @Override
    public void onLZSClose() {
        MethodTracer.i(1837);
        NotificationCenter.getInstance().postNotification("sign_agreement_close");
        MethodTracer.o(1837);
    }
}
