package com.zentezo.component.push.lzpushbase.interfaces

/**
 * Marks the push SDK's entry point (PushSdkManager), the one object the app talks to.
 */
interface Entrance
