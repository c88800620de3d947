/*
 * Empty marker interface that declares no methods.
 */
package calvatra;

public interface FacadeMarker {
}
