/*
 * Process-wide store of URLs entered on the web test screen.
 */
package com.dorvinia.cylavik.activities.debug;

import java.util.ArrayList;
import java.util.List;

public class DebugUtil {
    /*用于debug Activity内的输入的url*/
    public static List urlHistory = new ArrayList<String>();
}
