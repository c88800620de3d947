/*
 * Label category holding id, name and rank, built from JSON through Gson or from the protobuf
 * labelClass message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class LabelClass {
    public long         id;
    public String       name;
    public int          rank;

    /**
     * Gson fills the object by matching JSON keys to the field names id, name and rank.
     */
    public static LabelClass fromJson(String json){
        MethodTracer.i(54786);
        Gson gson = new Gson();
        LabelClass labelClass = gson.fromJson(json, LabelClass.class);

        MethodTracer.o(54786);
        return labelClass;
    }
    
    public LabelClass(){
    }
    
    /**
     * Only fields the message marks as present are copied; the others keep 0 or null.
     */
    public LabelClass(LZModelsPtlbuf.labelClass labelClass){
        if(labelClass.hasId()){
            id = labelClass.getId();
        }
        if(labelClass.hasName()){
            name = labelClass.getName();
        }
        if(labelClass.hasRank()){
            rank = labelClass.getRank();
        }
    }
}
