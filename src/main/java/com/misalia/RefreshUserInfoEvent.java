package com.misalia;

/**
 * Asks the game's web view to refresh the user info in the game.
 */
public final class RefreshUserInfoEvent {
}
