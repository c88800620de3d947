// Stand-in for the SUD game runtime's player host (its class is not in the tree): the native player
// it holds, null while no engine is loaded (the engine is never loaded here).
package runtime;

import tech.renlefen.runtime.launcherInterface.INativePlayer;

public class PlayerHost {
    public INativePlayer nativePlayer;
}
