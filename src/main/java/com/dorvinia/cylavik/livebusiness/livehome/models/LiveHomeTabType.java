/*
 * Annotation with no members, retained only in source.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveHomeTabType {


}
