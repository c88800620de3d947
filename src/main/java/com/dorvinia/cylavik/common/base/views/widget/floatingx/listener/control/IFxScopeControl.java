package com.dorvinia.cylavik.common.base.views.widget.floatingx.listener.control;

/**
 * Control of a floating view bound to one container of one page (written from its callers).
 */
public interface IFxScopeControl extends IFxControl {
}
