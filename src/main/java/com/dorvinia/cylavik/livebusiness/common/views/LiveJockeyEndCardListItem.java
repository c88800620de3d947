/*
 * Ranked list row showing a rank number, a rounded user avatar, a user name and a count. The
 * constructor inflates the row layout and caches its four child views. bind fills them and can be
 * called again to reuse the row for another entry.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveJockeyEndCardListItem extends RelativeLayout {
    private TextView rankNumberView;
    private UserIconHollowImageView rankUserImageView;
    private TextView userNameView;
    private TextView lizhiCountView;

    public LiveJockeyEndCardListItem(Context context) {
        this(context, null);
    }

    public LiveJockeyEndCardListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveJockeyEndCardListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * With attachToRoot true, the returned view is this layout itself, so the lookups search its
     * new children.
     */
    private void initView() {
        MethodTracer.i(19673);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_live_jockey_end_card_list_item,
                this, true);
        rankNumberView = view.findViewById(R.id.rank_number);
        rankUserImageView = view.findViewById(R.id.rank_user_image);
        userNameView = view.findViewById(R.id.user_name);
        lizhiCountView = view.findViewById(R.id.lizhi_count);
        MethodTracer.o(19673);
    }

    /**
     * Every call overwrites all four views, so a reused row shows no data from the previous entry.
     */
    public void bind(int rank, String userImage, String userName, int lizhiCount) {
        MethodTracer.i(19676);
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        rankNumberView.setText(String.valueOf(rank));
        // Options are rebuilt on each bind call, and default_user_cover shows as the placeholder
        // until the avatar image arrives.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setRounded()
                .setRadius(90)
                .setPlaceholderRes(R.drawable.default_user_cover)
                .build();
        LZImageLoader.getInstance().displayImage(userImage, rankUserImageView, options);
        userNameView.setText(userName);
        lizhiCountView.setText(String.valueOf(lizhiCount));
        MethodTracer.o(19676);
    }
}
