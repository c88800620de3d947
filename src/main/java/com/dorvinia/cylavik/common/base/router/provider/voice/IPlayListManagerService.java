/*
 * Declares the play list manager. selectPlay overloads pick a list by type, user and list id, and
 * listeners are added and removed around it. It also moves to the next voice, deletes voices,
 * builds PlayingData and play URLs, expands the current list, sets play order and resets on
 * logout.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import android.content.Context;

import com.dorvinia.audio.player.bean.PlayingData;
import com.dorvinia.cylavik.common.base.listeners.playlist.PlayListDataManagerInterface;
import com.dorvinia.cylavik.common.base.listeners.playlist.PlayListInterface;
import com.dorvinia.cylavik.common.base.listeners.playlist.PlayListManagerListener;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IPlayListManagerService extends IBaseService {

    /**
     * Shortest overload; the later ones add a random flag, or an offset, order and channel tags,
     * and finally an FM station and FM voice order.
     */
    public void selectPlay(int type, long userId, long playListId, boolean autoPlay);

    public void selectPlay(int type, long userId, long playListId, boolean autoPlay, boolean isRandom);

    public void selectPlay(int type, long userId, long playListId, boolean autoPlay, int offset, int orderBy, String channelsTags);

    public void selectPlay(int type, long userId, long playListId, boolean autoPlay, int offset, int orderBy, String channelsTags, String fmStation, int fmVoiceOrderBy);

    public void addPlayListManagerListener(PlayListManagerListener Listener);

    public void removePlayListManagerListener(PlayListManagerListener Listener);

    public void deleteVoice(long voiceId, long playListId);

    /**
     * Checked before nextVoice; both take a flag for whether the user started the action.
     */
    public boolean hasNextVoice(boolean isFromUser);

    public void nextVoice(boolean isByUser);


    /**
     * Builds PlayingData for a voice from its FM-tour and board-custom flags and an order value.
     */
    PlayingData getPlayingVoiceData(Voice voice, boolean isFmTour, boolean isBoardCustom, int orderBy);

    public void onUserLogout();

    /**
     * @param isAnimation 有无动画
     * @return true 更新UI false 不更新UI
     */
    boolean expandCurPlayVoiceList(boolean isAnimation, boolean isSelectPlay);

    PlayListInterface getPlayList();

    PlayListDataManagerInterface getDataManager(Context context);

    /**
     * Picks the URL for a voice from whether Wi-Fi is on and whether the original source is
     * forced.
     */
    String getUrlByNetWork(Voice voice, boolean isWifi, boolean isForceOrigin);

    boolean isPlaying();

    void setPlayOrder(int playOrder);
}
