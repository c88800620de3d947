/*
 * Holds one text to translate with its source and target language codes, and carries them across a
 * Parcel. The source language starts as "auto" in every constructor except the three-argument one,
 * which stores whatever it is given. getIdentifier builds a key from the text alone through
 * MD5.encrypt. The Parcel constructor reads the three strings in the same order writeToParcel
 * writes them: text, then source, then target.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.MD5;

public class TranslateTextParam implements Parcelable {
    public static final Parcelable.Creator<TranslateTextParam> CREATOR;
    private String sourceLanguage;
    private String targetLanguage;
    private String text;

    public TranslateTextParam() {
        this.sourceLanguage = "auto";
    }

    /**
     * The "auto" set first is overwritten by the read that follows, so a source language written
     * as null comes back null, not "auto". The three reads must keep writeToParcel's order, or the
     * fields swap.
     */
    protected TranslateTextParam(Parcel in) {
        this.sourceLanguage = "auto";
        this.text = in.readString();
        this.sourceLanguage = in.readString();
        this.targetLanguage = in.readString();
    }

    static {
        CREATOR = new Parcelable.Creator<TranslateTextParam>() {
            @Override
            public TranslateTextParam createFromParcel(Parcel in) {
                MethodTracer.i(150627);
                TranslateTextParam texts = new TranslateTextParam(in);
                MethodTracer.o(150627);
                return texts;
            }

            @Override
            public TranslateTextParam[] newArray(int size) {
                return new TranslateTextParam[size];
            }
        };
    }

    /**
     * No "auto" default here: a null sourceLanguage passed in stays null.
     */
    public TranslateTextParam(String text, String sourceLanguage, String targetLanguage) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public TranslateTextParam(String text) {
        this.sourceLanguage = "auto";
        this.text = text;
    }

    public String getSourceLanguage() {
        return this.sourceLanguage;
    }

    public String getTargetLanguage() {
        return this.targetLanguage;
    }

    public String getText() {
        return this.text;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns "" when text is null, otherwise MD5.encrypt(text). The languages play no part, so
     * two params with the same text but different target languages share one identifier.
     */
    public final String getIdentifier() {
        MethodTracer.i(150631);
        String iden = "";
        String str = this.text;
        if (str != null) {
            iden = MD5.encrypt(str);
        }
        MethodTracer.o(150631);
        return iden;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150630);
        // Write order is text, source, target, matching the Parcel constructor; change both
        // together.
        dest.writeString(this.text);
        dest.writeString(this.sourceLanguage);
        dest.writeString(this.targetLanguage);
        MethodTracer.o(150630);
    }

    public String toString() {
        MethodTracer.i(150632);
        String str = "TranslateTextParam{text='" + this.text + "', sourceLanguage='" + this.sourceLanguage + "', targetLanguage='" + this.targetLanguage + "'}";
        MethodTracer.o(150632);
        return str;
    }
}
