package com.dorvinia.cylavik.sdk.platformtools.db.storage.keyvalue;

/** One entry of the {@link KeyValueStorage}: a text value under a text key. */
public class KeyValue {

    public String key;

    public String value;
}
