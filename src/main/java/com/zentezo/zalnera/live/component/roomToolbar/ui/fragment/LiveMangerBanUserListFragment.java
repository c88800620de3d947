/*
 * Shows the list of LiveBanUserInfo rows returned by BanListScene and lets a tapped row send a
 * BanUserScene request for that user, removing the row when the server answers with rcode 0.
 * onViewCreated registers this fragment as the end listener for operation codes 100 and 12598 and
 * then fetches the list. end() routes each finished scene by code and by identity with the current
 * scene field to one of the two handlers. The click listener records clickedPosition before
 * sending the request, and the result handler later reads it. onDestroyView cancels both scenes
 * and removes the same two listeners.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveManagerBanUserAdapter;
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveMangerUserAdapter;
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveBanUserInfo;
import com.zentezo.zalnera.live.service.roomToolbar.manager.IManagerUserList;
import com.zentezo.zalnera.live.service.roomToolbar.scene.banlist.BanListScene;
import com.zentezo.zalnera.live.service.roomToolbar.scene.banuser.BanUserScene;
import com.zentezo.zalnera.live.service.roomToolbar.scene.banuser.BanUserSceneResult;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ErrorToastUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseListFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.SceneResultUtil;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneDispatcher;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;
import session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间禁言管理Fragment
 *
 * 主要功能：
 * 1. 显示被禁言用户列表
 * 2. 支持获取禁言用户列表
 * 3. 支持解除用户禁言
 * 4. 空状态显示
 */
