package com.misalia;

/**
 * Asks the game to quit.
 */
public final class QuitGameEvent {
}
