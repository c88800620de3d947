package com.zentezo.component.externalscoped.annotion

/**
 * Marks a request field with the MediaStore column it fills ([value] is the column name);
 * MediaStoreAccessImp copies such String fields into the row it writes.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DbField(val value: String)
