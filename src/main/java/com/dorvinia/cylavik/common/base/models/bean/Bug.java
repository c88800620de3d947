package com.dorvinia.cylavik.common.base.models.bean;

/**
 * Thrown where the code reaches a state it was written never to reach (a programming error, such
 * as an enum constant with no case).
 */
public class Bug extends RuntimeException {

    public Bug() {
        super("unreachable state reached");
    }
}
