package com.zentezo.spider.hooker.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Spider hook替换方法注解类
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SpiderHaMethodReplace {
    /**
     * 需要替换的字节码class
     */
    Class oriClass();

    /**
     * 需要替换的字节码的方法名称
     */
    String oriMethod() default "";

    /**
     * 需要替换的字节码方法的访问权限修饰符
     */
    int oriAccess() default 184;
}
