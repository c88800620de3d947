/*
 * Persists the selected server environment as a name string in the app's private shared
 * preferences under one key, and reads back PROD's name when nothing is stored. getAppEnvironment
 * maps that stored name to a label: it checks ALPHA, then DEV, and any other string, including
 * CUSTOM or an unknown name, yields "productEnv".
 */
package com.zalnera.itnet;

import android.content.Context;

import androidx.annotation.Keep;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

@Keep
public enum ServerEnv {
    DEV, ALPHA, PROD, CUSTOM;
    
    static final String SERVER_CONF_NAME = "HOST_SERVER";
    
    public static String getAppEnvironment() {
        MethodTracer.i(51203);
        // When the host module service reports isDockerTest, "towerEnv" is returned before the
        // stored server is read at all.
        if (ModuleServiceUtil.HostService.hostModuleService.isDockerTest()) {
            MethodTracer.o(51203);
            return "towerEnv";
        }
        String appEnvironment;
        if (ALPHA.name().equals(getServer())) {
            appEnvironment = "preEnv";
            
        } else if (DEV.name().equals(getServer())) {
            appEnvironment = "towerEnv";
            
        } else {
            appEnvironment = "productEnv";
        }
        MethodTracer.o(51203);
        return appEnvironment;
    }
    
    public static String getServer() {
        MethodTracer.i(51201);
        String server = ApplicationContext.getSharedPreferences(Context.MODE_PRIVATE).getString(SERVER_CONF_NAME, PROD.name());
        MethodTracer.o(51201);
        return server;
    }
    
    public static void setServer(String server) {
        MethodTracer.i(51202);
        ApplicationContext.getSharedPreferences(Context.MODE_PRIVATE).edit().putString(SERVER_CONF_NAME, server).commit();
        MethodTracer.o(51202);
    }
}
