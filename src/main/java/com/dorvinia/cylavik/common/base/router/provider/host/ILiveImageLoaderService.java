package com.dorvinia.cylavik.common.base.router.provider.host;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

/**
 * Host service: hands other modules a fresh live image loader builder.
 */
public interface ILiveImageLoaderService extends IBaseService {
    ILiveImageLoaderBuilderService with();
}
