package com.misalia;

/**
 * Closes the game's window (CFGameActivity).
 */
public final class FinishGameWindowEvent {
}
