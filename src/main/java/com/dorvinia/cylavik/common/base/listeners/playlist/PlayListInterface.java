/*
 * Extends a single voice list into a playlist made of several voice lists keyed by group id. It
 * can switch, expand and advance between those lists, and reports group changes to a registered
 * OnPlayListChangedListener.
 */
package com.dorvinia.cylavik.common.base.listeners.playlist;

import com.dorvinia.cylavik.common.base.models.bean.Voice;

public interface PlayListInterface extends PlayVoiceListInterface {

    public interface OnPlayListChangedListener {
        void fireGroupChange(boolean isUserAction, long groupId, Voice voice, String groupName, int type);
    }

    void callOnPlayListChangedListener(boolean isUserAction, int type);

    void changePlaylist(int type, long groupId, long voiceId);

    boolean expandList(boolean isNext, PlayVoiceListInterface[] voiceLists);

    int getVoiceHistoryPosition(Voice voice, int position, boolean isReverse, boolean fromHistory);

    /**
     * Takes the same isNext direction flag as expandList, so a caller can test before expanding.
     */
    boolean needExpandList(boolean isNext);

    boolean playNextVoiceList(boolean isUserAction, long groupId);

    void playSelectVoiceList(PlayVoiceListInterface voiceList, long voiceId, int position, boolean isReverse);

    void setOnPlayListChangedListener(OnPlayListChangedListener listener);
}
