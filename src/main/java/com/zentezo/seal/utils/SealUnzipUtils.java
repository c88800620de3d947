/*
 * Empty public class with no fields, methods or declared constructor.
 */
package com.zentezo.seal.utils;

public class SealUnzipUtils {
}
