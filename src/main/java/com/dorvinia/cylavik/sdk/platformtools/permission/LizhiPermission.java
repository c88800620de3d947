/*
 * Holds a private HashSet named permissions, created empty.
 */
package com.dorvinia.cylavik.sdk.platformtools.permission;

import java.util.HashSet;
import java.util.Set;

public class LizhiPermission {
    private Set permissions = new HashSet();
}
