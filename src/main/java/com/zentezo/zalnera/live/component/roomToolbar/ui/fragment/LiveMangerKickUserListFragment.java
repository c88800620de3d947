/*
 * Shows a list of users fetched for the current live id and lets a tap on a row send a
 * kick-operation request for that row's user. Both requests go through the NetSceneManager scene
 * queue. The fragment registers itself as the end listener for both command ids in onViewCreated,
 * then starts the first fetch. end() routes each reply by command id, and only handles it if it is
 * the scene most recently sent. A successful list reply replaces the whole list, and a successful
 * operation removes the row remembered at click time. onDestroyView cancels pending scenes and
 * removes the listeners.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.core.live.manager.scene.kick.KickUserOperationScene;
import com.zentezo.zalnera.core.live.manager.scene.kicked.GetKickedUsersScene;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveManagerKickUserAdapter;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveMangerUserAdapter;
import com.zentezo.zalnera.live.service.roomToolbar.bean.LivekKickedUser;
import com.zentezo.zalnera.live.service.roomToolbar.manager.IManagerUserList;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseListFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.zalnera.base.utils.BasicNetWorkResponseUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;

import java.util.ArrayList;
import java.util.List;

public class LiveMangerKickUserListFragment extends BaseListFragment implements ITNetSceneEnd, IManagerUserList {
    private LiveManagerKickUserAdapter kickedUserAdapter;

    /**
     * Passed to the adapter in createAdapter and never reassigned; the result handlers change it
     * in place and then call a notify method, so the adapter and fragment work on the same list
     * object.
     */
    private List<LivekKickedUser> kickedUsers = new ArrayList<>();
    private boolean loadMoreEnabled = true;
    /**
     * Adapter position of the last tapped row, set before the request is sent and read back in
     * handleKickUserOperationResult to pick the row to remove. Only one value is held, so a second
     * tap before the first reply arrives overwrites it.
     */
    private int clickedPosition;

    /**
     * Latest scene sent of each kind; end() compares replies against these by identity, so a reply
     * from an earlier, replaced scene is ignored.
     */
    private KickUserOperationScene kickUserScene;
    private GetKickedUsersScene getKickedUsersScene;


    /**
     * The arguments Bundle is empty; the fragment reads everything it needs from LivePlayerHelper
     * at request time.
     */
    public static LiveMangerKickUserListFragment newInstance() {
        MethodTracer.i(104307);
        Bundle args = new Bundle();
        LiveMangerKickUserListFragment fragment = new LiveMangerKickUserListFragment();
        fragment.setArguments(args);
        MethodTracer.o(104307);
        return fragment;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(104314);
        // A reply without a scene cannot be matched to either request, so it is dropped.
        if (scene == null) {
            MethodTracer.o(104314);
            return;
        }
        switch (scene.getCmdId()) {
            // kick user operation
            case 12595:
                // Identity check against the stored field: after onOperateUser replaces the scene,
                // a late reply from the cancelled one falls through here.
                if (scene == kickUserScene) {
                    handleKickUserOperationResult(errType, errCode, errMsg, (KickUserOperationScene) scene);
                }
                break;
            // kicked user list
            case 12596:
                if (scene == getKickedUsersScene) {
                    handleGetKickedUsersResult(errType, errCode, errMsg, (GetKickedUsersScene) scene);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(104314);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        MethodTracer.i(104310);
        // Built around kickedUsers, the same list the handlers later clear, refill and shrink.
        kickedUserAdapter = new LiveManagerKickUserAdapter(kickedUsers);
        kickedUserAdapter.setOperationClickListener(new LiveMangerUserAdapter.OnOpreationClickListenter() {
            public void onKickedUserClick(int position, LivekKickedUser kickedUser) {
                MethodTracer.i(89533);
                clickedPosition = position;
                // The position is recorded even when the guard fails; no request is sent for a
                // missing user or a userId of zero or less.
                if (kickedUser != null && kickedUser.user != null && kickedUser.user.userId > 0) {
                    onOperateUser(kickedUser.user.userId);
                }
                MethodTracer.o(89533);
            }

            @Override
            public void onClick(int position, Object item) {
                MethodTracer.i(89534);
                // Adapter items are assumed to be LivekKickedUser; the generic callback just casts
                // and forwards.
                onKickedUserClick(position, (LivekKickedUser) item);
                MethodTracer.o(89534);
            }
        });
        MethodTracer.o(104310);
        return kickedUserAdapter;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(104309);
        Logz.d("onDestroyView");
        // Cancelling both scenes and unregistering for both command ids keeps replies from
        // reaching handlers that touch views after the view is gone.
        NetSceneManager.getSceneQueue().cancel(kickUserScene);
        NetSceneManager.getSceneQueue().cancel(getKickedUsersScene);
        NetSceneManager.getSceneQueue().removeSceneEndListener(12595, this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(12596, this);
        super.onDestroyView();
        MethodTracer.o(104309);
    }

    @Override
    public void onFetchUserList(int notify) {
        MethodTracer.i(104312);
        // Any in-flight fetch is cancelled first, so only the newest list reply can pass the
        // identity check in end().
        if (getKickedUsersScene != null) {
            NetSceneManager.getSceneQueue().cancel(getKickedUsersScene);
        }
        long fetchUserId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId();
        getKickedUsersScene = new GetKickedUsersScene(fetchUserId);
        NetSceneManager.getSceneQueue().send(getKickedUsersScene);
        MethodTracer.o(104312);
    }

    @Override
    public void refresh(boolean isClick) {
    }

    @Override
    public void loadMore() {
        MethodTracer.i(104311);
        // Load-more does a full fetch, not a next page; the handler replaces the whole list with
        // the reply. It is not reachable from the UI while setCanLoadMore(false) holds.
        onFetchUserList(2);
        MethodTracer.o(104311);
    }

    @Override
    public void onOperateUser(long operationUserId) {
        MethodTracer.i(104313);
        // As with fetching, the previous operation is cancelled, so only the reply for the most
        // recent tap is handled.
        if (kickUserScene != null) {
            NetSceneManager.getSceneQueue().cancel(kickUserScene);
        }
        kickUserScene = KickUserOperationScene.create(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId(), operationUserId);
        NetSceneManager.getSceneQueue().send(kickUserScene);
        MethodTracer.o(104313);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(104308);
        super.onViewCreated(view, savedInstanceState);
        Logz.d("onViewCreated");
        // Pull-to-refresh and load-more are both off; the list is only loaded here and changed by
        // operation replies.
        setCanRefresh(false);
        setCanLoadMore(false);
        setEmptyHint(getResources().getString(R.string.icon_empty_pp), getResources().getString(R.string.live_manager_list_empty_tip), false);
        // Listeners are added before the first fetch is sent so its reply is delivered to end().
        NetSceneManager.getSceneQueue().addSceneEndListener(12595, this);
        NetSceneManager.getSceneQueue().addSceneEndListener(12596, this);
        onFetchUserList(1);
        MethodTracer.o(104308);
    }

    protected boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    private void handleGetKickedUsersResult(int errType, int errCode, String msg, GetKickedUsersScene scene) {
        MethodTracer.i(104315);
        // Transport or server errors show a network toast and leave the list as it was.
        if (BasicNetWorkResponseUtil.Companion.isSceneSuccess(errType, errCode)) {
            ZalneRaBusiness.ResponseLZPPGetKickedUsers response = scene.request.getResponse().response;
            if (response != null) {
                // A prompt from the server is shown whatever the rcode is.
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode()) {
                    switch (response.getRcode()) {
                        case 0:
                            // Only rcode 0 changes the screen: users present hides the empty hint
                            // and replaces the list; zero users shows the hint. Any other rcode
                            // leaves both untouched.
                            if (response.getKickedUsersList() != null && response.getKickedUsersCount() > 0) {
                                setEmptyVisible(false);
                                List<LivekKickedUser> users = LivekKickedUser.from(response.getKickedUsersList());
                                kickedUsers.clear();
                                kickedUsers.addAll(users);
                                notifyDataChanged();
                            } else {
                                setEmptyVisible(true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            ToastUtils.showNetErrorToast(getContext(), errType, errCode, msg, scene);
        }
        MethodTracer.o(104315);
    }

    private void handleKickUserOperationResult(int errType, int errCode, String msg, KickUserOperationScene scene) {
        MethodTracer.i(104316);
        if (BasicNetWorkResponseUtil.Companion.isSceneSuccess(errType, errCode)) {
            ZalneRaBusiness.ResponseLZPPKickUserOperation response = scene.request.getResponse().response;
            if (response != null) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode()) {
                    switch (response.getRcode()) {
                        case 0:
                            // Bounds check against a list that may have shrunk: with 3 rows and
                            // clickedPosition 3, nothing is removed and no notify is sent.
                            if (kickedUsers.size() > clickedPosition) {
                                kickedUsers.remove(clickedPosition);
                                // Notifies just the one removed row instead of rebinding the whole
                                // list.
                                notifyItemRemoved(clickedPosition);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Runs for any rcode once a response exists, so removing the last row switches to
                // the empty hint.
                if (kickedUsers == null || kickedUsers.isEmpty()) {
                    setEmptyVisible(true);
                }
            }
        } else {
            ToastUtils.showNetErrorToast(getContext(), errType, errCode, msg, scene);
        }
        MethodTracer.o(104316);
    }
}
