/*
 * Wraps a list of ProductIdCount entries so the list can be written to a JSON string and read back
 * with Gson. getObject reverses getJsonStr, with each entry's fields under their serialized names.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public class ProductIdCountList {

    public List<ProductIdCount> list;

    public ProductIdCountList(List<ProductIdCount> list) {
        this.list = list;
    }

    /**
     * A fresh Gson instance is built on each call, so no state is shared between calls.
     */
    public static String getJsonStr(ProductIdCountList productIdCountList) {
        MethodTracer.i(83848);
        Gson gson = new Gson();
        String s = gson.toJson(productIdCountList);
        MethodTracer.o(83848);
        return s;
    }

    public static ProductIdCountList getObject(String jsonStr) {
        MethodTracer.i(83847);
        Gson gson = new Gson();
        ProductIdCountList list = gson.fromJson(jsonStr, ProductIdCountList.class);
        MethodTracer.o(83847);
        return list;
    }
}
