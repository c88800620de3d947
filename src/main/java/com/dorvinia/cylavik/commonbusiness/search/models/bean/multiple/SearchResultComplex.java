/*
 * Models one entry of a combined search list, where an int type selects which one of many optional
 * payload objects the entry carries. The message constructor converts every payload present in the
 * message, whatever the type, while the chain of setters lets local code build entries by hand.
 * isAvailable then checks that the payload matching the type is non-null. addEmptyModel turns an
 * entry into the placeholder type 0 with a LocalNoLineTagBean marker.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 首页 综合搜索接口　Model
 */
public class SearchResultComplex {

    /**
     * Holds one of the TYPE_ constants below; it defaults to 0, the same value as
     * TYPE_EMPTY_FOR_RECOMMEND, when the message omits it.
     */
    public int type;
    public SearchResultText searchResultText;
    public ComplexSearchHeader complexSearchHeader;
    public SearchResultAdvertiseUser searchResultAdvertiseUser;  //推广用户
    public SearchResultAdvertisePlaylist searchResultAdvertisePlaylist;  //推广播单
    public SearchResultForceLive searchResultForceLive;  //强匹配主播
    public SearchResultForcePlaylist searchResultForcePlaylist;  //强匹配播单
    public SearchResultForceUser searchResultForceUser; // 强匹配用户
    public SearchResultLive searchResultLive;       //主播
    public SearchResultUser searchResultUser;     //用户
    public SearchResultVoice searchResultVoice;    //节目
    public SearchResultPlaylist searchResultPlaylist;    //播单
    public SearchHitResultUser searchHitResultUser;  //Boss用户 专属结果
    public SearchHitResultPlaylist searchHitResultPlaylist;  //Boss播单 专属结果
    public SearchResultFunction searchResultFunction; //搜索功能
    public SearchHitResultLive searchHitResultLive;  //命中主播结果

    /**
     * Set only by addEmptyModel or its setter, never by the message constructor.
     */
    public LocalNoLineTagBean localNoLineTagBean;
    /**
     * Also never filled by the message constructor, so a message entry of type 14 only becomes
     * available once setSearchResultKeywords supplies it.
     */
    public SearchResultKeywords searchResultKeywords;


    /**
     * Has no members, so an instance carries no data beyond its class.
     */
    public static class LocalNoLineTagBean {
    }

    /**
     * 兜底数据
     */
    public SearchResultComplex addEmptyModel() {
        // Sets type 0 and attaches a new marker; other payload fields keep their values, and
        // isAvailable still returns false because type 0 is not among the types it checks.
        type = SearchResultComplex.TYPE_EMPTY_FOR_RECOMMEND;
        localNoLineTagBean = new SearchResultComplex.LocalNoLineTagBean();
        // Returning this lets the call be chained right after construction, as with the setters
        // below.
        return this;
    }

    /**
     * Unlike addEmptyModel, this leaves type unchanged.
     */
    public SearchResultComplex setLocalNoLineTagBean(SearchResultComplex.LocalNoLineTagBean localNoLineTagBean) {
        this.localNoLineTagBean = localNoLineTagBean;
        return this;
    }

    /**
     * Each code from 1 to 16 pairs with exactly one payload field in isAvailable; 0 pairs with
     * none.
     */
    public static final int TYPE_EMPTY_FOR_RECOMMEND = 0;  //兜底数据
    public static final int TYPE_TEXT = 1;  //文本头
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_ADVERTISE_USER = 3; //推广用户结果
    public static final int TYPE_ADVERTISE_PLAYLIST = 4; //推广播单结果
    public static final int TYPE_FORCE_LIVE = 5; //强匹配主播结果
    public static final int TYPE_FORCE_PLAYLIST = 6;  //强匹配播单结果
    public static final int TYPE_FORCE_USER = 7; //强匹配主用户结果
    public static final int TYPE_LIVE = 8;  //主播结果
    public static final int TYPE_USER = 9; //用户结果
    public static final int TYPE_VOICE = 10; //节目结果
    public static final int TYPE_PLAYLIST = 11; //播单结果
    public static final int TYPE_HIT_RESULT_USER = 12; //BOSS用户 结果
    public static final int TYPE_HIT_RESULT_PLAYLIST = 13; //BOSS播单 结果
    public static final int TYPE_SEARCH_RESULT_KEYWORDS = 14;  //热搜词条
    public static final int TYPE_SEARCH_RESULT_FUNCTION = 15;  //搜索功能
    public static final int TYPE_SEARCH_HIT_RESULT_LIVE = 16; //命中主播


