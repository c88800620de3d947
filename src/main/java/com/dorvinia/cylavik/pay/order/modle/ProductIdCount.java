/*
 * Converts a count, a product id and a raw-data string into the protocol's productIdCount message.
 * The same fields also carry Gson names, so they are used when the object is read from or written
 * to JSON.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class ProductIdCount {

    @SerializedName("count")
    public int count;
    @SerializedName("productId")
    public long productId;

    @SerializedName("rawData")
    public String rawData;

    public LZModelsPtlbuf.productIdCount parseToProtocalProductIdCount() {
        MethodTracer.i(84344);
        LZModelsPtlbuf.productIdCount.Builder builder = LZModelsPtlbuf.productIdCount.newBuilder();
        builder.setCount(count);
        builder.setProductId(productId);
        // A null rawData is replaced by the empty string before the builder sees it, and the field
        // itself keeps that replacement afterwards.
        if (rawData == null) {
            rawData = "";
        }
        builder.setRawData(rawData);
        LZModelsPtlbuf.productIdCount build = builder.build();
        MethodTracer.o(84344);
        return build;
    }

}
