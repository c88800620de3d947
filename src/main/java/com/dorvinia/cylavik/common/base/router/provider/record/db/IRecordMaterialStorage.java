package com.dorvinia.cylavik.common.base.router.provider.record.db;

/**
 * The record module's material storage (IRecordModuleDBService). No file of the tree calls its members, so it declares none.
 */
public interface IRecordMaterialStorage {}
