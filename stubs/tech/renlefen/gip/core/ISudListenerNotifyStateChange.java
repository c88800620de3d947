// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// The answer to one app-to-game state notification.
package tech.renlefen.gip.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String retJsonStr);

    void onFailure(int errorCode, String errMsg);
}
