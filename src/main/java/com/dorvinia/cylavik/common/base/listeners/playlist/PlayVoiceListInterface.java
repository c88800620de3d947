/*
 * Contract for an ordered list of Voice items that keeps a current play position. It can grow with
 * more voices in either direction and tells a registered listener when the played voice changes.
 * The playback calls take an isUserAction flag, the same flag fireVoiceChange carries, and each
 * returns an int.
 */
package com.dorvinia.cylavik.common.base.listeners.playlist;

import com.dorvinia.cylavik.common.base.models.bean.Voice;

import java.util.List;

public interface PlayVoiceListInterface {
    /**
     * The constants fall into two groups, 1 to 5, 7 to 9 and 16, then 0 to 4, 6 to 9 and 17 to 21.
     * Values repeat across the groups (1 is both CONST_1 and CONST_11), so a value alone does not
     * tell which constant was meant.
     */
    public static final int VOICE_LIST_CONST_1 = 1;
    public static final int VOICE_LIST_CONST_2 = 2;
    public static final int VOICE_LIST_CONST_3 = 3;
    public static final int VOICE_LIST_CONST_4 = 4;
    public static final int VOICE_LIST_CONST_5 = 5;
    /**
     * CONST_6 is 7, not 6, because the first group skips 6.
     */
    public static final int VOICE_LIST_CONST_6 = 7;
    public static final int VOICE_LIST_CONST_7 = 8;
    public static final int VOICE_LIST_CONST_8 = 9;
    public static final int VOICE_LIST_CONST_9 = 16;
    public static final int VOICE_LIST_CONST_10 = 0;
    public static final int VOICE_LIST_CONST_11 = 1;
    public static final int VOICE_LIST_CONST_12 = 2;
    public static final int VOICE_LIST_CONST_13 = 3;
    public static final int VOICE_LIST_CONST_14 = 4;
    public static final int VOICE_LIST_CONST_15 = 6;
    public static final int VOICE_LIST_CONST_16 = 7;
    public static final int VOICE_LIST_CONST_17 = 8;
    public static final int VOICE_LIST_CONST_18 = 9;
    public static final int VOICE_LIST_CONST_19 = 17;
    public static final int VOICE_LIST_CONST_20 = 18;
    public static final int VOICE_LIST_CONST_21 = 19;
    public static final int VOICE_LIST_CONST_22 = 20;
    public static final int VOICE_LIST_CONST_23 = 21;

    public interface OnPlayedVoiceChangedListener {
        void fireVoiceChange(boolean isUserAction, Voice voice, int position);
    }

    void callOnPlayedVoiceChangedListener(boolean isUserAction, int position);

    void checkCurPlayPos(long voiceId);

    void deleteVoice(long voiceId);

    boolean expand(Voice[] voices);

    List<Long> getAppendData(boolean isNext);

    int getCurPlayPos();

    long getGroupId();

    String getPlayListName();

    int getPlayListType();

    Voice getPlayedVoice();

    int getType();

    Voice getVoiceById(long voiceId);

    int getVoiceCount();

    List<Long> getVoiceIdList();

    boolean hasNextVoice(boolean isNext);

    boolean isReverse();

    boolean needExpand(boolean isNext);

    int playNextVoice(boolean isUserAction);

    int playVoice(Voice voice, boolean isUserAction, int position);

    int playVoiceAtIndex(int index, boolean isUserAction, int position);

    void setOnPlayedVoiceChangedListener(OnPlayedVoiceChangedListener listener);
}
