/*
 * LinkedList whose contains walks every element, skips null items and calls equals on the stored
 * item rather than on the argument, so contains(null) finds nothing under the usual equals
 * contract.
 */
package com.dorvinia.cylavik.download.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Iterator;
import java.util.LinkedList;

public class DownloadWaitQueue<E> extends LinkedList<E>{
    @Override
    public boolean contains(Object o) {
        MethodTracer.i(88103);
        Iterator<E> it = iterator();
        while (it.hasNext()) {
            E item = it.next();
            if (item != null && item.equals(o)) {
                MethodTracer.o(88103);
                return true;
            }
        }
        MethodTracer.o(88103);
        return false;
    }
}
