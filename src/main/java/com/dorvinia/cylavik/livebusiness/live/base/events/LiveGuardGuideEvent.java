package com.dorvinia.cylavik.livebusiness.live.base.events;

/**
 * Posted when the chat's guard guide is tapped: the room then offers to guard its host.
 */
public class LiveGuardGuideEvent {
}
