// Stand-in for MultiType's item marker (me.drakeet.multitype, not served by Maven Central): an
// item of a multi-type list. Only the member the app uses.
package me.drakeet.multitype;

public interface Item {
}
