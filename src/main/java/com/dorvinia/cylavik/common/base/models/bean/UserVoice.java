/*
 * Pairs a user with a voice plus an optional report JSON string, built either from given objects
 * or by copying a protocol message.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class UserVoice implements Serializable {
    public UserPlus user;
    public Voice voice;
    public String reportJson;

    public UserVoice() {

    }

    public UserVoice(UserPlus user, Voice voice) {
        this.user = user;
        this.voice = voice;
    }

    /**
     * Each part is set only if the message has it, so absent parts stay null; pb itself must not
     * be null.
     */
    public UserVoice(LZModelsPtlbuf.userVoice pb) {
        if (pb.hasUser()) {
            user = UserPlus.copyFrom(pb.getUser());
        }
        if (pb.hasVoice()) {
            voice = new Voice(pb.getVoice());
        }
        if (pb.hasReportJson()) {
            reportJson = pb.getReportJson();
        }
    }

    /**
     * reportJson is left out of the text.
     */
    @Override
    public String toString() {
        return "UserVoice{" +
                "user=" + user +
                ", voice=" + voice +
                '}';
    }
}
