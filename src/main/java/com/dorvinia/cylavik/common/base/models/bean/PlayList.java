/*
 * Models a playlist and implements the multitype Item interface, so it can be shown in such a
 * list. It is filled from a protobuf playlist message, from JSON through Gson, or from a few
 * display fields. The message constructor copies each field only when the message reports it
 * present, so absent fields keep the initial values declared here (empty strings, zero or null).
 * toJson and fromJson write the whole object through Gson and read it back, while equals and
 * hashCode compare only a fixed subset of the fields.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Item;

public class PlayList implements Item {
    public static final int PSERMISSION_PRIVATE = 1;
    public static final int PSERMISSION_PUBLIC = 0;
    public LabelClass category;
    public SimpleUser owner;

    public long id;
    public String name = "";
    public String intro = "";
    public String cover = "";
    public int size;
    public int timeStamp;
    public String shareUrl = "";
    public int permission;//0公开，1私密
    public int favorCount;
    public int shareCount;
    public long playCount;
    public int commentCount;
    public String waveband;
    /**
     * icons is final and only ever appended to here; tags can be replaced, which is why equals and
     * hashCode test it for null.
     */
    public final List<String> icons = new LinkedList<String>();
    public List<String> tags = new LinkedList<>();
    public String reportJson;
    public String operateTag;

    /**
     * Any parse failure, including malformed JSON, is logged and turned into a null return, so
     * callers must check for null. Because the class has a no-argument constructor, keys missing
     * from the JSON keep the initial values declared on the fields.
     */
    public static PlayList fromJson(String json) {
        MethodTracer.i(54844);
        try {
            PlayList playList = new Gson().fromJson(json, PlayList.class);
            MethodTracer.o(54844);
            return playList;
        } catch (Exception e) {
            Logz.e(e.getStackTrace());
            MethodTracer.o(54844);
            return null;
        }
    }

    public String toJson() {
        MethodTracer.i(54843);
        String json = new Gson().toJson(this);
        MethodTracer.o(54843);
        return json;
    }

    public PlayList() {
    }

    /**
     * The repeated fields are appended rather than assigned: icons and tags get the message's
     * lists only when these have entries. owner and category are built only when present and stay
     * null otherwise.
     */
    public PlayList(LZModelsPtlbuf.playlist playlist) {
        if (playlist.hasId()) {
            this.id = playlist.getId();
        }
        if (playlist.hasName()) {
            this.name = playlist.getName();
        }
        if (playlist.hasIntro()) {
            this.intro = playlist.getIntro();
        }
        if (playlist.hasCover()) {
            this.cover = playlist.getCover();
        }
        if (playlist.getIconsCount() != 0) {
            this.icons.addAll(playlist.getIconsList());
        }
        if (playlist.hasSize()) {
            this.size = playlist.getSize();
        }
        if (playlist.hasTimeStamp()) {
            this.timeStamp = playlist.getTimeStamp();
        }
        if (playlist.hasOwner()) {
            this.owner = new SimpleUser(playlist.getOwner());
        }
        if (playlist.hasShareUrl()) {
            this.shareUrl = playlist.getShareUrl();
        }
        if (playlist.hasPermission()) {
            this.permission = playlist.getPermission();
        }
        if (playlist.hasFavorCount()) {
            this.favorCount = playlist.getFavorCount();
        }
        if (playlist.hasShareCount()) {
            this.shareCount = playlist.getShareCount();
        }
        if (playlist.hasCommentCount()) {
            this.commentCount = playlist.getCommentCount();
        }
        if (playlist.getTagsCount() > 0) {
            this.tags.addAll(playlist.getTagsList());
        }
        if (playlist.hasWaveband()) {
            this.waveband = playlist.getWaveband();
        }
        if (playlist.hasPlayCount()) {
            this.playCount = playlist.getPlayCount();
        }
        if (playlist.hasReportJson()) {
            this.reportJson = playlist.getReportJson();
        }
        if (playlist.hasOperateTag()) {
            this.operateTag = playlist.getOperateTag();
        }
        if (playlist.hasCategory()) {
            this.category = new LabelClass(playlist.getCategory());
        }
    }

    /**
     * Leaves id at 0, owner null and icons and tags empty, so two instances built from equal
     * arguments are equal under equals.
     */
    public PlayList(String name, String intro, String cover, int favorCount, int shareCount) {
        this.name = name;
        this.intro = intro;
        this.cover = cover;
        this.favorCount = favorCount;
        this.shareCount = shareCount;
    }

    /**
     * Compares the primitive counters first, then name, intro, cover, operateTag, icons, owner,
     * shareUrl and tags, where null equals only null. waveband, playCount, reportJson and category
     * are not compared, so two playlists that differ only in play count are equal.
     */
    public boolean equals(Object o) {
        MethodTracer.i(54845);
        if (this == o) {
            MethodTracer.o(54845);
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            MethodTracer.o(54845);
            return false;
        } else {
            PlayList playList = (PlayList) o;
            if (this.id != playList.id) {
                MethodTracer.o(54845);
                return false;
            } else if (this.size != playList.size) {
                MethodTracer.o(54845);
                return false;
            } else if (this.timeStamp != playList.timeStamp) {
                MethodTracer.o(54845);
                return false;
            } else if (this.permission != playList.permission) {
                MethodTracer.o(54845);
                return false;
            } else if (this.favorCount != playList.favorCount) {
                MethodTracer.o(54845);
                return false;
            } else if (this.shareCount != playList.shareCount) {
                MethodTracer.o(54845);
                return false;
            } else if (this.commentCount != playList.commentCount) {
                MethodTracer.o(54845);
                return false;
            } else if (this.name != null ? this.name.equals(playList.name) : playList.name == null) {
                if (this.intro != null ? this.intro.equals(playList.intro) : playList.intro == null) {
                    if (this.cover != null ? this.cover.equals(playList.cover) : playList.cover == null) {
                        if (this.operateTag != null ? this.operateTag.equals(playList.operateTag) : playList.operateTag == null) {
                            if (this.icons != null ? this.icons.equals(playList.icons) : playList.icons == null) {
                                if (this.owner != null ? this.owner.equals(playList.owner) : playList.owner == null) {
                                    if (this.shareUrl != null ? this.shareUrl.equals(playList.shareUrl) : playList.shareUrl == null) {
                                        if (this.tags != null) {
                                            boolean equals = this.tags.equals(playList.tags);
                                            MethodTracer.o(54845);
                                            return equals;
                                        }
                                        if (playList.tags != null) {
                                            MethodTracer.o(54845);
                                            return false;
                                        }
                                        MethodTracer.o(54845);
                                        return true;
                                    }
                                    MethodTracer.o(54845);
                                    return false;
                                }
                                MethodTracer.o(54845);
                                return false;
                            }
                            MethodTracer.o(54845);
                            return false;
                        }
                        MethodTracer.o(54845);
                        return false;
                    }
                    MethodTracer.o(54845);
                    return false;
                }
                MethodTracer.o(54845);
                return false;
            } else {
                MethodTracer.o(54845);
                return false;
            }
        }
    }

    /**
     * Uses the usual 31-multiplier scheme over the fields that equals compares, except
     * commentCount, which is left out; leaving a field out cannot give equal objects different
     * hashes, so equal playlists still hash the same.
     */
    public int hashCode() {
        int i = 0;
        MethodTracer.i(54846);
        // The long id is folded to an int by XOR of its two halves: id 5 gives 5, and id 2^32
        // gives 1.
        int hashCode = (((((((((((((int) (this.id ^ (this.id >>> 32))
                * 31 + (this.name != null ? this.name.hashCode() : 0))
                * 31 + (this.intro != null ? this.intro.hashCode() : 0))
                * 31 + (this.cover != null ? this.cover.hashCode() : 0))
                * 31 + (this.operateTag != null ? this.operateTag.hashCode() : 0))
                * 31 + (this.icons != null ? this.icons.hashCode() : 0))
                * 31 + this.size)
                * 31 + this.timeStamp)
                * 31 + (this.owner != null ? this.owner.hashCode() : 0))
                * 31 + (this.shareUrl != null ? this.shareUrl.hashCode() : 0))
                * 31 + this.permission)
                * 31 + this.favorCount)
                * 31 + this.shareCount)
                * 31;
        // tags is added last, after the final multiply by 31, and counts as 0 when null, which
        // matches equals treating two null tag lists as equal.
        if (this.tags != null) {
            i = this.tags.hashCode();
        }
        hashCode = i + hashCode;
        MethodTracer.o(54846);
        return hashCode;
    }
}
