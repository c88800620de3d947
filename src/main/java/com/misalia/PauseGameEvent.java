package com.misalia;

/**
 * Asks the game to pause.
 */
public final class PauseGameEvent {
}
