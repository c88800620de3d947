/*
 * Contract with a getter and setter for the date play page float tip.
 */
package com.dorvinia.cylavik.common.base.router.provider.social;

public interface IDatingModuleService {
    String getDatePlayPageFloatTip();
    void setDatePlayPageFloatTip(String datePlayPageFloatTip);
}
