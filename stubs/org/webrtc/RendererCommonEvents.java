/*
 * Stand-in for the webrtc fork's RendererCommonEvents (the fork is not served; io.github.webrtc-sdk
 * has no such type): the fork's name for RendererCommon.RendererEvents, the first-frame and
 * resolution callbacks of a renderer.
 */
package org.webrtc;

public interface RendererCommonEvents extends RendererCommon.RendererEvents {
}
