package com.dorvinia.cylavik.rds;

import java.util.HashMap;
import java.util.Map;

/**
 * An event's parameters, key by key; {@link #params} is what gets reported.
 */
public class RdsParam {

    public final Map<String, Object> params = new HashMap<>();

    public static RdsParam create(String key, Object value) {
        return new RdsParam().put(key, value);
    }

    public RdsParam put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
