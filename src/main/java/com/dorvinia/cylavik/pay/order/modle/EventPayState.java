/*
 * Holds a key, an id and a boolean state describing a payment event result.
 */
package com.dorvinia.cylavik.pay.order.modle;

public class EventPayState {
    public long id;
    public String key;
    public boolean state;

    public EventPayState(String key, long id, boolean state) {
        this.key = key;
        this.id = id;
        this.state = state;
    }
}
