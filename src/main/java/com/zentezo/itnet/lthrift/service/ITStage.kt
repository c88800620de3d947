package com.zentezo.itnet.lthrift.service

/**
 * Marks an int that names the server stage an IDL header is sent for.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class ITStage
