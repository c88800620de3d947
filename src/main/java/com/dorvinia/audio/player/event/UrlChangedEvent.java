package com.dorvinia.audio.player.event;

/** Posted on the EventBus when the player's download leaves a url (its connection is closed). */
public class UrlChangedEvent {

    public final String url;

    public UrlChangedEvent(String url) {
        this.url = url;
    }
}
