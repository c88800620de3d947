// Stand-in for the SUD game SDK's speech recognition request (its class is not in the tree): what the tree's
// DoubaoAsrClient reads to open a recognition session.
package asr;

import audio.AudioSource;

public class AsrParams {
    public long startTimestamp;
    public String accessToken;
    public String uid;
    public AudioSource audioSource;
    public String url;
    public String appKey;
    public String accessKey;
    public String resourceId;
    public String language;
    public String modelName;
}
