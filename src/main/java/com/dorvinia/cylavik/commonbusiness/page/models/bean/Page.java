/*
 * Plain holder pairing an id with an int timestamp.
 */
package com.dorvinia.cylavik.commonbusiness.page.models.bean;

public class Page {
    public int id;
    // 时间戳时间
    public int timestamp;
}
