/*
 * Stores and reads a per-user flag for agreement to the authentication service in the module's
 * SharedPreferences. The key is a fixed prefix followed by the current user id, so each user id
 * gets its own flag.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;

public class AuthenticationSharedPreferencesUtils {
    private static SharedPreferences.Editor getEditor() {
        MethodTracer.i(78534);
        SharedPreferences.Editor editor = getPreferences().edit();
        MethodTracer.o(78534);
        return editor;
    }

    private static SharedPreferences getPreferences() {
        MethodTracer.i(78533);
        Context context = LZAuthApplicationContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(LZAuthApplicationContext.getPreferencesName(), 0);
        MethodTracer.o(78533);
        return sharedPreferences;
    }

    public static Boolean getAgreeAuthServer() {
        MethodTracer.i(78538);
        // Defaults to false when nothing was stored for this user; for example, user id 42 reads
        // the key agree_auth_server42.
        Boolean isAgree = Boolean.valueOf(getPreferences().getBoolean("agree_auth_server" + LZAuthenticationManager.getUserId(), false));
        MethodTracer.o(78538);
        return isAgree;
    }

    public static void setAgreeAuthServer(Boolean isAgree) {
        MethodTracer.i(78537);
        // commit writes synchronously on the calling thread. Unboxing a null isAgree throws
        // NullPointerException.
        getEditor().putBoolean("agree_auth_server" + LZAuthenticationManager.getUserId(), isAgree.booleanValue()).commit();
        MethodTracer.o(78537);
    }
}
