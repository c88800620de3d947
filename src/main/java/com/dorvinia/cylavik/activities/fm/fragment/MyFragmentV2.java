package com.dorvinia.cylavik.activities.fm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

import java.util.List;

import zalnera.kotlin.my.bean.MenuType;
import zalnera.kotlin.my.bean.UserInfoMenuGroup;
import zalnera.kotlin.my.mvvm.viewmodel.MyViewModel;

/**
 * 我的：the personal page. Its menu groups come from MyViewModel, requested when the page is first
 * shown, and are listed by name.
 */
public class MyFragmentV2 extends BaseFragment {

    private LinearLayout menuContainer;
    private MyViewModel viewModel;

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
        menuContainer = view.findViewById(R.id.my_menu_container);
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        viewModel.getMMenuGroupData().observe(getViewLifecycleOwner(), this::showMenuGroups);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        viewModel.requestMyPageMenuList(MenuType.TYPE_MENU_REQUEST_USER);
    }

    private void showMenuGroups(List<UserInfoMenuGroup> groups) {
        menuContainer.removeAllViews();
        if (groups == null) {
            return;
        }
        for (UserInfoMenuGroup group : groups) {
            TextView row = new TextView(requireContext());
            row.setPadding(48, 36, 48, 36);
            row.setText(group.getName());
            menuContainer.addView(row);
        }
    }
}
