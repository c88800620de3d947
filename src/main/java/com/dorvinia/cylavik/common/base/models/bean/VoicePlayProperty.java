/*
 * Holds a voice's track, play access and audition data, built from explicit values or from a
 * protobuf message. The getters walk track to one of three band entries and return its file name,
 * or an empty string at any null link. getSourceUrl picks the high or low band according to
 * whether Wi-Fi is connected, and the isHas methods test those files for emptiness.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.Serializable;

/**
 * @描述：节目播放属性
 */
public class VoicePlayProperty implements Serializable
{
    /**
     * Defaults to an empty Track, so a no-arg object or one from a message without a track has a
     * non-null track; the explicit-value constructor may still set it to null, hence the checks.
     */
    public Track track = new Track();//高低码率音频文件
    public VoicePlayAccessProperty playAccessProperty;//节目播放权限
    public VoiceAuditionProperty auditionProperty;//节目试听属性

    public VoicePlayProperty(Track track, VoicePlayAccessProperty playAccessProperty, VoiceAuditionProperty auditionProperty)
    {
        this.track = track;
        this.playAccessProperty = playAccessProperty;
        this.auditionProperty = auditionProperty;
    }

    /**
     * An absent track keeps the default Track, while absent access and audition data stay null.
     */
    public VoicePlayProperty(LZModelsPtlbuf.voicePlayProperty playProperty)
    {
        if (playProperty.hasTrack())
        {
            this.track = new Track(playProperty.getTrack());
        }
        if (playProperty.hasPlayAccessProperty())
        {
            this.playAccessProperty = new VoicePlayAccessProperty(playProperty.getPlayAccessProperty());
        }

        if (playProperty.hasAuditionProperty()){
            this.auditionProperty = new VoiceAuditionProperty(playProperty.getAuditionProperty());
        }
    }

    public VoicePlayProperty()
    {
    }

    /**
     * Turns a null file into "", so callers only need an emptiness test; the high and low band
     * getters below do the same.
     */
    public String getSuperBandFile(){
        MethodTracer.i(54961);
        if (track != null) {
            if (track.superBand != null) {
                String file = TextUtils.emptyIfNull(track.superBand.file);
                MethodTracer.o(54961);
                return file;
            }
        }
        MethodTracer.o(54961);
        return "";
    }


    public String getHighBandFile()
    {
        MethodTracer.i(54959);
        if (track != null) {
            if (track.highBand != null) {
                String file = TextUtils.emptyIfNull(track.highBand.file);
                MethodTracer.o(54959);
                return file;
            }
        }
        MethodTracer.o(54959);
        return "";
    }

    public String getLowBandFile()
    {
        MethodTracer.i(54960);
        if (track != null) {
            if (track.lowBand != null) {
                String file = TextUtils.emptyIfNull(track.lowBand.file);
                MethodTracer.o(54960);
                return file;
            }
        }
        MethodTracer.o(54960);
        return "";
    }

    /**
     * Picks the high band on Wi-Fi and the low band otherwise, with no fallback: it returns ""
     * when the chosen band is missing even if the other exists, and it never picks the super band.
     */
    public String getSourceUrl() {
        MethodTracer.i(54962);
        String url="";
        // Checks connectivity through the application context on each call, so the result can
        // change between calls.
        if (ConnectivityUtils.isWifiConnected(ApplicationContext.getAppContext())) {
            url=getHighBandFile();
        } else {
            url=getLowBandFile();
        }
        MethodTracer.o(54962);
        return url;
    }

    /**
     * A missing super band or an empty file name gives false.
     */
    public boolean isHasSuperBand()
    {
        MethodTracer.i(54963);
        if (TextUtils.isEmptyOrNull(getSuperBandFile()))
        {
            MethodTracer.o(54963);
            return false;
        }
        else
        {
            MethodTracer.o(54963);
            return true;
        }
    }

    /**
     * Returns false at a null track, a null highBand or an empty file name; isHasLowBand below
     * does the same for lowBand.
     */
    public boolean isHasHighBand()
    {
        MethodTracer.i(54964);
        if (track != null)
        {
            if (track.highBand != null)
            {
                if (TextUtils.isEmptyOrNull(track.highBand.file))
                {
                    MethodTracer.o(54964);
                    return false;
                }
                else
                {
                    MethodTracer.o(54964);
                    return true;
                }
            }
        }
        MethodTracer.o(54964);
        return false;
    }

    public boolean isHasLowBand()
    {
        MethodTracer.i(54965);
        if (track != null)
        {
            if (track.lowBand != null)
            {
                if (TextUtils.isEmptyOrNull(track.lowBand.file))
                {
                    MethodTracer.o(54965);
                    return false;
                }
                else
                {
                    MethodTracer.o(54965);
                    return true;
                }
            }
        }
        MethodTracer.o(54965);
        return false;
    }
}
