// Stand-in for the SUD game SDK's server URL entry (its class is not in the tree): the type of the
// URL fields the tree's API answer holds; nothing in the tree reads a member of it.
package y;

public class UrlEntry {
}
