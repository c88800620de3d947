package com.dorvinia.cylavik.common.base.router.provider.voice.db;

/**
 * A storage of the voice module's database (IVoiceModuleDBService). No file of the tree calls its members, so it declares none.
 */
public interface ILabelClassStorage {}
