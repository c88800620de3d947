/*
 * Declares an empty interface with no methods, usable as a type tag.
 */
package marker;

public interface Marker {}
