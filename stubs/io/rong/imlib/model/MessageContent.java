package io.rong.imlib.model;

/**
 * Stand-in (RongCloud IM client, not served): the base of the app's message types, which the app
 * registers with the client by class.
 */
public abstract class MessageContent {
}
