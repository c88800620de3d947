package com.dorvinia.cylavik.network.scene;

import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.requests.AddFriendRequest;
import com.dorvinia.cylavik.network.responses.ResponseAddFriendWrapper;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * Written from its caller (the new-friend screen): the add-friend scene, op 85 (the op the screen
 * listens on). The request carries the operation (1: accept the request), the user and the source;
 * the scene keeps the user so the screen can make the accept message when the answer comes.
 */
public class AddFriendScene extends ITNetSceneBase {

    public final ReqResp reqResp = new ReqResp();
    public final long userId;

    public AddFriendScene(int type, long userId, int source) {
        this.userId = userId;
        AddFriendRequest request = (AddFriendRequest) reqResp.getRequest();
        request.type = type;
        request.userId = userId;
        request.source = source;
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }

    /** Keeps its request and response packets, so the screen reads the parsed answer from it. */
    public static class ReqResp extends ITReqRespBase {
        private final AddFriendRequest request = new AddFriendRequest();
        private final ResponseAddFriendWrapper response = new ResponseAddFriendWrapper();

        @Override
        protected ITClientPacket createClientPacket() {
            return request;
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return response;
        }

        @Override
        public int getOP() {
            return 85;
        }

        @Override
        public String getUri() {
            return null;
        }
    }
}
