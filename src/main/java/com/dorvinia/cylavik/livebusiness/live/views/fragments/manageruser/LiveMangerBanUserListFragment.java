/*
 * Shows the banned users of the current live room and lets the manager send a manage request that
 * removes one of them from the list. When the view is created, it turns off refresh and load-more,
 * registers for results of op 100 and op 12598, and sends the list request. end() passes a result
 * to its handler only when it is the exact scene this fragment last sent. The list handler
 * replaces banUsers wholesale, while the manage handler removes the row at clickedPosition, which
 * the click listener records before sending. onDestroyView cancels pending scenes and drops the
 * listeners.
 */
package com.dorvinia.cylavik.livebusiness.live.views.fragments.manageruser;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.LiveBanUserInfo;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseListFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.network.ppscenes.BanUserListScene;
import com.dorvinia.cylavik.livebusiness.common.models.network.scenes.ManageUserScene;
import com.dorvinia.cylavik.livebusiness.common.models.network.responses.ManageUserResponse;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.live.views.adapters.BanUserAdapter;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveMangerUserAdapter;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveMangerBanUserListFragment extends BaseListFragment implements IManagerUserList, ITNetSceneEnd {
    /**
     * Backing list shared with BanUserAdapter. It is changed in place, by clearing and refilling
     * it or by removing single rows, so the adapter keeps the same instance.
     */
    private List<LiveBanUserInfo> banUsers = new ArrayList<>();
    private BanUserAdapter adapter;
    private BanUserListScene banUserListScene;
    private ManageUserScene manageUserScene;
    /**
     * Row index of the latest operation click, read back when the manage response arrives. A later
     * click overwrites it.
     */
    private int clickedPosition;

    public static LiveMangerBanUserListFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveMangerBanUserListFragment fragment = new LiveMangerBanUserListFragment();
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
        // Listeners are registered before the first fetch is sent. onDestroyView removes both
        // registrations.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(100, this);
        NetSceneManager.getSceneQueue().addNetSceneEndListener(12598, this);
        onFetchUserList(1);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh(boolean isLoading) {

    }

    @Override
    public void onDestroyView() {
        Logz.d((Object) "onDestroyView");
        // Cancels any pending list and manage requests and unregisters both op listeners, undoing
        // what onViewCreated set up.
        NetSceneManager.getSceneQueue().cancel(banUserListScene);
        NetSceneManager.getSceneQueue().cancel(manageUserScene);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(100, this);
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(12598, this);
        super.onDestroyView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new BanUserAdapter(banUsers);
        // The position is stored on every click, but the request is sent only when the row bean is
        // non-null.
        adapter.setOperationListener(new LiveMangerUserAdapter.OnOpreationClickListenter<LiveBanUserInfo>() {
            @Override
            public void onClick(int position, LiveBanUserInfo bean) {
                clickedPosition = position;
                if (bean != null) {
                    onOpreationUser(bean.userId);
                }
            }
        });
        return adapter;
    }

    @Override
    public void onFetchUserList(int refreshType) {
        // An earlier list request still in flight is cancelled and replaced, so only the newest
        // scene matches in end(). The full list for the live ID is fetched whatever refreshType
        // is.
        if (banUserListScene != null) {
            NetSceneManager.getSceneQueue().cancel(banUserListScene);
        }
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        banUserListScene = new BanUserListScene(liveId);
        NetSceneManager.getSceneQueue().send(banUserListScene);
    }

    @Override
    public void onOpreationUser(long userId) {
        if (manageUserScene != null) {
            NetSceneManager.getSceneQueue().cancel(manageUserScene);
        }
        // Unlike the list request, this uses LivePlayerHelper's radio ID together with the clicked
        // user's ID.
        manageUserScene = new ManageUserScene(LivePlayerHelper.getInstance().getRadioId(), 1,  userId, 2);
        NetSceneManager.getSceneQueue().send(manageUserScene);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene != null) {
            switch (scene.getOp()) {
                case 100:
                    if (scene == manageUserScene) {
                        handleManageUserResponse(errType, errCode, errMsg, scene);
                    }
                    break;
                case 12598:
                    if (scene == banUserListScene) {
                        handleBanUserListResponse(errType, errCode, errMsg, scene);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On success with rcode 0, a non-empty list replaces banUsers and an empty one shows the empty
     * view. A missing or nonzero rcode leaves the screen unchanged, and an error result shows a
     * network-error toast.
     */
    private void handleBanUserListResponse(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (ErrorCodeChecker.isSucceed(errType, errCode)) {
            if (scene == banUserListScene) {
                BanUserListScene banUserListScene = (BanUserListScene) scene;
                ZalneRaBusiness.ResponseLZPPLiveRoomGetBanUserList response = banUserListScene.reqResp.getResponse().pbResp;
                if (response != null && response.hasRcode() && response.getRcode() == 0) {
                    // Example: a response with 3 banned users hides the empty view and leaves
                    // banUsers holding exactly those 3 entries, whatever it held before.
                    if (response.getBanUsersCount() > 0 && response.getBanUsersList() != null) {
                        showEmptyView(false);

                        banUsers.clear();
                        banUsers.addAll(LiveBanUserInfo.createList(response.getBanUsersList()));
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

    private void handleManageUserResponse(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Any progress dialog on the hosting dialog activity is dismissed first, on success and on
        // error alike.
        Context context = getContext();
        if (context instanceof AbstractDialogActivity) {
            ((AbstractDialogActivity) context).dismissProgressDialog();
        }
        if (ErrorCodeChecker.isSucceed(errType, errCode)) {
            if (scene == manageUserScene) {
                ManageUserScene manageUserScene = (ManageUserScene) scene;
                LZUserPtlbuf.ResponseManageUser response = ((ManageUserResponse) manageUserScene.reqResp.getResponse()).pbResp;
                // A server prompt is shown whenever one is present, even when rcode is not 0.
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                if (response.hasRcode() && response.getRcode() == 0) {
                    // The size check skips removal when clickedPosition is out of range. For
                    // example, after a reload to 2 rows, a stored position of 4 removes nothing.
                    // The empty view appears once the list becomes empty.
                    if (banUsers.size() > (clickedPosition)) {
                        banUsers.remove(clickedPosition);
                        notifyItemRemoved(clickedPosition);
                    }
                    if (banUsers == null || banUsers.isEmpty()) {
                        showEmptyView(true);
                    }
                }
            }
        } else {
            ToastUtils.showNetError(getContext(), errType, errCode, errMsg, scene);
        }

    }

}
