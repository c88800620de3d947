/*
 * Maps integer role codes to lzsign RoleType values: 1, 2 and 3 map to ANCHOR, C_FAMILY and
 * P_FAMILY, and isSupport is true only for codes that map.
 */
package com.dorvinia.cylavik.page.json.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.RoleType;

public class LZSignRoleType {
    public static final int ROLE_ANCHOR = 1; // 主播
    public static final int ROLE_C_FAMILY = 2;
    public static final int ROLE_P_FAMILY = 3;

    public static boolean isSupport(int roleType) {
        MethodTracer.i(2107);
        boolean isSupport = getRoleType(roleType) != null;
        MethodTracer.o(2107);
        return isSupport;
    }

    public static RoleType getRoleType(int roleType) {
        RoleType type = null;
        switch (roleType) {
            case ROLE_ANCHOR:
                type = RoleType.ANCHOR;
                break;
            case ROLE_C_FAMILY:
                type = RoleType.C_FAMILY;
                break;
            case ROLE_P_FAMILY:
                type = RoleType.P_FAMILY;
                break;
        }
        // Any other code, such as 0 or 4, returns null, so callers must handle a null result or
        // check isSupport first.
        return type;
    }
}
