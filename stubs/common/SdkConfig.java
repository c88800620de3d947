// Stand-in for the SUD game SDK's configuration (its class is not in the tree): what a speech client and
// its heartbeat are built with; nothing in the tree reads a member of it.
package common;

public class SdkConfig {
}
