// Stand-in for the geetest one-tap login listener (not served by any registry).
package com.geetest.onelogin.listener;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);

    public void onRequestTokenSecurityPhone(String phone) {
    }

    public void onAuthActivityCreate(Activity activity) {
    }
}
