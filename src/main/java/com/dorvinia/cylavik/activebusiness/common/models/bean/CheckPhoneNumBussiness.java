/*
 * A marker annotation with no members; lacking @Retention, it keeps class retention and is
 * invisible to runtime reflection.
 */
package com.dorvinia.cylavik.activebusiness.common.models.bean;

public @interface CheckPhoneNumBussiness {
}
