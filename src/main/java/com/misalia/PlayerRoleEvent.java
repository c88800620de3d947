package com.misalia;

/**
 * Sets the local player's role in the game (1 or 0).
 */
public final class PlayerRoleEvent {
    public final int value;

    public PlayerRoleEvent(int value) {
        this.value = value;
    }
}
