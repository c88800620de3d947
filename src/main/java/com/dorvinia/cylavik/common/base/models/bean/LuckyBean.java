/*
 * Wraps a single int given at construction.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class LuckyBean {
    public int bean;

    public LuckyBean(int num) {
        this.bean = num;
    }
}
