package com.dorvinia.cylavik.livebusiness.gift.events;

/**
 * Posted when an item of the older gift panel is chosen: a gift (`LiveGiftProduct`) or a parcel
 * item (`LiveParcelProduct`); the panel tells them apart by the item's class.
 */
public class LiveGiftSelectEvent<T> {

    public final T item;

    public LiveGiftSelectEvent(T item) {
        this.item = item;
    }
}
