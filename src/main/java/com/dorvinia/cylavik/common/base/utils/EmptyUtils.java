/*
 * Offers emptiness checks for arbitrary objects and byte arrays; isNotEmpty is the exact negation
 * of isEmpty2, so both share one definition of empty.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */

public class EmptyUtils {

    /**
     * 判断是否为空
     */
    public static boolean isEmpty2(Object obj) {
        // Treats as empty: null, a zero-length String, a zero-length array of any component type
        // (read reflectively, so primitive arrays count), an empty Collection or Map, and an
        // Android sparse container of size 0.
        MethodTracer.i(55430);

        if (obj == null) {
            MethodTracer.o(55430);
            return true;
        }

        // Only length is checked, so a string such as " " counts as not empty.
        if (obj instanceof String && obj.toString().length() == 0) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            MethodTracer.o(55430);
            return true;
        }

        if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            MethodTracer.o(55430);
            return true;
        }

        // Any other type, and any non-empty container, is reported as not empty.
        MethodTracer.o(55430);
        return false;
    }

    /**
     * 判断是否是空的字节数组
     *
     * @param value 输入字节数组
     */
    public static boolean isEmptyBytes(byte[] value) {

        // Null and zero-length arrays both count as empty.
        return value == null || value.length <= 0;
    }

    public static boolean isNotEmpty(Object obj) {
        MethodTracer.i(55431);
        boolean isNotEmpty = !isEmpty2(obj);
        MethodTracer.o(55431);
        return isNotEmpty;
    }

}
