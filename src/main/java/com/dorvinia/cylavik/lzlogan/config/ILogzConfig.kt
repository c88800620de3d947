package com.dorvinia.cylavik.lzlogan.config

/**
 * The old configuration handle (Logz.getLogConfiger); kept for callers, it holds nothing.
 */
interface ILogzConfig
