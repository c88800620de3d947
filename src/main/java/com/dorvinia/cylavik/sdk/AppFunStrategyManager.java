/*
 * Singleton that stores server-sent feature switches in SharedPreferences under keys of the form
 * "fun_strtegy_<name>". updateStrategies first removes seven fixed keys, then writes each switch
 * from the list. getStoredStrategy reads a value back and returns -1 when nothing is stored.
 */
package com.dorvinia.cylavik.sdk;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 功能开关
 */
public class AppFunStrategyManager {

    private static final AppFunStrategyManager INSTANCE = new AppFunStrategyManager();

    public static AppFunStrategyManager getInstance(){
        return INSTANCE;
    }

    public void updateStrategies(List fun){
        MethodTracer.i(1710);
        // Only these seven names are cleared, so a switch with any other name keeps its old value
        // until a list sends it again.
        clearStrategies();

        // A null list still clears the seven keys; if a cast fails mid-list, items before it are
        // already saved and later ones are not.
        if(fun!=null){
            for (int i=0;i<fun.size();i++){
                // Each element must be a ZalneRaBusiness.appFunStrategy, or a ClassCastException is
                // thrown.
                AppFunStrategy appFun = new AppFunStrategy((ZalneRaBusiness.appFunStrategy) fun.get(i));
                saveStrategy(appFun.getName(),appFun.getStrategy());
            }
        }
        MethodTracer.o(1710);
    }

    private void clearStrategies(){
        MethodTracer.i(1713);
        SharedPreferencesUtils.removeKey(buildKey("liveHomePage"));
        SharedPreferencesUtils.removeKey(buildKey("effectPackage"));
        SharedPreferencesUtils.removeKey(buildKey("loachComponentPolicy"));
        SharedPreferencesUtils.removeKey(buildKey("reqStorePermission"));
        SharedPreferencesUtils.removeKey(buildKey("loachComponentPlayPolicy"));
        SharedPreferencesUtils.removeKey(buildKey("rushWebViewPolicy"));
        SharedPreferencesUtils.removeKey(buildKey("searchPage"));
        MethodTracer.o(1713);
    }


    private void saveStrategy(String name,int strategy){
        MethodTracer.i(1711);
        // An empty or null name is skipped, but a missing strategy is still saved as 0.
        if(!TextUtils.isEmpty(name)){
            SharedPreferencesUtils.setInt3(buildKey(name),strategy);
        }
        MethodTracer.o(1711);
    }

    /**
     * 读取开关值，未保存时返回 -1
     * @param key
     * @return
     */
    public int getStoredStrategy(String key){
        MethodTracer.i(1712);
        int value = SharedPreferencesUtils.getInt3(buildKey(key),-1);
        MethodTracer.o(1712);
        return value;
    }

    /**
     * For example, "searchPage" becomes "fun_strtegy_searchPage".
     */
    private String buildKey(String key){
        MethodTracer.i(1714);
        String uKey = String.format("fun_strtegy_%s",key);
        MethodTracer.o(1714);
        return uKey;

    }

}
