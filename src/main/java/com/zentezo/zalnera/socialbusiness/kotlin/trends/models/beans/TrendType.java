/*
 * Empty marker annotation type with no elements or retention settings declared.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.models.beans;

public @interface TrendType {
}
