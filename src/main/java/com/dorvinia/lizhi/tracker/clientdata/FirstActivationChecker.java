/*
 * Returns "true" on the first call for this app's private "activation" preferences and "false" on
 * every later call, as strings rather than booleans.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 首次激活检查器
 */
class FirstActivationChecker {

    String checkFirstActivation(Context context) {
        MethodTracer.i(103464);
        SharedPreferences prefs = context.getSharedPreferences("activation", Context.MODE_PRIVATE);
        if (prefs.getBoolean("first_activation", true)) {
            // apply() updates the in-memory preferences at once, so later calls in the same
            // process already read false.
            prefs.edit().putBoolean("first_activation", false).apply();
            MethodTracer.o(103464);
            return "true";
        }
        MethodTracer.o(103464);
        return "false";
    }
}
