/*
 * Holds a search header's image URL, action and report data, filled from a message or passed in
 * directly.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class ComplexSearchHeader {
    public String imageUrl;
    public String action;
    public String reportData;

    public ComplexSearchHeader(){};


    /**
     * The message must be non-null; absent fields stay null.
     */
    public ComplexSearchHeader(LZModelsPtlbuf.complexSearchHeader complexSearchHeader) {
        if (complexSearchHeader.hasImageUrl()) {
            this.imageUrl = complexSearchHeader.getImageUrl();
        }
        if (complexSearchHeader.hasAction()) {
            this.action = complexSearchHeader.getAction();
        }
        if (complexSearchHeader.hasReportData()) {
            // Report data arrives as bytes, so it is decoded as UTF-8 to fit the String field.
            this.reportData = complexSearchHeader.getReportData().toStringUtf8();
        }
    }

    public ComplexSearchHeader(String imageUrl, String action, String reportData) {
        this.imageUrl = imageUrl;
        this.action = action;
        this.reportData = reportData;
    }

}
