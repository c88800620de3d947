/*
 * Shows the users kicked from the current live room and lets the manager send a kick operation for
 * one of them, removing that row on success. It follows the same flow as the ban list.
 * onViewCreated registers for op 12595 and op 12596 and requests the list. The click listener
 * records clickedPosition and sends the operation. end() hands a result to its handler only when
 * it is the scene last sent. Both requests use the live ID from LivePlayerHelper, and the list
 * handler replaces the whole list rather than appending.
 */
package com.dorvinia.cylavik.livebusiness.live.views.fragments.manageruser;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.KickedUserInfo;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseListFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.network.ppscenes.KickOperationScene;
import com.dorvinia.cylavik.livebusiness.common.models.network.ppscenes.KickedUsersScene;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.live.views.adapters.KickedUserAdapter;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveMangerUserAdapter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import java.util.ArrayList;
import java.util.List;

public class LiveMangerKickUserListFragment extends BaseListFragment implements IManagerUserList, ITNetSceneEnd {
    private KickedUserAdapter adapter;
    /**
     * Value returned by canLoadMore. It starts as true and is not reassigned in this class.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Backing list shared with KickedUserAdapter and changed in place, so the adapter keeps seeing
     * the same instance.
     */
    private List<KickedUserInfo> kickedUsers = new ArrayList<>();
    private KickedUsersScene kickedUsersScene;
    private KickOperationScene kickOperationScene;
    /**
     * Row index of the latest operation click, read when the kick operation response arrives.
     */
    private int clickedPosition;

    public static LiveMangerKickUserListFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveMangerKickUserListFragment fragment = new LiveMangerKickUserListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logz.d((Object) "onViewCreated");
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyView(getResources().getString(R.string.icon_empty_pp), getResources().getString(R.string.live_manager_list_empty_tip));
        // Both op listeners are registered before the first list request is sent, and
        // onDestroyView removes them.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12595, this);
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12596, this);
        onFetchUserList(1);
    }

    @Override
    public void onLoadMore() {
        // Passes type 2, but onFetchUserList sends the same full-list request it sends for type 1.
        onFetchUserList(2);
    }

    @Override
    public void onRefresh(boolean isLoading) {

    }

    @Override
    public void onDestroyView() {
        Logz.d((Object) "onDestroyView");
        // Cancels any pending operation and list requests and unregisters both listeners added in
        // onViewCreated.
        NetSceneManager.getSceneQueue().cancel(kickOperationScene);
        NetSceneManager.getSceneQueue().cancel(kickedUsersScene);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12595, this);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12596, this);
        super.onDestroyView();
    }

    @Override
    protected boolean canLoadMore() {
        return loadMoreEnabled;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new KickedUserAdapter(kickedUsers);
        // The operation is sent only for users with a positive ID, though clickedPosition is
        // recorded on every click.
        adapter.setOperationListener(new LiveMangerUserAdapter.OnOpreationClickListenter<KickedUserInfo>() {
            @Override
            public void onClick(int position, KickedUserInfo bean) {
                clickedPosition = position;
                if (bean != null && bean.user != null && bean.user.userId > 0) {
                    onOpreationUser(bean.user.userId);
                }
            }
        });
        return adapter;
    }

    @Override
    public void onFetchUserList(int refreshType) {
        // A list request still in flight is cancelled and replaced, so end() matches only the
        // newest one.
        if (kickedUsersScene != null) {
            NetSceneManager.getSceneQueue().cancel(kickedUsersScene);
        }
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        kickedUsersScene = new KickedUsersScene(liveId);
        NetSceneManager.getSceneQueue().send(kickedUsersScene);
    }

    @Override
    public void onOpreationUser(long userId) {
        if (kickOperationScene != null) {
            NetSceneManager.getSceneQueue().cancel(kickOperationScene);
        }
        // Builds the operation through KickOperationScene.create from the live ID and the clicked
        // user's ID.
        kickOperationScene = KickOperationScene.create(LivePlayerHelper.getInstance().getLiveId(), userId);
        NetSceneManager.getSceneQueue().send(kickOperationScene);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene != null) {
            switch (scene.getOp()) {
                case 12595:
                    if (scene == kickOperationScene) {
                        handleKickOperationResponse(errType, errCode, errMsg, (KickOperationScene) scene);
                    }
                    break;
                case 12596:
                    if (scene == kickedUsersScene) {
                        handleKickedUsersResponse(errType, errCode, errMsg, (KickedUsersScene) scene);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unlike the ban list, any prompt in the list response is shown before rcode is checked. With
     * rcode 0, a non-empty list replaces kickedUsers and an empty one shows the empty view. An
     * error result shows a network-error toast.
     */
    private void handleKickedUsersResponse(int errType, int errCode, String errMsg, KickedUsersScene scene) {
        if (ErrorCodeChecker.isSucceed(errType, errCode)) {
            ZalneRaBusiness.ResponseLZPPGetKickedUsers response = scene.reqResp.getResponse().pbResp;
            if (response != null) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode() && response.getRcode() == 0) {
                    if (response.getKickedUsersList() != null && response.getKickedUsersCount() > 0) {
                        showEmptyView(false);
                        // Example: 5 returned users hide the empty view and leave kickedUsers with
                        // exactly those 5.
                        List<KickedUserInfo> users = KickedUserInfo.createList(response.getKickedUsersList());
                        kickedUsers.clear();
                        kickedUsers.addAll(users);
                        notifyDataChanged();
                    } else {
                        showEmptyView(true);
                    }
                }
            }
        } else {
            ToastUtils.showNetError(getContext(), errType, errCode, errMsg, scene);
        }
    }

    /**
     * On success, any prompt is shown, and with rcode 0 the row at clickedPosition is removed if
     * it is still within the list's size.
     */
    private void handleKickOperationResponse(int errType, int errCode, String errMsg, KickOperationScene scene) {
        if (ErrorCodeChecker.isSucceed(errType, errCode)) {
            ZalneRaBusiness.ResponseLZPPKickUserOperation response = scene.reqResp.getResponse().pbResp;
            if (response != null) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode() && response.getRcode() == 0) {
                    if (kickedUsers.size() > (clickedPosition)) {
                        kickedUsers.remove(clickedPosition);
                        notifyItemRemoved(clickedPosition);
                    }
                }
                // This check runs for any non-null response, even when rcode is not 0, so a list
                // that is already empty shows the empty view again.
                if (kickedUsers == null || kickedUsers.isEmpty()) {
                    showEmptyView(true);
                }
            }
        } else {
            ToastUtils.showNetError(getContext(), errType, errCode, errMsg, scene);
        }

    }

}
