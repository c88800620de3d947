package com.zentezo.zalnera.user.profile.ui.activity;

import java.util.Objects;

/**
 * Object 工具类
 */
public abstract class ObjectDefaults {

    /**
     * 包装非null获取
     *
     * @param obj        参数，可为null
     * @param defaultObj 默认值，参数为null时不能为null
     * @param <T>        参数类型
     * @return 参数非空取参数，否则取默认值
     */
    public static <T> T firstNonNull(T obj, T defaultObj) {
        // The default is checked only when obj is null, so a null default passes unnoticed
        // whenever obj is set.
        if (obj != null) {
            return obj;
        }
        Objects.requireNonNull(defaultObj, "defaultObj");
        return defaultObj;
    }
}
