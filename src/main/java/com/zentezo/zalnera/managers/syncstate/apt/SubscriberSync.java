/*
 * Runtime-retained annotation whose int value names the sync state a method handles; SyncStateBus
 * reads it by reflection.
 */
package com.zentezo.zalnera.managers.syncstate.apt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscriberSync {

    int value();
}
