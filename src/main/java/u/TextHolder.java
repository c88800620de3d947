/*
 * Mutable holder for one string, exposed as a public field, with no behavior of its own.
 */
package u;

public class TextHolder {

    public String text;
}
