/*
 * Holds one audio program's data and builds it from a protobuf message, from a JSON object or from
 * explicit values. Play, extra and detail data live in nested property objects. The band accessors
 * walk playProperty.track, and the permission checks forward to playProperty.playAccessProperty;
 * both return false or an empty string at any null link in that chain. getImageUrl falls back to
 * the jockey's portrait from UserStorage when no image URL is set. Static helpers turn an id into
 * a string key with a fixed prefix.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class Voice implements Serializable
{
    public long voiceId;
    public String name;
    public int state;
    public int duration;
    public int createTime;
    public long jockeyId;
    public String imageUrl;
    /**
     * Starts as an empty list, so both filling constructors append to it rather than replace it.
     */
    public List<ProgramTag> tags = new LinkedList<ProgramTag>();
    /**
     * The three property holders default to fresh objects, so a no-arg Voice has non-null holders;
     * the explicit-value constructor can still store null, which is why the accessors null-check
     * them.
     */
    public VoicePlayProperty playProperty = new VoicePlayProperty();
    public VoiceExProperty exProperty = new VoiceExProperty();
    public VoiceDetailProperty detailProperty = new VoiceDetailProperty();

    /**
     * Copies tags into this object's own list and leaves it empty when tags is null; the three
     * property objects are stored as given and may be null. state is not set here and stays 0.
     */
    public Voice(long voiceId, String name, int duration, int createTime,
                 long jockeyId, String imageUrl, List<ProgramTag> tags, VoicePlayProperty playProperty,
                 VoiceExProperty exProperty, VoiceDetailProperty detailProperty)
    {
        this.voiceId = voiceId;
        this.name = name;
        this.duration = duration;
        this.createTime = createTime;
        this.jockeyId = jockeyId;
        this.imageUrl = imageUrl;
        if (tags != null)
            this.tags.addAll(tags);
        this.playProperty = playProperty;
        this.exProperty = exProperty;
        this.detailProperty = detailProperty;
    }

    /**
     * Copies only the fields the message reports as present; absent ones keep Java defaults or the
     * default property objects. Each proto tag becomes a ProgramTag appended to tags, and each
     * nested property message is converted by that class's own protobuf constructor.
     */
    public Voice(LZModelsPtlbuf.voice voice)
    {
        if (voice.hasVoiceId())
        {
            this.voiceId = voice.getVoiceId();
        }
        if (voice.hasName())
        {
            this.name = voice.getName();
        }
        if (voice.hasState())
        {
            this.state = voice.getState();
        }
        if (voice.hasDuration())
        {
            this.duration = voice.getDuration();
        }
        if (voice.hasCreateTime())
        {
            this.createTime = voice.getCreateTime();
        }
        if (voice.hasJockeyId())
        {
            this.jockeyId = voice.getJockeyId();
        }
        if (voice.hasImageUrl())
        {
            this.imageUrl = voice.getImageUrl();
        }
        if (voice.getTagsCount() > 0)
        {
            for(LZModelsPtlbuf.programTag  protoTag: voice.getTagsList())
            {
                ProgramTag tag = new ProgramTag();
                tag.copyWithProtoBuf(protoTag);
                tags.add(tag);
            }
        }
        if (voice.hasPlayProperty())
        {
            this.playProperty = new VoicePlayProperty(voice.getPlayProperty());
        }
        if (voice.hasExProperty())
        {
            this.exProperty = new VoiceExProperty(voice.getExProperty());
        }
        if (voice.hasDetailProperty())
        {
            this.detailProperty = new VoiceDetailProperty(voice.getDetailProperty());
        }
    }

    /**
     * Leaves scalars at their defaults and the property holders at their fresh defaults; parseJson
     * starts from this state.
     */
    public Voice()
    {
    }

    /**
     * Embeds the id after a fixed prefix, e.g. 42 gives "updateVoicePropertyKey=42"; the other
     * four key helpers follow the same pattern with their own prefixes.
     */
    public static String propertyNotificationKey(long voiceId){
        MethodTracer.i(54945);
        String key=String.format("updateVoicePropertyKey=%d", voiceId);
        MethodTracer.o(54945);
        return key;
    }

    public static String laudNotificationKey(long voiceId){
        MethodTracer.i(54944);
        String key=String.format("updateVoiceLaudKey=%d", voiceId);
        MethodTracer.o(54944);
        return key;
    }

    public static String notificationKey(long voiceId){
        MethodTracer.i(54943);
        String key=String.format("updateVoiceKey=%d", voiceId);
        MethodTracer.o(54943);
        return key;
    }

    /**
     * Takes a program id and puts it after the voiceReadKey= prefix, e.g. 7 gives
     * "voiceReadKey=7".
     */
    public static String programReadNotificationKey(long programId)
    {
        MethodTracer.i(54946);
        String key = String.format("voiceReadKey=%d", programId);
        MethodTracer.o(54946);
        return key;
    }
    public static String programDownloadNotificationKey(long programId)
    {
        MethodTracer.i(54947);
        String key = String.format("voiceDownloadKey=%d", programId);
        MethodTracer.o(54947);
        return key;
    }

    /**
     * Returns null only for null input; otherwise it always returns a Voice, even when every key
     * is missing or malformed. Each key is read in its own try block, so a bad value is logged and
     * only that field keeps its default.
     */
    public static Voice parseJson(JSONObject jsonProgramObj)
    {
        MethodTracer.i(54948);
        // Every return path pairs MethodTracer.i with MethodTracer.o using the same argument, here
        // and in the other traced methods.
        if (null == jsonProgramObj) {
            MethodTracer.o(54948);
            return null;
        }
        Voice pVoice = new Voice();
        PPLogUtil.logFormatted("parseJson json=%s", jsonProgramObj.toString());
        try
        {
            if(jsonProgramObj.has("createTime"))
            {
                // Divides the stored number by 1000 before narrowing to int, e.g. 1500000000000
                // becomes 1500000000.
                pVoice.createTime = (int)(jsonProgramObj.getLong("createTime")/1000);;
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("duration"))
            {
                pVoice.duration = jsonProgramObj.getInt("duration");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("id"))
            {
                pVoice.voiceId = jsonProgramObj.getLong("id");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("imageUrl"))
            {
                pVoice.imageUrl = jsonProgramObj.optString("imageUrl", "");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            // Runs after the imageUrl step, so a parsed photo with a non-null original entry
            // overwrites that value; otherwise the earlier imageUrl stays.
            if (jsonProgramObj.has("image"))
            {
                Photo photo = Photo.parseJson(jsonProgramObj.getJSONObject("image"));
                if (photo!=null&&photo.original!=null)
                {
                    pVoice.imageUrl = photo.original.file;
                }
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("name"))
            {
                pVoice.name= jsonProgramObj.getString("name");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("state"))
            {
               pVoice.state= jsonProgramObj.getInt("state");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("replayCount"))
            {
                // Replaces the default exProperty with a fresh one, so only replayCount is set and
                // every other counter is 0.
                pVoice.exProperty = new VoiceExProperty();
                pVoice.exProperty.replayCount= jsonProgramObj.getInt("replayCount");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("shareUrl"))
            {
                // Creates a new detailProperty; this step must stay before the text step, which
                // reuses the object, or a text read first would be wiped here.
                pVoice.detailProperty = new VoiceDetailProperty();
                pVoice.detailProperty.shareUrl= jsonProgramObj.getString("shareUrl");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("text"))
            {
                // Reuses whatever detailProperty exists, so a shareUrl set above is kept alongside
                // text.
                if (pVoice.detailProperty==null) {
                    pVoice.detailProperty = new VoiceDetailProperty();
                }
                pVoice.detailProperty.text= jsonProgramObj.getString("text");
            }
        }catch(Exception e){
            Logz.e(e);
        }

        try
        {
            if(jsonProgramObj.has("track"))
            {
                // A fresh play property leaves playAccessProperty null, so every permission check
                // returns false for a voice built from JSON.
                pVoice.playProperty = new VoicePlayProperty();
                pVoice.playProperty.track = Track.parseJson(jsonProgramObj.getJSONObject("track"), null);
            }
        }catch(Exception e){
            Logz.e(e);
        }

        MethodTracer.o(54948);
        return pVoice;
    }

    /**
     * True only when the super band file is non-empty, since getSuperBandFile returns "" for any
     * missing link or null file.
     */
    public boolean isHasSuperBand()
    {
        MethodTracer.i(54950);
        boolean hasSuperBand = !TextUtils.isEmptyOrNull(getSuperBandFile());
        MethodTracer.o(54950);
        return hasSuperBand;
    }

    /**
     * Walks playProperty, track and highBand, returning false at the first null link or at an
     * empty file name.
     */
    public boolean isHasHighBand()
    {
        MethodTracer.i(54951);
        if (playProperty != null) {
            if (playProperty.track != null) {
                if (playProperty.track.highBand != null) {
                    boolean isHasHighBand = !TextUtils.isEmptyOrNull(playProperty.track.highBand.file);
                    MethodTracer.o(54951);
                    return isHasHighBand;
                }
            }
        }
        MethodTracer.o(54951);
        return false;
    }

    /**
     * Same walk as isHasHighBand, but over lowBand.
     */
    public boolean isHasLowBand()
    {
        MethodTracer.i(54952);
        if (playProperty != null) {
            if (playProperty.track != null) {
                if (playProperty.track.lowBand != null) {
                    boolean isHasLowBand = !TextUtils.isEmptyOrNull(playProperty.track.lowBand.file);
                    MethodTracer.o(54952);
                    return isHasLowBand;
                }
            }
        }
        MethodTracer.o(54952);
        return false;
    }

    /**
     * Returns "" rather than null both for a missing link and for a null file, so callers only
     * need to test for emptiness.
     */
    public String getSuperBandFile() {
        MethodTracer.i(54949);

        if (playProperty != null) {
            if (playProperty.track != null) {
                if (playProperty.track.superBand != null) {
                    String superBandFile = TextUtils.emptyIfNull(playProperty.track.superBand.file);
                    MethodTracer.o(54949);
                    return superBandFile;
                }
            }
        }
        MethodTracer.o(54949);
        return "";
    }

    /**
     * Uses imageUrl when it is non-empty. Otherwise it looks up the jockey in UserStorage and
     * takes the portrait's original file when bOriginal is true, or the thumb file when false. If
     * the user or that portrait file is missing, the null or empty imageUrl is returned.
     */
    public String getImageUrl(boolean bOriginal)
    {
        MethodTracer.i(54953);
        String image = imageUrl;
        if(image == null || image.isEmpty())
        {
            User user=UserStorage.getInstance().getUser(jockeyId);
            if(bOriginal)
            {
                if (user != null
                        && user.portrait != null
                        && user.portrait.original != null
                        && !TextUtils.isNullOrEmpty(user.portrait.original.file)) {
                    image = user.portrait.original.file;
                }
            } else {
                if (user != null
                        && user.portrait != null
                        && user.portrait.thumb != null
                        && !TextUtils.isNullOrEmpty(user.portrait.thumb.file)) {
                    image = user.portrait.thumb.file;
                }
            }
        }
        MethodTracer.o(54953);
        return image;
    }

    /**
     * Reads the download bit of the unauthorized permissions and returns false when no play access
     * data exists; the three methods below follow the same pattern for the other bits.
     */
    public boolean isUnauthorizedAllowDownload()
    {
        MethodTracer.i(54954);
        if(playProperty!=null&&playProperty.playAccessProperty!=null)
        {
            boolean allow = playProperty.playAccessProperty.isUnauthorizedAllowDownload();
            MethodTracer.o(54954);
            return allow;
        }
        MethodTracer.o(54954);
        return false;
    }

    public boolean isUnauthorizedAllowPlay()
    {
        MethodTracer.i(54955);
        if(playProperty!=null&&playProperty.playAccessProperty!=null)
        {
            boolean allow = playProperty.playAccessProperty.isUnauthorizedAllowPlay();
            MethodTracer.o(54955);
            return allow;
        }
        MethodTracer.o(54955);
        return false;
    }

    public boolean isAuthorizedAllowDownload()
    {
        MethodTracer.i(54956);
        if(playProperty!=null&&playProperty.playAccessProperty!=null)
        {
            boolean allow = playProperty.playAccessProperty.isAuthorizedAllowDownload();
            MethodTracer.o(54956);
            return allow;
        }
        MethodTracer.o(54956);
        return false;
    }

    public boolean isAuthorizedAllowPlay()
    {
        MethodTracer.i(54957);
        if(playProperty!=null&&playProperty.playAccessProperty!=null)
        {
            boolean allow = playProperty.playAccessProperty.isAuthorizedAllowPlay();
            MethodTracer.o(54957);
            return allow;
        }
        MethodTracer.o(54957);
        return false;
    }

    @Override
    public String toString()
    {
        MethodTracer.i(54958);
        // Tags and the nested property objects are rendered through their own toString.
        String result = "Voice{" +
                "voiceId=" + voiceId +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", duration=" + duration +
                ", createTime=" + createTime +
                ", jockeyId=" + jockeyId +
                ", imageUrl='" + imageUrl + '\'' +
                ", tags=" + tags +
                ", playProperty=" + playProperty +
                ", exProperty=" + exProperty +
                ", detailProperty=" + detailProperty +
                '}';
        MethodTracer.o(54958);
        return result;
    }
}
