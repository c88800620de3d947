/*
 * Holds a search keyword with its type, action, description, highlight flag and report data, built
 * either empty or from the protobuf keyword message. equals and hashCode use the same six fields,
 * so two keywords with equal content match each other in hash-based collections.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.UnsupportedEncodingException;

public class Keyword {
    public int    type      = 0; 
    /**
     * word and mDescription start as empty strings, while mAction and reportData start null.
     */
    public String word      = "";
    public String mAction;
    public String mDescription = "";
    public boolean isHighlight;
    public String  reportData;

    @Override
    public boolean equals(Object o) {
        MethodTracer.i(54784);
        if (this == o) {
            MethodTracer.o(54784);
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            MethodTracer.o(54784);
            return false;
        }

        Keyword keyword = (Keyword) o;

        if (type != keyword.type) {
            MethodTracer.o(54784);
            return false;
        }
        if (isHighlight != keyword.isHighlight) {
            MethodTracer.o(54784);
            return false;
        }
        // Each string field is compared null-safely: two nulls count as equal, but one null and
        // one value do not.
        if (word != null ? !word.equals(keyword.word) : keyword.word != null) {
            MethodTracer.o(54784);
            return false;
        }
        if (mAction != null ? !mAction.equals(keyword.mAction) : keyword.mAction != null) {
            MethodTracer.o(54784);
            return false;
        }
        if (mDescription != null ? !mDescription.equals(keyword.mDescription) : keyword.mDescription != null) {
            MethodTracer.o(54784);
            return false;
        }
        boolean result = reportData != null ? reportData.equals(keyword.reportData) : keyword.reportData == null;
        MethodTracer.o(54784);
        return result;

    }

    @Override
    public int hashCode() {
        MethodTracer.i(54785);
        int result = type;
        // 31-multiplier hash over the fields equals uses; for type 1, word "", mDescription "" and
        // the rest null or false, the steps give 31, 961, 29791, 923521 and finally 28629151.
        result = 31 * result + (word != null ? word.hashCode() : 0);
        result = 31 * result + (mAction != null ? mAction.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (isHighlight ? 1 : 0);
        result = 31 * result + (reportData != null ? reportData.hashCode() : 0);
        MethodTracer.o(54785);
        return result;
    }

    public Keyword(){}

    /**
     * Copies only fields the message marks as present and keeps the defaults otherwise; reportData
     * bytes are decoded as UTF-8, and if decoding throws the field stays null.
     */
    public Keyword(LZModelsPtlbuf.keyword pbKeyword) {

        if (pbKeyword.hasType()) {
            type = pbKeyword.getType();
        }
        if (pbKeyword.hasWord()) {
            word = pbKeyword.getWord();
        }
        if(pbKeyword.hasAction()){
            mAction = pbKeyword.getAction();
        }
        if(pbKeyword.hasDescription()){
            mDescription = pbKeyword.getDescription();
        }
        if(pbKeyword.hasIsHighlight()){
            isHighlight = pbKeyword.getIsHighlight();
        }
        if (pbKeyword.hasReportData()) {
            try {
                reportData = new String(pbKeyword.getReportData().toByteArray(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
