/*
 * Event carrying one flag, seatUp, which stays false unless the sender sets it.
 */
package com.dorvinia.cylavik.livebusiness.livehome.event;

public class GuestGuideRequestSeatUpEvent {
    public boolean seatUp = false;

}
