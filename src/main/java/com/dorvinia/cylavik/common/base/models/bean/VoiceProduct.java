/*
 * Copies a voice product's price, raw data string and id from a protocol message; fields missing
 * from the message keep 0 or null.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class VoiceProduct {
    public int price;
    public String rawData;
    public long id;

    public VoiceProduct(LZModelsPtlbuf.voiceProduct p){
        if (p.hasPrice()) {
            price = p.getPrice();
        }
        if (p.hasRawData()) {
            rawData = p.getRawData();
        }
        if (p.hasId()) {
            id = p.getId();
        }
    }

}
