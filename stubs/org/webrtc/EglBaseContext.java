/*
 * Stand-in for the webrtc fork's EglBaseContext (the fork is not served; io.github.webrtc-sdk has
 * no such type): the fork names its shared EGL context with this type where the upstream library
 * takes an EglBase.Context, so it is that interface under the fork's name.
 */
package org.webrtc;

public interface EglBaseContext extends EglBase.Context {
}
