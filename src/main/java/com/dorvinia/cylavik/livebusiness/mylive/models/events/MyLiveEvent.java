package com.dorvinia.cylavik.livebusiness.mylive.models.events;

/**
 * Posted when comments of the local user failed to send in the room: the chat list then offers to
 * send again the ones MyLiveManager keeps.
 */
public class MyLiveEvent {
}
