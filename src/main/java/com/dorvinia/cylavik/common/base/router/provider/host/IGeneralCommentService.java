/*
 * Router service contract to dismiss a new-user alert chosen by its type key.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IGeneralCommentService extends IBaseService {
    boolean dismissNewUserAlert(String typeKey);
}
