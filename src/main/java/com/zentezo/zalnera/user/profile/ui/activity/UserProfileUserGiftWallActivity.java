package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.mvvm.viewmodel.UserProfileViewModel;
import com.zentezo.zalnera.user.ui.profile.provider.GiftWallItemAdapter;

import kotlin.Unit;

/**
 * A user's whole gift wall (declared nowhere; written from its callers: the profile card's "all" link
 * opens it with the user and the wall type through {@link #toUserGiftWallActivity}, and its butterknife
 * binding fills {@link #mGiftWallList}). The wall comes from the profile view model's gift-wall request
 * and is shown in pages of the gift-wall adapter, most valuable first.
 */
public class UserProfileUserGiftWallActivity extends BaseActivity {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TYPE = "type";
    private static final int SPAN_COUNT = 3;

    RecyclerView mGiftWallList;

    private GiftWallItemAdapter adapter;

    public static void toUserGiftWallActivity(Context context, long userId, int type) {
        context.startActivity(new IntentBuilder(context, UserProfileUserGiftWallActivity.class)
                .withExtra(KEY_USER_ID, userId)
                .withExtra(KEY_TYPE, type)
                .build());
    }

    @Override
    protected void initView() {
        setContentView(R.layout.user_profile_activity_user_gift_wall_layout);
        new UserProfileUserGiftWallActivity_ViewBinding(this);
        // No caller tells what a tap on a gift does here.
        adapter = new GiftWallItemAdapter(gift -> Unit.INSTANCE);
        mGiftWallList.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mGiftWallList.setAdapter(adapter);
        mGiftWallList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    adapter.loadMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        long userId = getIntent().getLongExtra(KEY_USER_ID, 0L);
        int type = getIntent().getIntExtra(KEY_TYPE, 1);
        UserProfileViewModel viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        viewModel.requestGetWallGiftList(userId, type).observe(this, wrapper -> {
            if (wrapper != null && wrapper.getGifts() != null) {
                adapter.setData(wrapper.getGifts());
            }
        });
    }
}
