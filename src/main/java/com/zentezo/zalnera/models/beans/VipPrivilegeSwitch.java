package com.zentezo.zalnera.models.beans;

/**
 * One of a VIP user's privilege switches: its type (1 state, 2 entering the house, 3
 * contribution) and whether it is on.
 */
public class VipPrivilegeSwitch {
    public int switchType;
    public boolean switchOpen;
}
