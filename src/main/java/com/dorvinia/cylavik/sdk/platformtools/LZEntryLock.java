/*
 * Holds only a private static raw HashSet named entryLocks.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import java.util.HashSet;
import java.util.Set;

public class LZEntryLock
{
    private static Set entryLocks = new HashSet();
}
