package com.zentezo.component.basetool.common;

/**
 * Empty placeholder with no members.
 */
public abstract class TextUtilsBase {
    
}
