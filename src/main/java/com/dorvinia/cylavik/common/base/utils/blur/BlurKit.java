/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvinia.cylavik.common.base.utils.blur;

public class BlurKit {
}
