/*
 * Describes one function entry of a live room, namely its type, default enable flag, icon URL,
 * title and action, copied field by field from a protobuf liveFunctionItem.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LiveFunctionItem {

   /**
    * Value of type that marks the lucky money function.
    */
   public static int LIVE_FUNCTION_LUCKY_MONEY=1;
    public int type;
    public boolean defaultEnable;
    public String iconUrl;
    public String title;
    public String action;

    /**
     * Absent fields keep Java defaults: type 0, defaultEnable false and strings null. The message
     * is read without a null check.
     */
    public LiveFunctionItem(LZModelsPtlbuf.liveFunctionItem liveFunctionItem){
        if (liveFunctionItem.hasType()){
            type=liveFunctionItem.getType();
        }
        if (liveFunctionItem.hasDefaultEnable()){
            defaultEnable =liveFunctionItem.getDefaultEnable();
        }
        if (liveFunctionItem.hasIconUrl()){
            iconUrl = liveFunctionItem.getIconUrl();
        }
        if (liveFunctionItem.hasTitle()){
            title =liveFunctionItem.getTitle();
        }
        if (liveFunctionItem.hasAction()){
            action = liveFunctionItem.getAction();
        }
    }
}
