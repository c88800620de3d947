/*
 * Stand-in for the Agora FPA SDK's marker annotation (io.agora.fpa.proxy.annotations, not served):
 * marks members the SDK's native code reaches; it has no effect here.
 */
package io.agora.fpa.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface CalledByNative {
}
