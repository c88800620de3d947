// Stand-in for the SUD game runtime's native player contract (served by no registry; the real player
// is loaded from the engine's downloaded dex, which is not here): the one call the tree makes.
package tech.renlefen.runtime.launcherInterface;

public interface INativePlayer {
    /** Hands the engine a message under an interface name. */
    void callSudInterface(String name, String message);
}
