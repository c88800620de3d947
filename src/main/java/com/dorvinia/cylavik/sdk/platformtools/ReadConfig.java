package com.dorvinia.cylavik.sdk.platformtools;

/**
 * Has no members.
 */
public class ReadConfig {
}
