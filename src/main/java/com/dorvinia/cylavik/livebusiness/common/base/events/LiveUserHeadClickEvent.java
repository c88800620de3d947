/*
 * Event carrying a Long payload and an int position that is fixed at construction and read through
 * getPosition.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveUserHeadClickEvent extends BaseEvent<Long> {

    private int position;

    public LiveUserHeadClickEvent(Long data, int position) {
        super(data);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
