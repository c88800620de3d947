/*
 * Identity badge attached to a radio, holding a weight, label text and icon along with the owning
 * radio id. It is built from protobuf through copyFrom or from JSON through parseJson. Its
 * comparator orders by weight, lowest first, which Radio uses to sort its identity list.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.Comparator;

import org.json.JSONObject;

public class RadioIdenty {

    public long radioId;

    public float weight;

    public String identy;

    public String icon;

    public static RadioIdenty copyFrom(long radioId, LZModelsPtlbuf.radioIdenty radioIdenty) {
        MethodTracer.i(114761);
        RadioIdenty identy = new RadioIdenty();
        identy.radioId = radioId;
        identy.weight = radioIdenty.getWeight();
        identy.identy = radioIdenty.getIdenty();
        identy.icon = radioIdenty.getIcon();
        MethodTracer.o(114761);
        return identy;
    }

    public static Comparator<RadioIdenty> getComparator() {
        MethodTracer.i(114762);
        Comparator<RadioIdenty> comparator = new Comparator<RadioIdenty>() {

            @Override
            public int compare(RadioIdenty lhs, RadioIdenty rhs) {
                // The sign of the difference gives the order: weights of 1.5 and 2.0 give -0.5, so
                // the method returns -1. A NaN weight fails both tests and gives -1.
                float order = (lhs.weight - rhs.weight);
                if (order == 0) {
                    return 0;
                } else {
                    return order > 0 ? 1 : -1;
                }
            }
        };
        MethodTracer.o(114762);
        return comparator;
    }

    /**
     * Keys that are absent keep their defaults, 0 for weight and null for the strings. Any
     * exception, such as a wrongly typed value or a null content, is logged and makes the method
     * return null, so callers must check for null.
     */
    public static RadioIdenty parseJson(long radioId, JSONObject content) {
        MethodTracer.i(114763);
        RadioIdenty identy;
        try {
            identy = new RadioIdenty();
            identy.radioId = radioId;
            if (content.has("weight")) {
                identy.weight = (float) content.getDouble("weight");
            }
            if (content.has("identy")) {
                identy.identy = content.getString("identy");
            }
            if (content.has("icon")) {
                identy.icon = content.getString("icon");
            }
        } catch (Exception e) {
            Logger.error(e);
            MethodTracer.o(114763);
            return null;
        }
        MethodTracer.o(114763);
        return identy;
    }
}
