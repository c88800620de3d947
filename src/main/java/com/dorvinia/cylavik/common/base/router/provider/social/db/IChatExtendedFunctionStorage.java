package com.dorvinia.cylavik.common.base.router.provider.social.db;

/**
 * The chat's extended functions table (its storage declares the table only).
 */
public interface IChatExtendedFunctionStorage {
}
