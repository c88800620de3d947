/*
 * Shows one logo per third-party platform in a row and tracks which ones the user has chosen,
 * storing each choice as a Boolean tag on the logo's ImageView. Platforms are fetched once from
 * PlatformManagerProvider, and a valid platform starts selected. Tapping a logo toggles it;
 * tapping an unselected invalid platform that can authorize starts authorization with this layout
 * as the callback, and the success handler then selects the logo. The getSelect methods read the
 * tags back into lists of platforms or ids.
 */
package com.dorvinia.cylavik.share.base.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.share.base.PlatformManagerProvider;
import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.share.base.utils.DensityUtils;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台图标集合布局
 *
 */
public class ThirdPlatformLogoListLayout extends LinearLayout implements IThirdPlatformManager
        .OnAuthorizeCallback {
    /**
     * Stays null when no platform manager is available; then no logos are created and the
     * selection lists are empty.
     */
    private ThirdPlatform[] platforms;
    /**
     * Keyed by platform id, not by position.
     */
    private SparseArray<ImageView> logoViews;
    private Activity activity;
    private ThirdPlatformOnGotClickListener gotClickListener;

    public ThirdPlatformLogoListLayout(Activity context) {
        this(context, null);
    }

    public ThirdPlatformLogoListLayout(Activity context, AttributeSet attrs) {
        super(context, attrs);
        activity = context;
        IThirdPlatformManager platformManager = PlatformManagerProvider.getPlatformManager();
        if (platformManager != null) {
            platforms = platformManager.getPlatforms(false);
        }
        logoViews = new SparseArray<>();
        initLogos();
    }

    private void initLogos() {
        int length = platforms == null ? 0 : platforms.length;
        if (length > 0) {
            logoViews.clear();
            final int iconRadius = activity.getResources().getDimensionPixelSize(R.dimen.edit_share_icon_width);
            // A 15dp gap follows every logo except the last, so the row has no trailing gap. Each
            // logo is square, sized by the icon width dimension.
            final int space = DensityUtils.dp2px(activity, 15);
            for (int i = 0; i < length; i++) {
                // layout parameter
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconRadius, iconRadius);
                if (i == length - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, space, 0);
                }

                // logo view
                ImageView logo = new ImageView(activity);
                logo.setLayoutParams(params);
                logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ThirdPlatform platform = platforms[i];
                // The initial selection equals validity; the tag is what the selection getters
                // read later.
                boolean isSelected = platform.isValid();

                // set attribute
                logo.setTag(isSelected);
                Drawable logoD = loadLogoDrawable(activity, platform, isSelected);
                logo.setImageDrawable(logoD);
                // The listener keeps the position so it can find the platform on click.
                logo.setOnClickListener(new LogoClickListener(i));
                addView(logo);
                logoViews.put(platform.getId(), logo);
            }
        }
    }

    /**
     * 加载平台图标
     *
     * @param platform   平台
     * @param isSelected 高亮还是非高亮
     * @return 平台图标
     */
    private Drawable loadLogoDrawable(Context context, ThirdPlatform platform, boolean
            isSelected) {
        Drawable logoD = null;
        // Returns null for a missing platform or name, which leaves the view without an image.
        if (platform == null || platform.getName() == null) {
            return logoD;
        }
        String drwableName = DensityUtils.getLogoDrawableName(platform.getName().toLowerCase(), isSelected);
        // A drawable with that name must exist in this package: getIdentifier returns 0 for an
        // unknown name, and getDrawable(0) then throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(drwableName.toLowerCase(), "drawable",
                context.getPackageName());
        logoD = context.getResources().getDrawable(id);
        return logoD;
    }

    /**
     * 授权成功后，刷新平台图标
     *
     * @param platformsId 平台id
     */
    private void refreshLogo(int platformsId) {
        IThirdPlatformManager platformManager = PlatformManagerProvider.getPlatformManager();
        ThirdPlatform platform = platformManager != null ? platformManager.getPlatform
                (platformsId) : null;
        ImageView view = logoViews.get(platformsId);
        // Switches to selected only when the manager now reports the platform valid; otherwise the
        // logo keeps its unselected look.
        if (platform != null && platform.isValid()) {
            view.setTag(true);
            view.setImageDrawable(loadLogoDrawable(activity, platform, true));
        }
    }

    @Override
    public void onAuthorizeSucceeded(final int platformsId) {
        // The logo refresh and the success toast run together as one UI-thread task.
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                refreshLogo(platformsId);
                Toast.makeText(activity, activity.getString(R.string.share_auth_success), Toast.LENGTH_LONG).show();
            }
        };
        // When the context is an Activity the refresh runs on the UI thread; otherwise post()
        // runs it.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(refresh);
        } else {
            post(refresh);
        }
    }

    /**
     * Cancellation leaves the logo as it is.
     */
    @Override
    public void onAuthorizeCanceled(int i) {

    }

    @Override
    public void onAuthorizeFailed(int i, IThirdPlatformManager.AuthorizeFailure authorizeFailure) {
        // Only a toast is shown, and the logo stays unselected.
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.share_auth_fail), Toast.LENGTH_LONG).show();
            }
        });
    }

    public List<ThirdPlatform> getSelectThirdPlatforms() {
        List<ThirdPlatform> platformList = new ArrayList<>();
        for (int i = 0; i < logoViews.size(); i++) {
            // A platform counts as selected when its logo's tag is Boolean.TRUE; the i-th entry of
            // logoViews is paired with platforms[i].
            if (Boolean.TRUE.equals(logoViews.valueAt(i).getTag())) {
                platformList.add(platforms[i]);
            }
        }
        return platformList;
    }

    public List<Integer> getSelectThirdPlatformIds() {
        List<Integer> platformList = new ArrayList<>();
        for (int i = 0; i < logoViews.size(); i++) {
            if (Boolean.TRUE.equals(logoViews.valueAt(i).getTag())) {
                platformList.add(platforms[i].getId());
            }
        }
        return platformList;
    }

    public void setListener(ThirdPlatformOnGotClickListener listener) {
        gotClickListener = listener;
    }

    public interface ThirdPlatformOnGotClickListener {
        void onGot(View v);
    }

    @NBSInstrumented
    private class LogoClickListener implements OnClickListener {

        public int position;

        public LogoClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // The enter and exit instrumentation calls bracket the whole handler.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The listener hears about every tap, before the toggle and whatever its outcome.
            if (gotClickListener != null) {
                gotClickListener.onGot(v);
            }

            ImageView imgView = (ImageView) v;
            // There are three outcomes: a selected logo is deselected, and an unselected valid
            // platform is selected. An unselected invalid platform starts authorization when
            // allowed, leaving the selection to onAuthorizeSucceeded. A platform that is neither
            // valid nor able to authorize keeps its state.
            if (Boolean.TRUE.equals(v.getTag())) {
                v.setTag(false);
                Drawable logoD = loadLogoDrawable(activity, platforms[position], false);
                imgView.setImageDrawable(logoD);
            } else {
                ThirdPlatform platform = platforms[position];
                if (platform.isValid()) {
                    v.setTag(true);
                    imgView.setImageDrawable(loadLogoDrawable(activity, platform, true));
                } else if (platform.canAuthorize()) {
                    platform.authorize(activity, ThirdPlatformLogoListLayout.this);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
