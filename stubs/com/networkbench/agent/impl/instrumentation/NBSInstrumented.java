// Stand-in for the Tingyun performance agent (com.networkbench), which no registry serves: marks a
// class whose calls the agent would time. No agent runs here, so the mark changes nothing.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
