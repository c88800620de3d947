package com.misalia;

import java.io.File;

/**
 * Main-thread step of a current local package: loads the package's folder when its index.html is
 * there, else the game's link.
 */
public final class LocalGameLoadRunnable implements Runnable {
    public final GamePreloadEngine owner;
    public final File indexFile;
    public final String gamePath;

    public LocalGameLoadRunnable(GamePreloadEngine owner, File indexFile, String gamePath) {
        this.owner = owner;
        this.indexFile = indexFile;
        this.gamePath = gamePath;
    }

    @Override
    public final void run() {
        if (indexFile.exists()) {
            owner.callback.loadLocal(gamePath);
        } else {
            owner.callback.loadUrl();
        }
    }
}
