package com.dorvinia.cylavik.common.base.router.provider;

/**
 * Marker of a module service that the router hands out (ModuleServiceProvider, LZRouterService).
 */
public interface IBaseService {
}
