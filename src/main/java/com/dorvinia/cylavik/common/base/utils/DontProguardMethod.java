package com.dorvinia.cylavik.common.base.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 如果一个方法加了这个注解，proguard忽略这个方法，不会对其进行混淆，修改此方法
 * 需对apk包的所有异常埋点进行排查。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DontProguardMethod {
}
