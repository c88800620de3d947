/*
 * Single-method unit of work that reports a boolean result.
 */
package com.dorvinia.cylavik.sdk.platformtools;

/**
 * 执行体
 */
public interface TriggerExecutor {
    boolean execute();
}