public class LiveMangerBanUserListFragment extends BaseListFragment
        implements ITNetSceneEnd, IManagerUserList {

    /** 禁言用户适配器，负责列表数据展示和操作 */
    private LiveManagerBanUserAdapter adapter;
    /** 禁言用户列表数据 */
    private List<LiveBanUserInfo> banUsers = new ArrayList<>();
    /** 被点击用户的位置索引，用于更新列表项 */
    private int clickedPosition;
    /** 获取禁言列表网络请求场景 */
    private BanListScene banListScene;
    /** 解除禁言网络请求场景 */
    private BanUserScene banUserScene;

    /**
     * 创建新的Fragment实例
     *
     * @return 返回新创建的Fragment实例
     */
    public static LiveMangerBanUserListFragment newInstance() {
        MethodTracer.i(108311);
        // The Bundle is empty; it is set only so getArguments() returns a Bundle rather than null.
        Bundle bundle = new Bundle();
        LiveMangerBanUserListFragment fragment = new LiveMangerBanUserListFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(108311);
        return fragment;
    }

    /**
     * 创建适配器
     * 设置禁言用户列表的数据适配器，包含解除禁言按钮的点击事件处理
     *
     * @return 返回列表适配器
     */
    @Override
    public RecyclerView.Adapter createAdapter() {
        MethodTracer.i(108314);
        adapter = new LiveManagerBanUserAdapter(banUsers);
        // 设置解除禁言按钮点击监听器
        adapter.setOperationClickListener(new LiveMangerUserAdapter.OnOpreationClickListenter() {
            public void onClickUser(int position, LiveBanUserInfo item) {
                MethodTracer.i(108309);
                // 记录被点击项的位置
                clickedPosition = position;
                // 执行解除禁言操作
                if (null != item) {
                    onOpreationUser(item.userId);
                }
                MethodTracer.o(108309);
            }

            @Override
            public void onClick(int position, Object t) {
                MethodTracer.i(108310);
                // The cast assumes the adapter always passes a LiveBanUserInfo; any other type
                // throws ClassCastException here.
                onClickUser(position, (LiveBanUserInfo) t);
                MethodTracer.o(108310);
            }
        });
        MethodTracer.o(108314);
        return adapter;
    }

    @Override
    public void setLoadingState(boolean isLoading) {

    }

    @Override
    public void onEmptyStateShown() {

    }

    /**
     * 网络请求结束回调
     * 处理不同类型的网络请求结果，分发到相应的处理方法
     *
     * @param errType 错误类型
     * @param errCode 错误代码
     * @param errMsg 错误信息
     * @param scene 网络请求场景对象
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(108317);
        // A null scene is ignored, but MethodTracer.o is still called so every i has a matching o
        // on each exit path.
        if (null == scene) {
            MethodTracer.o(108317);
            return;
        }
        // 根据场景类型分发处理结果
        switch (scene.getOperation()) {
            case 100:
                // 处理解除禁言结果
                if (scene == banUserScene) {
                    handleBanUserResult(errType, errCode, errMsg, scene);
                }
                break;
            case 12598:
                // 处理获取禁言列表结果
                if (scene == banListScene) {
                    handleBanListResult(errType, errCode, errMsg, scene);
                }
                break;
        }
        MethodTracer.o(108317);
    }

    /**
     * 处理获取禁言列表结果
     * 解析服务器返回的禁言用户列表数据并更新UI
     *
     * @param errType 错误类型
     * @param errCode 错误代码
     * @param errMsg 错误信息
     * @param scene 网络请求场景对象
     */
    private void handleBanListResult(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(108318);
        // 检查网络请求结果
        if (SceneResultUtil.isSuccess(errType, errCode)) {
            if (scene == banListScene) {
                // 解析禁言列表响应
                ZalneRaBusiness.ResponseLZPPLiveRoomGetBanUserList responseBanList = banListScene.reqResp.getResponse().response;
                if (null != responseBanList && responseBanList.hasRcode()) {
                    // A missing or non-zero rcode leaves the list and the empty view unchanged and
                    // shows no toast; the error toast appears only when the transport result
                    // itself is not a success.
                    if (responseBanList.getRcode() == 0) {
                        // 检查是否有禁言用户数据
                        if (responseBanList.getBanUsersCount() > 0 && null != responseBanList.getBanUsersList()) {
                            showEmptyView(false);
                            // 清空并添加新的禁言用户列表
                            banUsers.clear();
                            banUsers.addAll(LiveBanUserInfo.createList(responseBanList.getBanUsersList()));
                            // 通知列表更新
                            notifyListChanged();
                        } else {
                            // 没有禁言用户，显示空状态
                            showEmptyView(true);
                        }
                    }
                }
            }
        } else {
            // 显示错误提示
            ErrorToastUtil.showErrorToast(getContext(), errType, errCode, errMsg, scene);
        }
        MethodTracer.o(108318);
    }

    /**
     * 处理解除禁言结果
     * 解析解除禁言操作的响应结果并更新UI
     *
     * @param errType 错误类型
     * @param errCode 错误代码
     * @param errMsg 错误信息
     * @param scene 网络请求场景对象
     */
    private void handleBanUserResult(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(108319);
        // 关闭进度对话框
        {
            // The progress dialog is dismissed first, on success and on failure alike, but only
            // when the host context is an AbstractDialogActivity.
            Context context = getContext();
            if (context instanceof AbstractDialogActivity) {
                ((AbstractDialogActivity) context).dismissProgressDialog();
            }
        }

        // 检查网络请求结果
        if (SceneResultUtil.isSuccess(errType, errCode)) {

            if (scene == banUserScene) {
                // 解析解除禁言响应
                LZUserPtlbuf.ResponseManageUser responseBanUser = ((BanUserSceneResult) banUserScene
                        .reqResp.getResponse()).response;
                // 显示操作结果提示
                if (responseBanUser.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(responseBanUser.getPrompt());
                }
                if (responseBanUser.hasRcode()) {
                    if (responseBanUser.getRcode() == 0) {
                        // 解除禁言成功，从列表中移除对应用户
                        if (banUsers.size() > clickedPosition) {
                            banUsers.remove(clickedPosition);
                            notifyItemRemoved(clickedPosition);
                        }
                        // 如果禁言列表为空，显示空状态
                        if (null == banUsers || banUsers.isEmpty()) {
                            showEmptyView(true);
                        }
                    }
                }
            }

        } else {
            // 显示错误提示
            ErrorToastUtil.showErrorToast(getContext(), errType, errCode, errMsg, scene);
        }
        MethodTracer.o(108319);
    }

    /**
     * 销毁视图时的清理工作
     * 取消网络请求并移除监听器
     */
    @Override
    public void onDestroyView() {
        MethodTracer.i(108313);
        Logz.d("onDestroyView");
        // 取消网络请求
        NetSceneDispatcher.getInstance().cancel(banListScene);
        NetSceneDispatcher.getInstance().cancel(banUserScene);
        // 移除网络请求结束监听器
        NetSceneDispatcher.getInstance().removeNetSceneEndListener(100, this);
        NetSceneDispatcher.getInstance().removeNetSceneEndListener(12598, this);
        super.onDestroyView();
        MethodTracer.o(108313);
    }

    /**
     * 视图创建完成后的初始化
     * 设置空状态显示，并初始化数据加载
     *
     * @param view 视图对象
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(108312);
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh and load-more are turned off, so the list is loaded only by the fetch at
        // the end of this method.
        emptyView.setIconSizeMode(1);
        Logz.d("onViewCreated");
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyTip(getResources().getString(R.string.icon_empty_pp), //图片
                getResources().getString(R.string.live_manager_list_empty_tip)); //文字提示
        // 添加网络请求监听器
        NetSceneDispatcher.getInstance().addNetSceneEndListener(100, this);
        NetSceneDispatcher.getInstance().addNetSceneEndListener(12598, this);
        // 获取禁言用户列表
        onFetchUserList(1);
        MethodTracer.o(108312);
    }

    /**
     * 获取禁言用户列表（实现接口方法）
     * 发送网络请求获取当前直播间的禁言用户列表
     *
     * @param pageIndex 页码
     */
    @Override
    public void onFetchUserList(int pageIndex) {
        MethodTracer.i(108315);
        // 取消之前的请求
        if (null != banListScene) {
            // Cancelling the earlier scene before replacing the field means that only the newest
            // list request can pass the identity check in end().
            NetSceneDispatcher.getInstance().cancel(banListScene);
        }
        // 创建新的禁言列表请求
        long userId = UserSession.getInstance().getUserId();
        banListScene = new BanListScene(userId);
        NetSceneDispatcher.getInstance().send(banListScene);
        MethodTracer.o(108315);
    }

    /**
     * 执行禁言操作（实现接口方法）
     * 发送网络请求解除指定用户的禁言状态
     *
     * @param optUserId 要操作的用户ID
     */
    @Override
    public void onOpreationUser(long optUserId) {
        MethodTracer.i(108316);
        // 取消之前的请求
        if (null != banUserScene) {
            NetSceneDispatcher.getInstance().cancel(banUserScene);
        }
        // 创建新的解除禁言请求
        long poster = UserSession.getInstance().getPosterId();
        banUserScene = new BanUserScene(poster, 1, optUserId, 2);
        NetSceneDispatcher.getInstance().send(banUserScene);
        MethodTracer.o(108316);
    }
}
