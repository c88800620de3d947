package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.adapter.GiftWallItemProviderV2;
import com.zentezo.zalnera.user.profile.bean.WallGift;
import com.zentezo.zalnera.user.profile.manager.GiftWallCacheManager;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileGiftWallShowDialogFragment;
import com.zentezo.zalnera.user.profile.ui.widget.GiftWallItemDecoration;
import com.zentezo.zalnera.user.profile.ui.widget.GiftWallLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * A user's whole gift wall (declared nowhere; written from its callers: the profile card's "all" link
 * opens it with the user and the wall type through {@link #toUserGiftWallActivity}, and its butterknife
 * binding fills {@link #mGiftWallList}). The wall comes from the profile view model's gift-wall request
 * and is shown, most valuable first, in the gift-wall grid of the profile page (GiftWallItemProviderV2,
 * GiftWallLayoutManager laid out in full height in the page's scroll view, GiftWallItemDecoration); a tap
 * on a gift shows it in UserProfileGiftWallShowDialogFragment, as the profile page does.
 */
public class UserProfileUserGiftWallActivity extends BaseActivity {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TYPE = "type";

    RecyclerView mGiftWallList;

    private LzMultipleItemAdapter<WallGift> adapter;

    private int type;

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
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        adapter = new LzMultipleItemAdapter<>(mGiftWallList, new GiftWallItemProviderV2(gift -> {
            UserProfileGiftWallShowDialogFragment.Companion.newInstance(gift, type)
                    .show(getSupportFragmentManager(), "UserProfileGiftWallShowDialogFragment");
            return Unit.INSTANCE;
        }));
        mGiftWallList.setLayoutManager(new GiftWallLayoutManager(this));
        mGiftWallList.addItemDecoration(new GiftWallItemDecoration());
        mGiftWallList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        long userId = getIntent().getLongExtra(KEY_USER_ID, 0L);
        UserProfileViewModel viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        viewModel.requestGetWallGiftList(userId, type).observe(this, wrapper -> {
            if (wrapper != null && wrapper.getWallGifts() != null) {
                List<WallGift> gifts = new ArrayList<>(wrapper.getWallGifts());
                Collections.sort(gifts, GiftWallCacheManager.VALUE_DESCEND_ORDER);
                adapter.setNewData(gifts);
            }
        });
    }
}
