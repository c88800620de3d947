/*
 * Holds a contribution and its audio track, filled from the protocol message by
 * copyWithProtoBufContribution. It also picks a playable file and a cover image. getSourceUrl
 * chooses the track's high-band or low-band file by the current network type, and getImageUrl
 * falls back from the contribution's own image to the jockey's portrait. The file getters return
 * an empty string rather than null when no band or file is set.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.google.common.base.Strings;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class Contribution {
    public static int IS_RECORD_SOURCE = 1;
    public static final int UPDATE_TYPE_HAS_CONTRIBUTION_HAS_MATERIAL = 1;
    public static final int UPDATE_TYPE_HAS_CONTRIBUTION_NO_MATERIAL = 2;
    public static final int UPDATE_TYPE_NO_CONTRIBUTION_HAS_MATERIAL = 3;
    public int contributeTime;
    public long contributionId;
    public int createTime;
    public long downloadId;
    public int duration;
    public String imageUrl;
    public SimpleUser jockey;
    public String message;
    public String name;
    public long owner;
    public int status;
    public long storeTime;
    /**
     * Starts non-null so the getters work before any copy; the copy replaces it only when the
     * message has a track.
     */
    public Track track = new Track();

    public void copyWithProtoBufContribution(LZModelsPtlbuf.contribution protoContribution) {
        MethodTracer.i(98869);
        if (protoContribution.hasId()) {
            this.contributionId = protoContribution.getId();
        }
        if (protoContribution.hasName()) {
            this.name = protoContribution.getName();
        }
        if (protoContribution.hasDuration()) {
            this.duration = protoContribution.getDuration();
        }
        if (protoContribution.hasCreateTime()) {
            this.createTime = protoContribution.getCreateTime();
        }
        if (protoContribution.hasTrack()) {
            this.track = new Track(protoContribution.getTrack());
        }
        if (protoContribution.hasJockey()) {
            this.jockey = new SimpleUser(protoContribution.getJockey());
        }
        if (protoContribution.hasContributeTime()) {
            this.contributeTime = protoContribution.getContributeTime();
        }
        if (protoContribution.hasJockeyWords()) {
            this.message = protoContribution.getJockeyWords();
        }
        // owner comes from the logged-in user at copy time, not from the message; when nobody is
        // logged in it keeps its prior value.
        if (LoginUserInfoUtil.INSTANCE.isLoggedIn()) {
            this.owner = LoginUserInfoUtil.INSTANCE.getUserId();
        }
        // Set to 2 on every copy, whatever the message holds.
        this.status = 2;
        MethodTracer.o(98869);
    }

    public String getHighBandFile() {
        MethodTracer.i(98870);
        Track track = this.track;
        if (track == null || track.highBand == null) {
            MethodTracer.o(98870);
            return "";
        }
        // nullToEmpty keeps the result non-null even when the band exists but has no file.
        String f = Strings.nullToEmpty(this.track.highBand.file);
        MethodTracer.o(98870);
        return f;
    }

    /**
     * When imageUrl is empty, z picks the jockey's original portrait if true and the thumbnail if
     * false. If the chosen portrait file is missing or empty, imageUrl is returned as it was,
     * which may be null or "".
     */
    public String getImageUrl(boolean z) {
        MethodTracer.i(98873);
        String str = this.imageUrl;
        if (str == null || str.isEmpty()) {
            if (z) {
                SimpleUser simpleUser = this.jockey;
                if (!(simpleUser == null || simpleUser.portrait == null || this.jockey.portrait.original == null || StringUtils.isNullOrEmpty(this.jockey.portrait.original.file))) {
                    str = this.jockey.portrait.original.file;
                }
            } else {
                SimpleUser simpleUser2 = this.jockey;
                if (!(simpleUser2 == null || simpleUser2.portrait == null || this.jockey.portrait.thumb == null || StringUtils.isNullOrEmpty(this.jockey.portrait.thumb.file))) {
                    str = this.jockey.portrait.thumb.file;
                }
            }
        }
        MethodTracer.o(98873);
        return str;
    }

    public String getLowBandFile() {
        MethodTracer.i(98871);
        Track track = this.track;
        if (track == null || track.lowBand == null) {
            MethodTracer.o(98871);
            return "";
        }
        String f = Strings.nullToEmpty(this.track.lowBand.file);
        MethodTracer.o(98871);
        return f;
    }

    public String getSourceUrl() {
        MethodTracer.i(98872);
        // Example: on a type-3 network the high-band file is returned. On any slower type the
        // low-band one is returned, even if it is empty while a high-band file exists.
        if (isFastNetwork()) {
            String highBandFile = getHighBandFile();
            MethodTracer.o(98872);
            return highBandFile;
        }
        String lowBandFile = getLowBandFile();
        MethodTracer.o(98872);
        return lowBandFile;
    }

    /** WiFi, 4G or 5G (ConnectivityUtils' codes -101, 3, 4) counts as fast. */
    private static boolean isFastNetwork() {
        // The type is read on each call, so the choice follows the network at the moment the URL
        // is requested.
        int type = ConnectivityUtils.getNetworkType2();
        return type == -101 || type == 3 || type == 4;
    }
}
