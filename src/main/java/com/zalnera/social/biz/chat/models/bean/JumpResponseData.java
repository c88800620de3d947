/*
 * Public-field holder pairing a jump-to-live response with a live id.
 */
package com.zalnera.social.biz.chat.models.bean;

import com.zentezo.zalnera.ZalneRaBusiness;

public class JumpResponseData {
    public ZalneRaBusiness.ResponsePPJumpLive data;
    public long liveId;
}
