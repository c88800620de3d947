/*
 * Declares one call that clears the user playlists cache named by name, using the given Context.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IUserPlaylistsCacheManagerService extends IBaseService {
    void clear(Context context, String name);
}