    /**
     * A null message leaves type 0 and every payload null. Otherwise each present part is
     * converted, so one message may fill several payloads at once, and the type alone decides
     * which one isAvailable looks at.
     */
    public SearchResultComplex(LZModelsPtlbuf.searchResultComplex complexSearchResult) {
        if (complexSearchResult != null) {
            // An absent type keeps the default 0, which isAvailable rejects even if payloads were
            // parsed.
            if (complexSearchResult.hasType()) {
                this.type = complexSearchResult.getType();
            }

            // Each block below stands alone: a missing part leaves its field null and does not
            // stop later parts from being read.
            if (complexSearchResult.hasSearchResultText()) {
                this.searchResultText = new SearchResultText(complexSearchResult.getSearchResultText());
            }

            if (complexSearchResult.hasComplexSearchHeader()) {
                this.complexSearchHeader = new ComplexSearchHeader(complexSearchResult.getComplexSearchHeader());
            }

            if (complexSearchResult.hasSearchResultAdvertiseUser()) {
                this.searchResultAdvertiseUser = new SearchResultAdvertiseUser(complexSearchResult.getSearchResultAdvertiseUser());
            }

            if (complexSearchResult.hasSearchResultAdvertisePlaylist()) {
                this.searchResultAdvertisePlaylist = new SearchResultAdvertisePlaylist(complexSearchResult.getSearchResultAdvertisePlaylist());
            }

            if (complexSearchResult.hasSearchResultForceLive()) {
                this.searchResultForceLive = new SearchResultForceLive(complexSearchResult.getSearchResultForceLive());
            }

            if (complexSearchResult.hasSearchResultForcePlaylist()) {
                this.searchResultForcePlaylist = new SearchResultForcePlaylist(complexSearchResult.getSearchResultForcePlaylist());
            }

            if (complexSearchResult.hasSearchResultForceUser()) {
                this.searchResultForceUser = new SearchResultForceUser(complexSearchResult.getSearchResultForceUser());
            }
            if (complexSearchResult.hasSearchResultLive()) {
                this.searchResultLive = new SearchResultLive(complexSearchResult.getSearchResultLive());
            }

            if (complexSearchResult.hasSearchResultUser()) {
                this.searchResultUser = new SearchResultUser(complexSearchResult.getSearchResultUser());
            }

            if (complexSearchResult.hasSearchResultVoice()) {
                this.searchResultVoice = new SearchResultVoice(complexSearchResult.getSearchResultVoice());
            }

            if (complexSearchResult.hasSearchResultPlaylist()) {
                this.searchResultPlaylist = new SearchResultPlaylist(complexSearchResult.getSearchResultPlaylist());
            }

            if (complexSearchResult.hasSearchHitResultUser()) {
                this.searchHitResultUser = new SearchHitResultUser(complexSearchResult.getSearchHitResultUser());
            }

            if (complexSearchResult.hasSearchHitResultPlaylist()) {
                this.searchHitResultPlaylist = new SearchHitResultPlaylist(complexSearchResult.getSearchHitResultPlaylist());
            }

            if (complexSearchResult.hasSearchResultFunction()) {
                this.searchResultFunction = new SearchResultFunction(complexSearchResult.getSearchResultFunction());
            }

            // This is the last part read; searchResultKeywords and localNoLineTagBean are never
            // filled from the message.
            if (complexSearchResult.hasSearchHitResultLive()) {
                this.searchHitResultLive = new SearchHitResultLive(complexSearchResult.getSearchHitResultLive());
            }
        }
    }

    /**
     * Creates an entry with type 0 and all payloads null, to be filled through the chained
     * setters.
     */
    public SearchResultComplex(){

    }

    /**
     * Each && pair binds tighter than ||, so the result is true only when the payload matching
     * type is non-null. For example, type 8 with searchResultLive set gives true, while type 8
     * with only searchResultUser set, or type 0 from addEmptyModel, gives false. Payloads of other
     * types are ignored either way.
     */
    public boolean isAvailable() {
        return this.type == TYPE_TEXT && searchResultText != null ||
                this.type == TYPE_HEADER && complexSearchHeader != null ||
                this.type == TYPE_ADVERTISE_USER && searchResultAdvertiseUser != null ||
                this.type == TYPE_ADVERTISE_PLAYLIST && searchResultAdvertisePlaylist != null ||
                this.type == TYPE_FORCE_LIVE && searchResultForceLive != null ||
                this.type == TYPE_FORCE_PLAYLIST && searchResultForcePlaylist != null ||
                this.type == TYPE_FORCE_USER && searchResultForceUser != null ||
                this.type == TYPE_LIVE && searchResultLive != null ||
                this.type == TYPE_USER && searchResultUser != null ||
                this.type == TYPE_VOICE && searchResultVoice != null ||
                this.type == TYPE_PLAYLIST && searchResultPlaylist != null ||
                this.type == TYPE_HIT_RESULT_USER && searchHitResultUser != null ||
                this.type == TYPE_HIT_RESULT_PLAYLIST && searchHitResultPlaylist != null ||
                this.type == TYPE_SEARCH_RESULT_KEYWORDS && searchResultKeywords != null ||
                this.type == TYPE_SEARCH_RESULT_FUNCTION && searchResultFunction != null ||
                this.type == TYPE_SEARCH_HIT_RESULT_LIVE && searchHitResultLive != null;
    }

