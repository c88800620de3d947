package com.zalnera.login.beans;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * The session a login answer hands out, with the user it belongs to. AuthorizeDipatcher saves it
 * (uid, waveband, session id); an info without a user means no session and clears the stored one.
 */
public class PPSessionUserInfo {

    public String sessionId;
    public UserPlus userPlus;

    /**
     * @param session the session string of the login response
     * @param user    the logged-in user of the response, or null when the response carries none
     */
    public static PPSessionUserInfo create(String session, LZModelsPtlbuf.user user) {
        PPSessionUserInfo info = new PPSessionUserInfo();
        info.sessionId = session;
        if (user != null) {
            User u = new User();
            u.copyWithProtoBufUser(user);
            UserPlus plus = new UserPlus();
            plus.user = new SimpleUser(u);
            if (user.getRadiosCount() > 0) {
                plus.radioId = user.getRadios(0).getId();
                plus.waveband = user.getRadios(0).getWaveband();
            }
            info.userPlus = plus;
        }
        return info;
    }
}
