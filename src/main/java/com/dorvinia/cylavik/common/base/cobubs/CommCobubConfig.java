package com.dorvinia.cylavik.common.base.cobubs;

/**
 * Holds no members.
 */
public class CommCobubConfig {
}
