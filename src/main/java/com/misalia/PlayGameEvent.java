package com.misalia;

/**
 * Asks the game to play on.
 */
public final class PlayGameEvent {
}
