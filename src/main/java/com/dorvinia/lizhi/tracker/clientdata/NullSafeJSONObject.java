/*
 * A JSONObject subclass whose put(String, Object) and putOpt skip empty names and store a null
 * value or a lone newline as the string "null". Calls with primitive arguments resolve to the
 * inherited primitive overloads, so they bypass these checks. The collectors build their results
 * with it, so a missing device value still appears as a key.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空值安全的 JSONObject 实现
 * 忽略空键名，并将 null 值和换行符替换为字符串 "null"
 */
class NullSafeJSONObject extends JSONObject {

    /**
     * 检查值是否为 null 或换行符
     *
     * @param value 要检查的值
     * @return 如果值为 null 或换行符则返回 true
     */
    private boolean isNullValue(Object value) {
        MethodTracer.i(103199);
        if (value == null) {
            MethodTracer.o(103199);
            return true;
        }

        // equals is compared against a String, so only a String exactly equal to "\n" matches;
        // values such as "\r\n" or " \n" are kept unchanged.
        if (value instanceof CharSequence && value.equals("\n")) {
            MethodTracer.o(103199);
            return true;
        }

        MethodTracer.o(103199);
        return false;
    }

    /**
     * 规范化键名（当前原样返回）
     *
     * @param key 原始键名
     * @return 规范化后的键名
     */
    private String normalizeKey(String key) {
        return key;
    }

    @Override
    public JSONObject put(String name, Object value) throws JSONException {
        MethodTracer.i(103197);
        // 键名为空时不写入
        if (TextUtils.isEmpty(name)) {
            MethodTracer.o(103197);
            return this;
        }
        // Android's JSONObject.put removes the key when given null, so this substitution keeps the
        // key present.
        if(isNullValue(value)){
            value = "null";
        }
        JSONObject result = super.put(normalizeKey(name), value);
        MethodTracer.o(103197);
        return result;
    }

    @Override
    public JSONObject putOpt(String name, Object value) throws JSONException {
        MethodTracer.i(103198);
        // 键名为空时不写入
        if (TextUtils.isEmpty(name)) {
            MethodTracer.o(103198);
            return this;
        }
        // putOpt would otherwise ignore a null value; after the substitution it always stores
        // "null".
        if(isNullValue(value)){
            value = "null";
        }
        JSONObject result = super.putOpt(normalizeKey(name), value);
        MethodTracer.o(103198);
        return result;
    }
}
