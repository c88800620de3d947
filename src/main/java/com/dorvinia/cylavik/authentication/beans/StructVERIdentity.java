/*
 * Holds a person's name, id type and id number, and turns them into the LiZhiCommonVerify identity
 * message that is sent to the server.
 */
package com.dorvinia.cylavik.authentication.beans;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.verify.protocol.LiZhiCommonVerify;

public class StructVERIdentity {

    public String name;
    public int idType;
    public String idNumber;// （身份号码）

    public StructVERIdentity() {
    }

    public StructVERIdentity(String name, int idType, String idNumber) {
        this.name = name;
        this.idType = idType;
        this.idNumber = idNumber;
    }

    /**
     * Sets name and idNumber only when they are non-null and non-empty, so protobuf setters never
     * receive null and empty values stay unset. idType is always copied, including 0. For example,
     * name "" with idNumber "X1" builds a message carrying only idType and idNumber.
     */
    public LiZhiCommonVerify.StructCommonVERIdentity toProto() {
        MethodTracer.i(62419);
        LiZhiCommonVerify.StructCommonVERIdentity.Builder builder =
        LiZhiCommonVerify.StructCommonVERIdentity.newBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.setName(name);
        }
        builder.setIdType(idType);
        if (!TextUtils.isEmpty(idNumber)) {
            builder.setIdNumber(idNumber);
        }
        LiZhiCommonVerify.StructCommonVERIdentity identity = builder.build();
        MethodTracer.o(62419);
        return identity;
    }

    /**
     * Prints idNumber in full.
     */
    @Override
    public String toString() {
        MethodTracer.i(62420);
        String str = "StructVERIdentity{" + "name=" + name + ", iDType="
                + idType + ", iDNumber=" + idNumber + '}';
        MethodTracer.o(62420);
        return str;
    }
}
