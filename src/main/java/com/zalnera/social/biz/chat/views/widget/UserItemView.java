/*
 * Shows one user as an item view: each constructor inflates view_user_item into this layout and
 * has ButterKnife fill the five annotated child fields, then setUser copies the user's portrait,
 * name, gender and age into those children. Every constructor funnels into initView, so the fields
 * are bound whichever inflation path creates the view. setUser writes to those fields, so it works
 * only after construction has run initView.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;

public class UserItemView extends FrameLayout {

    @BindView(R.id.portrait_view)
    RoundedImageView portraitView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.gender_icon_view)
    IconFontTextView genderIconView;
    @BindView(R.id.age_view)
    TextView ageView;
    @BindView(R.id.gender_and_age_layout)
    LinearLayout genderAndAgeLayout;

    private User user;

    public UserItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(111234);
        // Inflation must come first, because the bind call below looks up the child ids among the
        // views this adds under the layout.
        inflate(context, R.layout.view_user_item, this);
        ButterKnife.bind(this);
        MethodTracer.o(111234);
    }

    public User resolveUser(User user) {
        return user; // FIXME: 这里有什么转换么
    }

    public void setUser(User user) {
        MethodTracer.i(111235);
        this.user = user;

        // The portrait loads only when portrait, thumb and file are all non-null; otherwise no
        // image call is made and portraitView keeps whatever it last showed. A null user fails
        // here with a NullPointerException.
        if (user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
            LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, portraitView);
        }
        nameView.setText(user.name);
        // Only gender 0 gets the male background and icon; any other value, such as 1 or 2, falls
        // to the female branch.
        if (user.gender == 0) {
            genderAndAgeLayout.setBackgroundResource(R.drawable.shape_male_layout_bg);
            genderIconView.setText(getContext().getString(R.string.ic_male));
        } else {
            genderAndAgeLayout.setBackgroundResource(R.drawable.shape_female_layout_bg);
            genderIconView.setText(getContext().getString(R.string.ic_female));
        }
        ageView.setText(String.valueOf(user.age));
        // The age text is always set but shown only when positive: age 25 displays "25", while age
        // 0 or below hides the view with GONE so it takes no space.
        ageView.setVisibility(user.age > 0 ? VISIBLE : GONE);
        MethodTracer.o(111235);
    }
}
