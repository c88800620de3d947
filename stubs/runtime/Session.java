// Stand-in for the SUD game runtime's session (its class is not in the tree): the player host that a
// function's commands go through.
package runtime;

public class Session {
    public PlayerHost playerHost;
}
