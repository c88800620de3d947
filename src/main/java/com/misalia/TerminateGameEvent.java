package com.misalia;

/**
 * Asks the game to terminate.
 */
public final class TerminateGameEvent {
}
