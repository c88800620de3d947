/*
 * Declares the voice module's database service on top of IBaseDBService. It is a single access
 * point that hands out five storages: label classes, favorites, collected programs, playlists and
 * recommended voice cards. Callers fetch the storage they need through it instead of creating one.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.cylavik.common.base.router.provider.IBaseDBService;
import com.dorvinia.cylavik.common.base.router.provider.voice.db.ICollectProgramStorage;
import com.dorvinia.cylavik.common.base.router.provider.voice.db.IFavoriteStorage;
import com.dorvinia.cylavik.common.base.router.provider.voice.db.ILabelClassStorage;
import com.dorvinia.cylavik.common.base.router.provider.voice.db.IPlayListStorage;
import com.dorvinia.cylavik.common.base.router.provider.voice.db.IRecommenVoiceCardStorage;

public interface IVoiceModuleDBService extends IBaseDBService {

    ILabelClassStorage getLabelClassStorage();

    IFavoriteStorage getFavoriteStorage();

    ICollectProgramStorage getCollectProgramStorage();

    IPlayListStorage getPlaylistStorage();

    IRecommenVoiceCardStorage getRecommenVoiceCardStorage();

}
