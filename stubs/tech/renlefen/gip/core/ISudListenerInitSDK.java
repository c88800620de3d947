// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
package tech.renlefen.gip.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
