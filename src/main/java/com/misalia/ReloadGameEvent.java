package com.misalia;

/**
 * Asks the game's web view to reload the game.
 */
public final class ReloadGameEvent {
}
