// Stand-in for the SUD game SDK's effect parameters (its class is not in the tree; nothing in the tree
// reads a member of it).
package params;

public class EffectParams {
}
