package com.misalia;

/**
 * The game's loading progress, 0 to 100, for the game's loading view.
 */
public final class LoadingProgressEvent {
    public final int progress;

    public LoadingProgressEvent(int progress) {
        this.progress = progress;
    }
}
