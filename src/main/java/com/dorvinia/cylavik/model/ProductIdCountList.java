/*
 * Wraps a list of ProductIdCount and converts it to and from JSON with Gson. getJsonStr writes the
 * object's only field under the JSON key "list", and getObject parses such a string back,
 * returning null for null input. Each call builds its own Gson.
 */
package com.dorvinia.cylavik.model;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;

import java.util.List;

public class ProductIdCountList {

    public List<ProductIdCount> list;

    public ProductIdCountList(List<ProductIdCount> product) {
        this.list = product;
    }

    public static String getJsonStr(ProductIdCountList productIdCount) {
        MethodTracer.i(3014);
        String result = new Gson().toJson(productIdCount);
        MethodTracer.o(3014);
        return result;
    }

    public static ProductIdCountList getObject(String listJSonStr) {
        MethodTracer.i(3012);
        ProductIdCountList productIdCount = new Gson().fromJson(listJSonStr, ProductIdCountList.class);
        MethodTracer.o(3012);
        return productIdCount;
    }
}
