/*
 * Immutable event carrying a numeric event id and a text label, both fixed at construction and
 * readable only through getters.
 */
package com.zentezo.zalnera.live.service.roomPk.event;

public class PkPanelClickEvent {

    public PkPanelClickEvent(long eventId, String label) {
        this.eventId = eventId;
        this.label = label;
    }

    private long eventId;


    private String label;

    public String getLabel() {
        return label;
    }

    public long getEventId() {
        return eventId;
    }
}
