/*
 * Holds only a private static raw HashMap field and declares no methods.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import java.util.HashMap;

public class MemoryMap {

    private static final HashMap cache = new HashMap();

}
