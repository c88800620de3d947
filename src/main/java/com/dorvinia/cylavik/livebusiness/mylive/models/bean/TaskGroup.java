package com.dorvinia.cylavik.livebusiness.mylive.models.bean;

import java.util.List;

/**
 * A group of the host's live tasks as the task card lists it: its title, its tasks and a tip shown
 * under them (none when empty).
 */
public class TaskGroup {
    public String title;
    public List<TaskItem> tasks;
    public String tip;
}
