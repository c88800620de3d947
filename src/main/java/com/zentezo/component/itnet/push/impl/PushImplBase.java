/*
 * Empty abstract class, declaring no members, that subclasses can extend.
 */
package com.zentezo.component.itnet.push.impl;

public abstract class PushImplBase {
}
