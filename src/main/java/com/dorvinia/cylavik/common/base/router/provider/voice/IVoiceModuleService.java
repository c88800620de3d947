/*
 * Declares the voice module's entry points for other modules. Most methods build Intents or
 * Fragments for voice screens, return class or receiver names, or hand out ITNetSceneBase requests
 * for comments, playlists, messages and playlist edits. A group of int getters returns operation
 * codes and a player-paused state. One method sends a report-action request and delivers its typed
 * SceneResponse to a SceneObserver.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.share.base.providers.ShareViewAndDataProvider;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.model.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.core.SceneResponse;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;

import java.util.List;

public interface IVoiceModuleService extends IBaseService {

    Intent getTimerPowerOffReceiverIntent(Context context);

    Intent getRemoteViewsClickServiceIntent(Context context, int type);

    /**
     * Returns only the class name; getVoiceInfoActivityIntent below builds the launch Intent.
     */
    String getVoiceInfoActivityClassName();

    Intent getVoiceInfoActivityIntent(Context context, int commentid, long jockyid, long voiceid, boolean hasRecom, int anchorRadioId, int description, String serviceMetaAction);

    Fragment getVoiceMainFragmentInstance();

    Fragment getUserVoiceListFragmentInstance(long userId, boolean isUserHasVoice, boolean shouldUseLocalCacheData, boolean shouldInterceptFirstUpdateView);

    Intent getMediaPlayerServiceIntent(Context context);

    Intent getPlayerOptionServiceIntent(Context context);

    /**
     * Each get...Scene method returns an ITNetSceneBase built from its arguments; the caller sends
     * it.
     */
    ITNetSceneBase getSpecialCommentMsgScene(long messageId, String specialMsgExtra);

    ITNetSceneBase getITUserPlaylistsScene(long userId, int start, int pos, int offset, int op);

    String getFmPlayerActivityClassName();

    Intent getNotifyMsgActivity(Context context, int type, boolean hasText, boolean needUpload);

    String getNotifyMsgActivityClassName();

    String getMediaButtonEventReceiverName();

    /**
     * The int getters from here on return constants for the player-paused state and request
     * operation codes.
     */
    int getAPlayerStatePaused();

    int getITReqRespSearchMultitThinkOP();

    int getITReqRespMultitSearchOP();

    ITNetSceneBase getITReplyVoiceCommentScene(boolean isReply, long opusId, long id, String atName);

    int getITReplyVoiceCommentOp();

    int getITReqRespRecentlyVisitedOP();

    int getITReqRespSearchTagKeywordListWithinGroupOP();

    Intent getDraftListActivityIntent(Context context, boolean fromRecentShare);

    Intent getAssociativePlaylistsActivityIntent(Context context, String tagName, String tagType);

    /**
     * Takes both a PlayList object and a playlist id.
     */
    Intent getPlaylistsDetailsActivityIntent(Context context, PlayList playlists, long playlistId);

    void playListFreeTrialInterceptorInit();

    Intent getContributionListActivityIntent(Context context);

    ITNetSceneBase getITSendMessageScene(int type, String content, long toFmId, long toUserId);

    ShareViewAndDataProvider getShareVoiceViewAndDataProvider(BaseActivity activity, long programId, boolean fromGroupFMDetails);

    /**
     * Takes a list of voice ids, so one scene can cover many voices; op selects the operation.
     */
    ITNetSceneBase getITManagePlaylistDataScene(long playlistId, List<Long> voiceId, int op);

    /**
     * The observer is typed to SceneResponse of ResponseReportAction, so the result reaches it
     * already parsed.
     */
    void sendITReportActionScene(BaseActivity activity, long userId, int differ, int hit, String extra, SceneObserver<SceneResponse<LZRadioOptionsPtlbuf.ResponseReportAction>> observer);

    Intent getGeneralCommentsActivityIntent(Context context, long commentId, boolean hasRecord, boolean needUpload,boolean openInput);

}
