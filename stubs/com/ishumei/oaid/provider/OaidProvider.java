/*
 * Stand-in for the Shumei device SDK's OAID provider base (com.ishumei.oaid.provider, not
 * served): each vendor provider of the app answers the device's OAID, or "" when it has none.
 */
package com.ishumei.oaid.provider;

public abstract class OaidProvider {
    public abstract String getOaid();
}
