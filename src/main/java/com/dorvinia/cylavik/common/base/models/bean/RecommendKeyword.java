/*
 * Holds a recommended search keyword with its report bytes, optional canvas and icon URLs, and a
 * tree of child keywords. The protobuf constructor copies only the fields the message marks as
 * present and builds the children recursively, so a nested message becomes a nested
 * RecommendKeyword tree. equals and hashCode cover every field including the children, so two
 * keywords are equal only when their whole trees match.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.google.protobuf.ByteString;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.LinkedList;
import java.util.List;

public class RecommendKeyword {
    /**
     * Final and created inline, so it is never null and constructors can only add to it.
     * LinkedList equality compares the elements in order.
     */
    public final List<RecommendKeyword> childen = new LinkedList<>();
    public String canvaUrl;
    public String iconUrl;
    public String keyword;
    public ByteString reportData;

    public RecommendKeyword(String keyword, ByteString reportData) {
        this.keyword = keyword;
        this.reportData = reportData;
    }

    public RecommendKeyword(String keyword, ByteString reportData, String canvaUrl, String iconUrl, List<RecommendKeyword> childen) {
        this.keyword = keyword;
        this.reportData = reportData;
        this.canvaUrl = canvaUrl;
        this.iconUrl = iconUrl;
        // Copies the entries of the given list rather than keeping the list itself; a null list
        // throws from addAll.
        this.childen.addAll(childen);
    }

    public RecommendKeyword(LZModelsPtlbuf.recommendKeyword keyword) {
        if (keyword.hasKeyword()) {
            this.keyword = keyword.getKeyword();
        }
        if (keyword.hasReportData()) {
            this.reportData = keyword.getReportData();
        }
        if (keyword.hasCanvaUrl()) {
            this.canvaUrl = keyword.getCanvaUrl();
        }
        if (keyword.hasIconUrl()) {
            this.iconUrl = keyword.getIconUrl();
        }
        // Recursion depth follows the nesting of the message, and a keyword with no children
        // leaves the list empty.
        for (LZModelsPtlbuf.recommendKeyword childen : keyword.getChildenList()) {
            this.childen.add(new RecommendKeyword(childen));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendKeyword that = (RecommendKeyword) o;
        if (this.keyword != null ? !this.keyword.equals(that.keyword) : that.keyword != null) {
            return false;
        }
        if (this.reportData != null ? !this.reportData.equals(that.reportData) : that.reportData != null) {
            return false;
        }
        if (this.canvaUrl != null ? !this.canvaUrl.equals(that.canvaUrl) : that.canvaUrl != null) {
            return false;
        }
        if (this.iconUrl != null ? !this.iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
            return false;
        }
        // List.equals calls each child's equals in turn, so the comparison runs down the whole
        // tree.
        return this.childen != null ? this.childen.equals(that.childen) : that.childen == null;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // Standard 31-multiplier combination over keyword, reportData, canvaUrl, iconUrl and
        // childen in that order, using 0 for null. For example, a keyword hash of 1 with all other
        // fields null and no children gives 31, then 961, then 29791, then 923521, plus 1 for the
        // empty list, which is 923522.
        int hashCode = (this.keyword != null ? this.keyword.hashCode() : 0) * 31;
        if (this.reportData != null) {
            i = this.reportData.hashCode();
        } else {
            i = 0;
        }
        // i and hashCode take turns holding the running total and the next field's hash.
        i = (i + hashCode) * 31;
        if (this.canvaUrl != null) {
            hashCode = this.canvaUrl.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i) * 31;
        if (this.iconUrl != null) {
            i = this.iconUrl.hashCode();
        } else {
            i = 0;
        }
        i = (i + hashCode) * 31;
        if (this.childen != null) {
            i2 = this.childen.hashCode();
        }
        return i2 + i;
    }
}
