/*
 * Turns one page of the my-follow-list answer into LiveFollowUser beans and a last-page flag for
 * the follow tab's paging.
 */
package com.zentezo.zalnera.live.service.roomMember.bean;

import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/** One page of the user's followed users that are live (the my follow list answer). */
public class LiveFollowUserListRsp {

    public List<LiveFollowUser> userList = new ArrayList<>();
    public boolean isLastPage;

    /**
     * Keeps the answer's order, so an empty follow list gives an empty userList; isLastPage is
     * copied as the server set it.
     */
    public static LiveFollowUserListRsp parse(LZLiveBusinessPtlbuf.ResponseMyFollowUserList response) {
        LiveFollowUserListRsp result = new LiveFollowUserListRsp();
        for (LZModelsPtlbuf.liveFollowUser user : response.getFollowUsersList()) {
            result.userList.add(LiveFollowUser.parse(user));
        }
        result.isLastPage = response.getIsLastPage();
        return result;
    }
}
