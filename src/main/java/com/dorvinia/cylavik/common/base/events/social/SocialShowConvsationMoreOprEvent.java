/*
 * Event with no fields. Posting an instance is the whole signal.
 */
package com.dorvinia.cylavik.common.base.events.social;

public class SocialShowConvsationMoreOprEvent {

    public SocialShowConvsationMoreOprEvent() {

    }
}
