// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// What a loaded game tells the app (the app implements it and passes it to SudGIP.loadMG).
package tech.renlefen.gip.core;

public interface ISudFSMMG {
    void onGameLog(String log);

    void onGameLoadingProgress(int stage, int retCode, int progress);

    void onGameStarted();

    void onGameDestroyed();

    void onExpireCode(ISudFSMStateHandle handle, String dataJson);

    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson);
}
