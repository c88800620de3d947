/*
 * Holds a highlight pattern and its id, read from a message or left at their defaults.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class RegularExpression {

    /**
     * Starts empty rather than null, and stays empty when the message is null or carries no regex.
     */
    public String regex = "";
    public long regexId;

    public RegularExpression() {
    }

    public RegularExpression(LZModelsPtlbuf.regularExpression regularExpression) {
        if (regularExpression != null) {
            if (regularExpression.hasRegexId()) {
                this.regexId = regularExpression.getRegexId();
            }
            if (regularExpression.hasRegex()) {
                this.regex = regularExpression.getRegex();
            }
        }
    }
}
