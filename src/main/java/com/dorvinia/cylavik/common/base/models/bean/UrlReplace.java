/*
 * Holds one rule: a string to look for in a url and the string that replaces it.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class UrlReplace {
    // 表示url中对应的字符串
    public String pattern;
    // 表示对pattern对应的string进行替换
    public String to;
}
