/*
 * Carries a phone number and whether its risk check passed; the constructor always sets both, so
 * the false default never survives.
 */
package com.dorvinia.cylavik.activebusiness.common.base.events;

public class PhoneRiskResultEvent {
    public String phoneNumber;
    public boolean riskPassed = false;

    public PhoneRiskResultEvent(String phoneNumber, boolean riskPassed) {
        this.phoneNumber = phoneNumber;
        this.riskPassed = riskPassed;
    }
}
