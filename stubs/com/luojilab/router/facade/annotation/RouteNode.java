// Stand-in for the component router's annotation (com.luojilab.ddcomponent:router-annotation),
// which no registry serves: marks an activity with the path it is opened under.
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {
    String path();

    String desc() default "";
}
