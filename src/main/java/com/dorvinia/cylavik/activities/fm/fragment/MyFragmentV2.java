package com.dorvinia.cylavik.activities.fm.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.network.common.viewmodel.AvatarWidgetViewModel;
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter;
import com.dorvinia.cylavik.databinding.LayoutMyFragmentHeaderBinding;
import com.dorvinia.cylavik.mine.views.MyInfoHeaderView;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import kotlin.Unit;
import zalnera.kotlin.my.bean.MenuItem;
import zalnera.kotlin.my.bean.MenuType;
import zalnera.kotlin.my.bean.UserInfoMenuGroup;
import zalnera.kotlin.my.mvvm.viewmodel.MyViewModel;
import zalnera.kotlin.my.provider.MyMenuGroupItemProvider;
import zalnera.kotlin.my.utils.MineCobuber;
import zalnera.kotlin.my.weiget.MyMenuListView;

/**
 * 我的：the personal page. The user's header card heads a list of menu groups that MyViewModel
 * requests when the page is first shown (until it answers, the groups it cached last time show);
 * tapping an item runs its action. The bar above holds the scan and settings entries, below the
 * status bar that the home screen makes translucent.
 */
public class MyFragmentV2 extends BaseFragment {

    MyMenuListView rvMenuList;
    View settingView;
    IconFontTextView iconScale;
    RelativeLayout rlStatusBar;
    View statusBgPanel;

    private MyViewModel viewModel;
    private AvatarWidgetViewModel avatarWidgetViewModel;
    private MyInfoHeaderView headerView;
    private LzMultipleItemAdapter<ItemBean> adapter;

    public static MyFragmentV2 newInstance() {
        return new MyFragmentV2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_v2;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        int statusBarHeight = CommonStatusBarUtil.getStatusBarHeight(requireContext());
        statusBgPanel.getLayoutParams().height = statusBarHeight;
        ((ViewGroup.MarginLayoutParams) rlStatusBar.getLayoutParams()).topMargin = statusBarHeight;
        ((ViewGroup.MarginLayoutParams) rvMenuList.getLayoutParams()).topMargin += statusBarHeight;
        settingView.setOnClickListener(v ->
                ModuleServiceUtil.UserService.userModuleService.startSettingActivity(v.getContext(), false));
        iconScale.setOnClickListener(v ->
                ModuleServiceUtil.UserService.userModuleService.startQRCodeActivity(v.getContext()));

        adapter = new LzMultipleItemAdapter<>(rvMenuList, new MyMenuGroupItemProvider((item, position) -> {
            onMenuItemClick(item);
            return Unit.INSTANCE;
        }));
        headerView = LayoutMyFragmentHeaderBinding.inflate(getLayoutInflater()).getRootView();
        adapter.addHeaderView(headerView);
        rvMenuList.renderMenuListAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        showMenuGroups(viewModel.cachedMenuGroups());
        viewModel.getMMenuGroupData().observe(getViewLifecycleOwner(), this::showMenuGroups);
        avatarWidgetViewModel = new ViewModelProvider(this).get(AvatarWidgetViewModel.class);
        avatarWidgetViewModel.getAvatarWidgetsLiveData().observe(getViewLifecycleOwner(), this::showAvatarWidget);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        viewModel.requestMyPageMenuList(MenuType.TYPE_MENU_REQUEST_USER);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerView != null) {
            headerView.onResume();
            avatarWidgetViewModel.getAvatarWidget(LoginUserInfoUtil.getUserId(), true);
        }
    }

    @Override
    public void onDestroyView() {
        if (headerView != null) {
            headerView.releaseChatRoomWidget();
        }
        super.onDestroyView();
    }

    /** The user's own avatar widget on the header's avatar; none hides it. */
    private void showAvatarWidget(List<ChatRoomUserWidget> widgets) {
        ChatRoomUserWidget mine = null;
        for (ChatRoomUserWidget widget : widgets) {
            if (widget.userId == LoginUserInfoUtil.getUserId()) {
                mine = widget;
            }
        }
        headerView.showChatRoomWidget(mine);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            MineCobuber.INSTANCE.reportWaterCrystalEntry();
        }
    }

    private void showMenuGroups(List<UserInfoMenuGroup> groups) {
        adapter.setNewData(groups == null ? new ArrayList<>() : new ArrayList<ItemBean>(groups));
        MineCobuber.INSTANCE.onMenuGroupsShown(groups, isVisibleToUser());
    }

    /**
     * An item with an action runs it through the action engine; the feedback and customer-service
     * items (MenuType's click codes) open their pages. The item's red point is marked read first
     * (and the list redrawn without it).
     */
    private void onMenuItemClick(MenuItem item) {
        MineCobuber.INSTANCE.onMenuItemClick(item);
        if (LiveControlMoreRedTipFlowManager.getMineItemRedDot().tryMarkRead(item.getType(), item.getRedPointTimeStamp())) {
            adapter.notifyDataSetChanged();
        }
        if (!TextUtils.isNullOrEmpty(item.getAction())) {
            ActionEngine.getInstance().action(item.getAction(), requireContext(), "");
        } else if (item.getType() == MenuType.ACTION_FEED_BACK) {
            startActivity(ModuleServiceUtil.UserService.userModuleService.getFeddBackTypeIntent(requireContext(), 0));
        } else if (item.getType() == MenuType.ACTION_CUSTOMER_SERVICE) {
            ActionEngine.getInstance().action(
                    ModuleServiceUtil.HostService.hostModuleService.getKfEntranceActionString(), requireContext(), "");
        }
    }
}
