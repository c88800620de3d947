package com.dorvinia.cylavik.common.base.models.bean;

/**
 * One recording sample handed to the core service's watcher: how often the recording was
 * interrupted, its material and its time.
 */
public class RecordContext {
    public int interruptCount;
    public int material;
    public int time;
}
