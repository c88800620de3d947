/*
 * Declares program operations: saving share settings for plain, station and YXS programs, and
 * starting a share from a BaseActivity.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.cylavik.common.base.models.bean.VoiceUpload;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

public interface IProgramOperatorService extends IBaseService {

    void saveShareProgramInfo(long programId, boolean isCanShare);

    void saveShareStationProgramInfo(long programId, boolean isOpenShare, int sharePosition);

    void share(BaseActivity baseActivity, long programId, boolean fromGroupFMDetails, VoiceUpload voiceUpload);

    /**
     * Unlike the two save methods above, this one is keyed by opus id and also carries an auth
     * value, voice and cover URLs and the program id.
     */
    void saveShareYXSProgramInfo(long opusId, boolean isOpenShare, int auth, String voiceURL, String coverURL, long programId);
}
