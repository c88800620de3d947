/*
 * Empty abstract base class; it declares no members and has no behaviour of its own.
 */
package com.zentezo.component.push.pushsdk_demo;

public abstract class PushSdkDemoBase {
}
