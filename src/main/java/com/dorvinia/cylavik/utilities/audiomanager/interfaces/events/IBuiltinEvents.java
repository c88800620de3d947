/*
 * Single callback for refreshing all audio capabilities at once. The argument records which path
 * requested it.
 */
package com.dorvinia.cylavik.utilities.audiomanager.interfaces.events;

import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;

public interface IBuiltinEvents {

    /**
     * 统一更新音频能力
     * @param modeSourceType 调用来源
     */
    void updateAllMode(AudioManagerImpl.ModeSourceType modeSourceType);


}
