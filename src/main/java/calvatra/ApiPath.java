/*
 * Marks an interface method with the operation path it maps to; runtime retention lets reflection
 * read the string.
 */
package calvatra;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ApiPath {
    public String value();
}
