package com.dorvinia.cylavik.livebusiness.mylive.models.bean;

/**
 * One live task of a {@link TaskGroup}: its name, the progress made towards its target (a target
 * of 0 or less shows only the remark) and a remark.
 */
public class TaskItem {
    public String name;
    public long target;
    public long progress;
    public String remark;
}
