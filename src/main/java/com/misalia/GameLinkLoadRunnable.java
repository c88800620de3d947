package com.misalia;

/**
 * Main-thread step of a package that is not current: loads the game's link.
 */
public final class GameLinkLoadRunnable implements Runnable {
    public final GamePreloadEngine owner;

    public GameLinkLoadRunnable(GamePreloadEngine owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.loadUrl();
    }
}
