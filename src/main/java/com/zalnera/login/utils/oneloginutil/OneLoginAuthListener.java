/*
 * Handles the fallback token request that PreTokenResultListener starts when the pre-fetch
 * succeeded without a number. The auth screen is dismissed as soon as it is created. A received
 * masked number is stored on the handler and reported as valid. The final result reports failure
 * only if no number arrived first. Either path leaves the handler's requesting flag cleared.
 */
package com.zalnera.login.utils.oneloginutil;

import android.app.Activity;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

class OneLoginAuthListener extends AbstractOneLoginListener {
    final PreTokenResultListener outer;
    /**
     * Set once a number arrives. Each fallback request builds a new listener, so the flag starts
     * false for every request.
     */
    private boolean phoneReceived;

    OneLoginAuthListener(PreTokenResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onRequestTokenSecurityPhone(String phoneNum) {
        MethodTracer.i(29712);
        super.onRequestTokenSecurityPhone(phoneNum);

        phoneReceived = true;
        OneLoginHandler.setPhoneNumber(outer.handler, phoneNum);
        // This callback clears requesting once the masked number arrives; onResult clears it
        // and reports the failure only when the request ended without one.
        OneLoginHandler.setRequesting(outer.handler, false);
        outer.listener.onTokenValidate(phoneNum, outer.handler);
        MethodTracer.o(29712);
    }

    @Override
    public void onResult(JSONObject jSONObject) {
        if (!phoneReceived) {
            OneLoginHandler.setRequesting(outer.handler, false);
            outer.listener.onTokenFail();
        }
    }

    @Override
    public void onAuthActivityCreate(final Activity activity) {
        MethodTracer.i(29711);
        super.onAuthActivityCreate(activity);
        Logz.tag("OneLoginHandler").d("dismissAuthActivity");
        // Closes the auth activity right after creation; only the phone number and result
        // callbacks of this request are used.
        OneLoginHelper.with().dismissAuthActivity();
        MethodTracer.o(29711);
    }
}
