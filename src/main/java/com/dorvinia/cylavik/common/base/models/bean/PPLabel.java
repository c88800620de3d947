/*
 * Builds an id-and-text label from the business protocol message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;

public class PPLabel {
    public long id;
    public String label;

    /**
     * Fields absent in the source stay 0 or null; a null source throws NullPointerException at
     * hasId.
     */
    public static PPLabel from(ZalneRaBusiness.ppLabel source) {
        MethodTracer.i(93691);
        PPLabel result = new PPLabel();
        if (source.hasId()) {
            result.id = source.getId();
        }
        if (source.hasLabel()) {
            result.label = source.getLabel();
        }
        MethodTracer.o(93691);
        return result;
    }
}
