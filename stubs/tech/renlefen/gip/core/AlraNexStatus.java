// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// A game package's download state, as the preload listener reports it.
package tech.renlefen.gip.core;

public enum AlraNexStatus {
    PKG_DOWNLOAD_WAITING,
    PKG_DOWNLOAD_STARTED,
    PKG_DOWNLOAD_DOWNLOADING,
    PKG_DOWNLOAD_PAUSE,
    PKG_DOWNLOAD_COMPLETED
}
