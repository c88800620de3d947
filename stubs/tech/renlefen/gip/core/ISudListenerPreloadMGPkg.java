// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
package tech.renlefen.gip.core;

public interface ISudListenerPreloadMGPkg {
    void onPreloadStatus(long gameId, long downloadedSize, long totalSize, AlraNexStatus status);

    void onPreloadSuccess(long gameId);

    void onPreloadFailure(long gameId, int code, String msg);
}
