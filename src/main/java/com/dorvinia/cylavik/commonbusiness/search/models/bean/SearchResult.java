/*
 * Splits a combined search message into up to four typed results, voice, user, live and playlist,
 * each built by its own class only when the message has that part.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SearchResult {

    public SearchVoiceResult voiceResult;
    public SearchUserResult userResult;
    public SearchLiveResult liveResult;
    public SearchPlayListResult playListResult;

    /**
     * The message must be non-null; any part it lacks leaves the matching field null, so readers
     * check each field before use.
     */
    public SearchResult(LZModelsPtlbuf.complexSearchResult complexSearchResult) {
        if (complexSearchResult.hasVoiceResult()) {
            this.voiceResult = new SearchVoiceResult(complexSearchResult.getVoiceResult());
        }
        if (complexSearchResult.hasUserResult()) {
            this.userResult = new SearchUserResult(complexSearchResult.getUserResult());
        }
        if (complexSearchResult.hasLiveResult()) {
            this.liveResult = new SearchLiveResult(complexSearchResult.getLiveResult());
        }
        if (complexSearchResult.hasPlaylistResult()) {
            this.playListResult = new SearchPlayListResult(complexSearchResult.getPlaylistResult());
        }
    }
}
