/*
 * Models a program with its track, jockey, counts, image and flag bits, filled from three protobuf
 * message types: program, programProperty and programIncrement. Every copy path sends image data
 * through handleImage, which prefers a cover stored locally by ProgramFileManager for this id, and
 * the program and property paths send the flag through handleFlag. handleFlag sets isHasImageText
 * and mirrors the laud bit into LaudManager for the logged-in user. Because these lookups use id,
 * id has to be set before them. Read-side methods pick an audio file by network type and resolve a
 * cover through a chain of fallbacks.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import com.dorvinia.cylavik.common.base.models.storage.LaudManager;
import com.dorvinia.cylavik.common.base.models.storage.ProgramFileManager;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.Track;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.common.base.utils.TextUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Program implements Serializable {

    // 点过赞的 提高优先级
    public static final int FLAG_FOR_LAUD = 0x01;
    // 收藏过的 提高优先级
    public static final int FLAG_FOR_COLLECT = 0x02;
    // 图文节目内容
    public static final int FLAG_FOR_IMAGE_TEXT = 0x04;
    // 超品节目
    public static final int FLAG_FOR_SUPER_BAND = 0x08;
    // 是否版权限制
    public static final int FLAG_FOR_COPY_RIGHT = 0x10;
    // 是否自媒体广告类型
    public static final int FLAG_WE_MEDIA_AD = 0x020;

    public long id; // 节目id
    public String name; // 节目名
    public int duration; // 时长

    public int createTime; // 创建时间
    public Track track; // 音轨
    public long jockey; // 主播id
    public String shareUrl; // 分享url
    public int downloadCount; // 下载数

    public long radioId; // 电台id

    /**
     * 点过赞的 提高优先级
     * 收藏过的 提高优先级
     * 图文节目内容
     * 超品节目
     * 是否版权限制
     */
    public int flag;
    public int sharedCount; // 分享数
    public int laudedCount; // 赞数
    public int replayCount; // 回放数
    public Photo image; // 图片
    public String imageUrl;
    public String text; // 节目文本
    public int comments; // 评论数
    public List<ProgramTag> tags; // 标签

    /**
     * Derived in handleImageTextFlag rather than sent by the server: it is true when the
     * image-text bit is set or a local image exists for this id.
     */
    public boolean isHasImageText;
    public Program() {
        super();
    }

    public static Program parseJson(JSONObject json) throws JSONException{
        Program program = null;

        return program;
    }

    /**
     * Copies only fields the message marks present, and id comes first so the later handleFlag and
     * handleImage calls look up the right local image. imageUrl is applied before image, and both
     * may be set.
     */
    public void copyWithProtoBufProgram(LZModelsPtlbuf.program protoProgram) {
        if (protoProgram.hasId()) {
            this.id = protoProgram.getId();
        }

        if (protoProgram.hasName()) {
            this.name = protoProgram.getName();
        }

        if (protoProgram.hasDuration()) {
            this.duration = protoProgram.getDuration();
        }

        if (protoProgram.hasCreateTime()) {
            this.createTime = protoProgram.getCreateTime();
        }

        if (protoProgram.hasTrack()) {
            this.track = new Track(protoProgram.getTrack());
        }

        if (protoProgram.hasJockey()) {
            this.jockey = protoProgram.getJockey();
        }

        if (protoProgram.hasShareUrl()) {
            this.shareUrl = protoProgram.getShareUrl();
        }

        if (protoProgram.hasDownloadCount()) {
            this.downloadCount = protoProgram.getDownloadCount();
        }

        // Only the radio's id is kept, not the rest of the radio message.
        if (protoProgram.hasRadio()) {
            this.radioId = protoProgram.getRadio().getId();
        }

        // handleFlag runs only when a flag arrives, so without one, isHasImageText and the stored
        // laud state keep their previous values.
        if (protoProgram.hasFlag()) {
            this.flag = protoProgram.getFlag();
            handleFlag(flag);
        }

        if (protoProgram.hasSharedCount()) {
            this.sharedCount = protoProgram.getSharedCount();
        }

        if (protoProgram.hasLaudedCount()) {
            this.laudedCount = protoProgram.getLaudedCount();
        }

        if (protoProgram.hasReplayCount()) {
            this.replayCount = protoProgram.getReplayCount();
        }

        if (protoProgram.hasImageUrl()) {
            this.handleImage(protoProgram.getImageUrl());
        }

        if (protoProgram.hasImage()) {

            this.handleImage(protoProgram.getImage());
        }

        if (protoProgram.hasText()) {
            this.text = protoProgram.getText();
        }

        if (protoProgram.hasComments()) {
            this.comments = protoProgram.getComments();
        }
        // tags is always replaced with a new list, even when the message has none, so tags from an
        // earlier copy are dropped.
        tags = new LinkedList<ProgramTag>();
        if (protoProgram.getTagsCount() > 0) {
            List<LZModelsPtlbuf.programTag> tagList = protoProgram.getTagsList();
            for (LZModelsPtlbuf.programTag tag : tagList) {
                ProgramTag lizhiTag = new ProgramTag();
                lizhiTag.copyWithProtoBuf(tag);
                tags.add(lizhiTag);
            }

        }

    }
    /**
     * Unlike copyWithProtoBufProgram, the counts, name and flag are assigned without presence
     * checks, so absent fields become protobuf defaults such as 0 or an empty string. id is not
     * touched here and must already be set for the image and flag lookups to match.
     */
    public void copyWithProtoBufProgramProperty(LZModelsPtlbuf.programProperty protoProgramProperty) {
        this.name = protoProgramProperty.getName();
        this.downloadCount = protoProgramProperty.getDownloadCount();
        this.laudedCount = protoProgramProperty.getLaudedCount();
        this.sharedCount = protoProgramProperty.getSharedCount();
        this.replayCount = protoProgramProperty.getReplayCount();
        this.comments = protoProgramProperty.getComments();

        if (protoProgramProperty.hasImageUrl()) {
            this.handleImage(protoProgramProperty.getImageUrl());
        }
        if (protoProgramProperty.hasImage()) {
            this.handleImage(protoProgramProperty.getImage());
        }

        this.flag = protoProgramProperty.getFlag();
        this.handleFlag(flag);
        Logger.d("copyWithProtoBufProgramProperty name=%s,flag=%s,isHasImageText=%s",name,flag,isHasImageText);

    }

    /**
     * Keeps the current imageUrl when a local cover exists or the new value is null or empty; for
     * example, passing "" leaves an earlier URL in place.
     */
    public void handleImage(String newImageUrl) {
        Logger.d("Program handleImage newImageUrl = %s", newImageUrl);
        // 是否使用本地的封面
        boolean hasLocalImage = ProgramFileManager.getInstance().hasLocalImage(id);
        if (!hasLocalImage && !StringUtils.isEmpty(newImageUrl)) {
            this.imageUrl = newImageUrl;
        }
    }

    /**
     * With a local cover, builds a Photo whose thumb and original both point at the local path,
     * whatever the message holds. Without one, image is replaced only when a non-null photo is
     * given.
     */
    public void handleImage(LZModelsPtlbuf.photo newImage) {
        Logger.d("Program handleImage newImage");
        // 是否使用本地的封面
        boolean hasLocalImage = ProgramFileManager.getInstance().hasLocalImage(id);
        if (!hasLocalImage) {
            if (newImage != null) {
                this.image = new Photo(newImage);
            }
        } else {
            this.image = new Photo();
            //不用管本地是否有图
            this.image.thumb.file = ProgramFileManager.getInstance().getLocalImagePath(id);
            this.image.original.file = ProgramFileManager.getInstance().getLocalImagePath(id);
        }
    }

    /**
     * Assigns its fields unconditionally except track and the image fields. It does not touch
     * flag, the counts or tags, so isHasImageText and laud state are left as they were.
     */
    public void copyWithProtoBufProgramIncrement(LZModelsPtlbuf.programIncrement protoProgramIncrement) {
        this.id = protoProgramIncrement.getProgramId();
        this.name = protoProgramIncrement.getProgramName();
        this.duration = protoProgramIncrement.getDuration();
        this.createTime = protoProgramIncrement.getCreateTime();
        if (protoProgramIncrement.hasTrack()) {
            this.track = new Track(protoProgramIncrement.getTrack());
        }
        this.jockey = protoProgramIncrement.getJockeyId();
        this.shareUrl = protoProgramIncrement.getShareUrl();

        this.radioId = protoProgramIncrement.getRadioId();
        if (protoProgramIncrement.hasImageUrl()) {
            this.handleImage(protoProgramIncrement.getImageUrl());
        }
        if (protoProgramIncrement.hasImage()) {
            this.handleImage(protoProgramIncrement.getImage());
        }
        this.text = protoProgramIncrement.getText();
    }

    /**
     * Runs the image-text check before syncing the laud bit; both steps read this object's id.
     */
    public void handleFlag(int flag) {
        handleImageTextFlag(flag);
        handLaudFlag(flag);
    }

    /**
     * For example, flag 0x05 gives 0x05 & 0x04 = 4, so the result is true; flag 0x01 gives 0 and
     * is true only if a local image exists.
     */
    private void handleImageTextFlag(int flag) {
        boolean hasLocalImage = ProgramFileManager.getInstance().hasLocalImage(id);
        isHasImageText = (flag & FLAG_FOR_IMAGE_TEXT) > 0 || hasLocalImage;
    }


    /**
     * Stores the 0x01 bit for the logged-in user. For example, flag 0x03 calls setLauded and 0x02
     * calls unsetLauded. When no one is logged in, nothing is recorded.
     */
    private void handLaudFlag(int flag) {
        SessionDBHelper session = LzSession.getUserHelper();
        if (session.isLoggedIn()) {
            long userId = session.getLoggedInUid();
            if ((flag & FLAG_FOR_LAUD) > 0) {
                LaudManager.getInstance().setLauded(userId, id);
            } else {
                LaudManager.getInstance().unsetLauded(userId, id);
            }
        }
    }

    private void handCopyRightFlag(int flag) {
    }

    /**
     * Delegates to the static lookup with this program's id.
     */
    public boolean getLauded() {
        return getLauded(id);
    }

    /**
     * Returns "" rather than null whenever the track, the band or its file is missing; the low and
     * super band getters follow the same rule.
     */
    public String getHighBandFile() {
        if (track != null && track.highBand != null) {
            return TextUtils.emptyIfNull(track.highBand.file);
        }

        return "";
    }

    public String getLowBandFile() {
        if (track != null && track.lowBand != null) {
            return TextUtils.emptyIfNull(track.lowBand.file);
        }

        return "";
    }

    public String getSuperBandFile() {
        if (track != null && track.superBand != null) {
            return TextUtils.emptyIfNull(track.superBand.file);
        }
        return "";
    }

    /**
     * Chooses the high band on Wi-Fi and the low band otherwise. There is no fallback to the other
     * band, so the result is "" when the chosen band has no file.
     */
    public String getSourceUrl() {
        String sourceUrl = null;

        // 根据网络选择相应的码率音频
        boolean isWifi = ConnectivityUtils.isWifiConnected(AppContextHolder.getContext());
        if (isWifi) {
            sourceUrl = getHighBandFile();
        } else {
            sourceUrl = getLowBandFile();
        }

        return sourceUrl;
    }

    /**
     * Built on getSuperBandFile, which maps a missing track, band or file to "", so each of those
     * cases gives false.
     */
    public boolean isHasSuperBand() {
        return !StringUtils.isEmpty(getSuperBandFile());
    }

    public boolean isHasHighBand() {
        return track != null && track.highBand != null && !StringUtils.isEmpty(track.highBand.file);
    }

    public boolean isHasLowBand() {
        return track != null && track.lowBand != null && !StringUtils.isEmpty(track.lowBand.file);
    }

    /**
     * Resolves a cover in order: imageUrl, then image.original.file, then the jockey's cached
     * portrait (original when the argument is true, thumb otherwise). For example, with an empty
     * imageUrl, no image and a cached jockey that has only a thumb, original=true returns the
     * empty imageUrl unchanged. The result can be null or empty.
     */
    public String getImageUrl(boolean original) {
        String newImageUrl = imageUrl;

        if ((newImageUrl == null || newImageUrl.isEmpty()) && image != null) {
            if (image.original != null && image.original.file != null) {
                newImageUrl = image.original.file;
            }
        }

        if (newImageUrl == null || newImageUrl.isEmpty()) {
            User jockeyUser = UserStorage.getInstance().getUser(jockey);

            if (original) {
                if (jockeyUser != null && jockeyUser.portrait != null) {
                    if (jockeyUser.portrait.original != null
                            && !StringUtils.isNullOrEmpty(jockeyUser.portrait.original.file)) {
                        newImageUrl = jockeyUser.portrait.original.file;
                    }
                }
            } else {
                if (jockeyUser != null && jockeyUser.portrait != null) {
                    if (jockeyUser.portrait.thumb != null
                            && !StringUtils.isNullOrEmpty(jockeyUser.portrait.thumb.file)) {
                        newImageUrl = jockeyUser.portrait.thumb.file;
                    }
                }
            }
        }

        return newImageUrl;
    }

    /**
     * Returns false when no user is logged in or the logged-in uid is not positive; otherwise it
     * answers from LaudManager for that user and program.
     */
    public static boolean getLauded(long programId) {
        SessionDBHelper session = LzSession.getUserHelper();
        LaudManager manager = LaudManager.getInstance();

        if (session.isLoggedIn()) {
            long userId = session.getLoggedInUid();

            return (userId > 0) && (manager.isLauded(userId, programId));
        }
        return false;
    }

    /**
     * Tests bit 0x10 of the last stored flag.
     */
    public boolean hasCopyRightForbidden(){
        return (flag & FLAG_FOR_COPY_RIGHT) > 0 ;
    }

    /**
     * Tests bit 0x20 of the last stored flag.
     */
    public boolean hasWeMediaAd(){
        return (flag & FLAG_WE_MEDIA_AD) > 0 ;
    }
}
