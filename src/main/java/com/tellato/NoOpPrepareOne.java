/*
 * Exposes a static prepare method whose body is empty, so calling it has no effect.
 */
package com.tellato;

public abstract class NoOpPrepareOne {
    public static void prepare() {}
};
