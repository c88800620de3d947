package com.zentezo.zalnera.models.beans;

/**
 * A VIP user in a live room's VIP user list.
 */
public class VipUser {
}
