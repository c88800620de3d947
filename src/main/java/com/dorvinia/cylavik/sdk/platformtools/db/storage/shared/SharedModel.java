/*
 * Plain holder for one key/value row of the share table; both fields are strings.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.shared;

/**
 * share表中的一条键值记录
 */
public class SharedModel {

    public String key; // 键
    public String value; // 值
}
