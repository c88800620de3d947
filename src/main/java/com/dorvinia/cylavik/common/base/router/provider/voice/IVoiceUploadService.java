/*
 * Declares voice upload callbacks: checks whether a voice is playing, handles upload and
 * contribution success or failure, and checks or starts human-voice uploads.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IVoiceUploadService extends IBaseService {
    boolean isPlayingVoice(long voiceId);

    void onContributeSuccess(long voiceId, long showProgramId, long pushId, boolean isTop);

    /**
     * The only callback that returns a value, a long, on upload success.
     */
    long onUploadSuccess(long voiceId);

    void onUploadFail(long voiceId, long showProgramId);

    void onContributeFail(long showProgramId, long pushId);

    void checkAndUploadHumanVoice(long uploadId);

    void checkHumanVoiceNeedUploads();
}
