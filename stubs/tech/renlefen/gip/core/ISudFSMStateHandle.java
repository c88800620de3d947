// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// The engine's handle on one game callback: the app answers it with a JSON reply.
package tech.renlefen.gip.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
