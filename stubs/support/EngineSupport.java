// Stand-in for the SUD game SDK's engine support handed to the effect engines (its class is not in the
// tree; nothing in the tree reads a member of it).
package support;

public class EngineSupport {
}
