/*
 * Empty abstract base class that model types can extend.
 */
package calvatra;

public abstract class BaseModel2 {
}
