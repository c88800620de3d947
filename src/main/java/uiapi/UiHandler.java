/*
 * Empty type for host.uiHandler, which every uiapi handler here casts to DefaultUiHandler.
 */
package uiapi;

public interface UiHandler {}
