package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.common.base.models.bean.Photo;

/**
 * A live room as the live module caches it.
 */
public class Live {
    /** The room's id. */
    public long id;
    /** The room's cover. */
    public Photo image;
    /** The user id of the room's host. */
    public long jockey;
    /** The room's name. */
    public String name;
    /** The room's state, as the live pushes and the synced properties give it. */
    public int state;
}
