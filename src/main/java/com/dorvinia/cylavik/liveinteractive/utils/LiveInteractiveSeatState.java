/*
 * Plain holder for a seat's id, status and timestamp.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

public class LiveInteractiveSeatState {
    public int     seatId;
    public int     seatStatus;
    public long    timestamp;

    public LiveInteractiveSeatState() {
    }
}
