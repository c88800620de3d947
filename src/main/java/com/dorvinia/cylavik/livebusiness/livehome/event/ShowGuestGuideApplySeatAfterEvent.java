/*
 * Carries no data; only its type matters to senders and receivers.
 */
package com.dorvinia.cylavik.livebusiness.livehome.event;

public class ShowGuestGuideApplySeatAfterEvent {

}
