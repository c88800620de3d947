/*
 * Holds primary and fallback address strings in two initially empty mutable lists.
 */
package com.dorvinia.cylavik.cdn.checker;

import java.util.ArrayList;
import java.util.List;

public class CdnIPs {
    public List<String> addressList = new ArrayList<>();
    public List<String> fallbackAddressList = new ArrayList<>();
}
