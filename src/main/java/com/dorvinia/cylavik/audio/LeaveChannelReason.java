package com.dorvinia.cylavik.audio;

/**
 * Why the interactive engine left its channel; the ordinal is what reports carry.
 */
public enum LeaveChannelReason {
    /** The app asked to leave. */
    USER_CALL,
    /** The dispatcher moved the room to another RTC sdk. */
    SDK_CHANGED,
    /** The user's role changed, so the channel is joined again in the new role. */
    ROLE_CHANGE,
    /** The dore dispatch failed. */
    DORE_DISPATCH_ERROR,
    /** The channel is left to be joined again with new parameters. */
    DYNAMIC_REJOIN_CHANNEL
}
