package com.zentezo.walrus.common.json

/**
 * Marks a field that the walrus JSON models keep out of their serialized form.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeAnnotation
