/*
 * Holds an audition duration, copied from a protobuf message when the message has one and
 * otherwise left at 0.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class VoiceAuditionProperty
{

    public int auditDuration = 0;

    public VoiceAuditionProperty(){

    }
    public VoiceAuditionProperty(LZModelsPtlbuf.voiceAuditionProperty auditionProperty){
        if(auditionProperty.hasAuditDuration()){
            this.auditDuration = auditionProperty.getAuditDuration();
        }
    }
}
