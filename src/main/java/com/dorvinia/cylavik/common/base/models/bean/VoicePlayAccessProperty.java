/*
 * Holds an access type and two permission bit sets, one for unauthorized and one for authorized
 * users, filled from explicit ints or a protobuf message. Each predicate masks a single bit, so
 * several can be true at once, and bits other than the tested ones are ignored.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

/**
 * @描述：节目试听属性
 */
public class VoicePlayAccessProperty implements Serializable
{
    public int accessType;//声音权限
    public long unauthorizedPermission;//未授权用户操作权限
    public long authorizedPermission;//已授权用户操作权限

    public VoicePlayAccessProperty()
    {
    }

    public boolean isAccessNormal()
    {
        //没有返回声音权限，默认返回
        return true;
    }

    public boolean isAccessCopyright()
    {
        // Treats the type as bits: accessType 3 makes both this method and isAccessNeedPay true,
        // and 0 (NORMAL) makes both false.
        return (accessType & VoiceAccessType.COPYRIGHT) == VoiceAccessType.COPYRIGHT;
    }

    public boolean isAccessNeedPay()
    {
        return (accessType & VoiceAccessType.NEED_PAY) == VoiceAccessType.NEED_PAY;
    }

    // 权限位：1 下载，2 播放，4 免费试听
    public boolean isUnauthorizedAllowDownload()
    {
        // E.g. unauthorizedPermission 6 allows play and free trial but not download; 0 allows
        // nothing.
        return (unauthorizedPermission & 1L) == 1L;
    }
    public boolean isUnauthorizedAllowPlay()
    {
        return (unauthorizedPermission & 2L) == 2L;
    }

    public boolean isUnauthorizedAllowFreeTrial()
    {
        return (unauthorizedPermission & 4L) == 4L;
   }
    public boolean isAuthorizedAllowDownload()
    {
        return (authorizedPermission & 1L) == 1L;
    }
    public boolean isAuthorizedAllowPlay()
    {
        return (authorizedPermission & 2L) == 2L;
    }

    public boolean isAuthorizedAllowFreeTrial()
    {
        return (authorizedPermission & 4L) == 4L;
    }

    /**
     * The int permission arguments widen to the long fields.
     */
    public VoicePlayAccessProperty(int accessType, int unauthorizedPermission, int authorizedPermission)
    {
        this.accessType = accessType;
        this.unauthorizedPermission = unauthorizedPermission;
        this.authorizedPermission = authorizedPermission;
    }

    /**
     * Fields absent from the message stay 0, which sets no permission bits and no access-type
     * bits.
     */
    public VoicePlayAccessProperty(LZModelsPtlbuf.voicePlayAccessProperty playAccessProperty)
    {
        if (playAccessProperty.hasAccessType())
        {
            this.accessType = playAccessProperty.getAccessType();
        }
        if (playAccessProperty.hasUnauthorizedPermission())
        {
            this.unauthorizedPermission = playAccessProperty.getUnauthorizedPermission();
        }
        if (playAccessProperty.hasAuthorizedPermission())
        {
            this.authorizedPermission = playAccessProperty.getAuthorizedPermission();
        }
    }

}
