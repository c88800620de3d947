package com.dorvinia.cylavik.common.base.router.provider;

/**
 * Marker of a module's database service; it is handed out by the router like any other service.
 */
public interface IBaseDBService extends IBaseService {
}