    /**
     * Returns this so calls chain, as in new
     * SearchResultComplex().setType(TYPE_LIVE).setSearchResultLive(live); type and payload must
     * both be set for isAvailable to pass.
     */
    public SearchResultComplex setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Each setter below replaces one payload field and returns this; none of them changes type, so
     * the caller keeps the two in step. This one pairs with TYPE_TEXT, code 1.
     */
    public SearchResultComplex setSearchResultText(SearchResultText searchResultText) {
        this.searchResultText = searchResultText;
        return this;
    }

    /**
     * Pairs with TYPE_HEADER, code 2, in isAvailable.
     */
    public SearchResultComplex setComplexSearchHeader(ComplexSearchHeader complexSearchHeader) {
        this.complexSearchHeader = complexSearchHeader;
        return this;
    }

    /**
     * Pairs with TYPE_ADVERTISE_USER, code 3.
     */
    public SearchResultComplex setSearchResultAdvertiseUser(SearchResultAdvertiseUser searchResultAdvertiseUser) {
        this.searchResultAdvertiseUser = searchResultAdvertiseUser;
        return this;
    }

    /**
     * Pairs with TYPE_ADVERTISE_PLAYLIST, code 4.
     */
    public SearchResultComplex setSearchResultAdvertisePlaylist(SearchResultAdvertisePlaylist searchResultAdvertisePlaylist) {
        this.searchResultAdvertisePlaylist = searchResultAdvertisePlaylist;
        return this;
    }

    /**
     * Pairs with TYPE_FORCE_LIVE, code 5.
     */
    public SearchResultComplex setSearchResultForceLive(SearchResultForceLive searchResultForceLive) {
        this.searchResultForceLive = searchResultForceLive;
        return this;
    }

    public SearchResultComplex setSearchResultForcePlaylist(SearchResultForcePlaylist searchResultForcePlaylist) {
        this.searchResultForcePlaylist = searchResultForcePlaylist;
        return this;
    }

    /**
     * Pairs with TYPE_FORCE_USER, code 7.
     */
    public SearchResultComplex setSearchResultForceUser(SearchResultForceUser searchResultForceUser) {
        this.searchResultForceUser = searchResultForceUser;
        return this;
    }

    /**
     * Pairs with TYPE_LIVE, code 8.
     */
    public SearchResultComplex setSearchResultLive(SearchResultLive searchResultLive) {
        this.searchResultLive = searchResultLive;
        return this;
    }

    public SearchResultComplex setSearchResultUser(SearchResultUser searchResultUser) {
        this.searchResultUser = searchResultUser;
        return this;
    }

    /**
     * Pairs with TYPE_VOICE, code 10.
     */
    public SearchResultComplex setSearchResultVoice(SearchResultVoice searchResultVoice) {
        this.searchResultVoice = searchResultVoice;
        return this;
    }

    public SearchResultComplex setSearchResultPlaylist(SearchResultPlaylist searchResultPlaylist) {
        this.searchResultPlaylist = searchResultPlaylist;
        return this;
    }

    /**
     * Pairs with TYPE_HIT_RESULT_USER, code 12.
     */
    public SearchResultComplex setSearchHitResultUser(SearchHitResultUser searchHitResultUser) {
        this.searchHitResultUser = searchHitResultUser;
        return this;
    }

    public SearchResultComplex setSearchHitResultPlaylist(SearchHitResultPlaylist searchHitResultPlaylist) {
        this.searchHitResultPlaylist = searchHitResultPlaylist;
        return this;
    }

    /**
     * The only way to set searchResultKeywords, so type 14 entries depend on this call to pass
     * isAvailable.
     */
    public SearchResultComplex setSearchResultKeywords(SearchResultKeywords searchResultKeywords) {
        this.searchResultKeywords = searchResultKeywords;
        return this;
    }

    /**
     * Pairs with TYPE_SEARCH_RESULT_FUNCTION, code 15.
     */
    public SearchResultComplex setSearchResultFunction(SearchResultFunction searchResultFunction) {
        this.searchResultFunction = searchResultFunction;
        return this;
    }

    /**
     * Pairs with TYPE_SEARCH_HIT_RESULT_LIVE, code 16, the highest type isAvailable checks.
     */
    public SearchResultComplex setSearchHitResultLive(SearchHitResultLive searchHitResultLive) {
        this.searchHitResultLive = searchHitResultLive;
        return this;
    }
}
