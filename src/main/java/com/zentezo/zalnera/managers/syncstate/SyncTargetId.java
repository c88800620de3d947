/*
 * Source-only marker annotation with no members, discarded at compile time.
 */
package com.zentezo.zalnera.managers.syncstate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)//此注解的生命周期，表示该注解是作用于源码上的,作用更像说明文档。。
public @interface SyncTargetId {
}
