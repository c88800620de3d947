// Stand-in for the SUD game SDK's Doubao real-time speech config (served by no registry): the type of
// the field the tree's API answer holds; nothing in the tree reads a member of it.
package tech.renlefen.gip.core.model;

public class DoubaoRtssCfg {
}
