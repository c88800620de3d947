/*
 * Handles team membership for a range scene identified by an integer handle, using the static
 * rangeSceneToHandleAndHandler map in ZegoRangeSceneInternalImpl as shared state. Each method
 * first finds the map entry whose handle matches. setEventHandler stores the handler there, while
 * joinTeam and leaveTeam call ZegoRangeSceneTeamJniAPI and, when it returns 0, keep the caller's
 * callback in that entry's per-operation map under the sequence number read from a ZegoSeq after
 * the call. If no entry matches, the callback is invoked at once with code 1019001 instead.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRangeSceneTeam;
import im.zego.zegoexpress.callback.IZegoRangeSceneJoinTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneLeaveTeamCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneTeamEventHandler;
import im.zego.zegoexpress.entity.ZegoSeq;
import im.zego.zegoexpress.entity.ZegoTeamParam;

import java.util.Map;

public class ZegoRangeSceneTeamInternalImpl extends ZegoRangeSceneTeam {

    /**
     * Handle of the owning range scene, used to find its entry in the shared map.
     */
    private int rangeSceneHandle;

    ZegoRangeSceneTeamInternalImpl(int rangeSceneHandle) {
        this.rangeSceneHandle = rangeSceneHandle;
    }

    @Override
    public boolean setEventHandler(IZegoRangeSceneTeamEventHandler rangeSceneTeamEventHandler) {
        MethodTracer.i(95480);
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry
                : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if (entry.getValue().rangeSceneHandle == rangeSceneHandle) {
                entry.getValue().rangeSceneTeamEventHandler = rangeSceneTeamEventHandler;
                MethodTracer.o(95480);
                return true;
            }
        }
        MethodTracer.o(95480);
        return false;
    }

    @Override
    public void joinTeam(ZegoTeamParam param, IZegoRangeSceneJoinTeamCallback callback) {
        MethodTracer.i(95481);
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        // Unlike setEventHandler, this scan does not stop early, so if several entries share the
        // handle the last one visited is used.
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry
                : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if (entry.getValue().rangeSceneHandle == rangeSceneHandle) {
                handleAndHandler = entry.getValue();
            }
        }
        if (handleAndHandler != null) {
            ZegoSeq seq = new ZegoSeq();
            int res = ZegoRangeSceneTeamJniAPI.joinTeamJni(handleAndHandler.rangeSceneHandle, seq, param);
            // With a nonzero result the callback is neither stored nor invoked by this method; a
            // null callback or a null map likewise skips storage.
            if (res == 0) {
                Map<Integer, IZegoRangeSceneJoinTeamCallback> joinTeamCallbackHashMap = handleAndHandler.joinTeamCallbackHashMap;
                if (callback != null && joinTeamCallbackHashMap != null) {
                    joinTeamCallbackHashMap.put(seq.seq, callback);
                }
            }
        } else {
            if (callback != null) {
                // This path runs the callback synchronously on the calling thread, with the team
                // ID taken from param.
                callback.onJoinTeamCallback(1019001, param.teamID);
            }
        }
        MethodTracer.o(95481);
    }

    @Override
    public void leaveTeam(int teamID, IZegoRangeSceneLeaveTeamCallback callback) {
        MethodTracer.i(95482);
        ZegoRangeSceneInternalImpl.HandleAndHandler handleAndHandler = null;
        for (Map.Entry<ZegoRangeScene, ZegoRangeSceneInternalImpl.HandleAndHandler> entry
                : ZegoRangeSceneInternalImpl.rangeSceneToHandleAndHandler.entrySet()) {
            if (entry.getValue().rangeSceneHandle == rangeSceneHandle) {
                handleAndHandler = entry.getValue();
            }
        }
        if (handleAndHandler != null) {
            ZegoSeq seq = new ZegoSeq();
            // Same flow as joinTeam: the callback is stored under seq.seq only when the native
            // call returns 0.
            int res = ZegoRangeSceneTeamJniAPI.leaveTeamJni(handleAndHandler.rangeSceneHandle, seq, teamID);
            if (res == 0) {
                Map<Integer, IZegoRangeSceneLeaveTeamCallback> leaveTeamCallbackHashMap = handleAndHandler.leaveTeamCallbackHashMap;
                if (callback != null && leaveTeamCallbackHashMap != null) {
                    leaveTeamCallbackHashMap.put(seq.seq, callback);
                }
            }
        } else {
            if (callback != null) {
                callback.onLeaveTeamCallback(1019001, teamID);
            }
        }
        MethodTracer.o(95482);
    }
}
