/*
 * Copies a feature-switch record's name and strategy when present; a null record or a missing
 * field leaves name null and strategy 0.
 */
package com.dorvinia.cylavik.sdk;

import com.zentezo.zalnera.ZalneRaBusiness;

public class AppFunStrategy {

    /**
     * 功能开关
     */
    private String name;
    private int strategy;

    public AppFunStrategy(ZalneRaBusiness.appFunStrategy fun){
        if(fun!=null){
            if(fun.hasName()){
                name = fun.getName();
            }
            if (fun.hasStrategy()){
                strategy = fun.getStrategy();
            }
        }
    }

    public String getName() {
        return name;
    }

    public int getStrategy() {
        return strategy;
    }
}
