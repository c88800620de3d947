/*
 * Home page header with a search bar, a round user icon and a red dot. It inflates its layout,
 * finds the three views, and then wires the clicks. Search and user icon taps act through the
 * activity on top of the app's activity stack, not through this view's context. A tap on the icon
 * opens login when no user is signed in. A long press on the icon opens debug settings in debug
 * builds and the network check tool otherwise. The caller sets the red dot and the icon image
 * through the two public methods.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.modules.ModuleServices;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.helpers.LiveRoomToaster;
import com.dorvinia.cylavik.livebusiness.home.managers.LiveCardSyncManager;
import com.dorvinia.cylavik.sdk.platformtools.AppEnvironment;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZalneRaHomeHeaderView extends RelativeLayout {
    private CircleImageView userIcon;
    private LinearLayout searchLayout;
    private View redPoint;

    public ZalneRaHomeHeaderView(Context context) {
        this(context, null);
    }

    public ZalneRaHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZalneRaHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must come first, because setClickListeners uses the views it finds.
        initView(context);
        setClickListeners();
    }

    private void initView(Context context) {
        MethodTracer.i(96559);
        inflate(context, R.layout.view_pphome_header, this);

        searchLayout = (LinearLayout) findViewById(R.id.home_header_search_layout);
        userIcon = (CircleImageView)findViewById(R.id.home_header_user_icon);
        redPoint = (View) findViewById(R.id.home_header_red_point);
        MethodTracer.o(96559);
    }

    private void setClickListeners(){
        MethodTracer.i(96560);
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(71409);
                long viewClickTime = SystemClock.elapsedRealtime();
                // The current activity can be null. In that case nothing opens and no search event
                // is sent, but the click is still reported.
                Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    ModuleServices.SearchModule.searchService.toHomeSearchActivity(activity);
                    // The search event carries the tab selected in LiveCardSyncManager when the
                    // tap happens.
                    LiveRoomToaster.onSearchClick(LiveCardSyncManager.getInstance().getSelectedTab());
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                MethodTracer.o(71409);
            }
        });


        userIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(75985);
                long viewClickTime = SystemClock.elapsedRealtime();
                Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    // A user who is not logged in is sent to login for a result with request code
                    // 4098. The early return skips the icon event and the personal page.
                    if(!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                        ModuleServices.LoginModule.loginService.loginEntranceForResult(activity, 4098);
                        // This early return path reports the click itself, because the report at
                        // the end of the handler is never reached.
                        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                        MethodTracer.o(75985);
                        return;
                    }

                    LiveRoomToaster.onUserIconClick();
                    ModuleServices.ActionDispatcher.hostService.toMyActivity(activity);
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                MethodTracer.o(75985);
            }
        });

        userIcon.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MethodTracer.i(80174);
                long viewClickTime = SystemClock.elapsedRealtime();
                // Debug builds go to debug settings, which needs the current activity. Other
                // builds open the network check tool with the view's own context, so they need no
                // activity.
                if(AppEnvironment.debug){
                    Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
                    if (activity != null) {
                        ModuleServices.ActionDispatcher.hostService.gotoDebugSettingActivity(activity);
                    }
                }else{
                    // 联网诊断工具
                    ModuleServices.NetworkCheckModule.networkCheckService.toNetworkCheckActivity(getContext());
                }

                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 1);
                MethodTracer.o(80174);
                // Returning true consumes the long press, so the plain click handler does not also
                // run.
                return true;
            }
        });
        MethodTracer.o(96560);
    }

    public void setRedPointVisible(boolean visible){
        MethodTracer.i(96561);
        // INVISIBLE rather than GONE keeps the dot's space, so the header layout does not shift
        // when it toggles.
        redPoint.setVisibility(visible ? VISIBLE : INVISIBLE);
        MethodTracer.o(96561);
    }

    public void loadUserIcon(User user){
        MethodTracer.i(96562);
        // A null user or an empty image path shows the default cover at once, without going
        // through the loader.
        if(user == null){
            userIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_user_cover));
        } else if (TextUtils.isEmpty(user.getImage())) {
            userIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_user_cover));
        } else {
            // The default cover also serves as placeholder while loading and as the fallback on
            // error, so a failed load looks the same as no image.
            ImageLoaderOptions options =
                    new ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(com.dorvinia.cylavik.common.R.drawable.default_user_cover)
                            .setErrorRes(com.dorvinia.cylavik.common.R.drawable.default_user_cover).build();
            LZImageLoader.getInstance().displayImage(user.getImage(), userIcon, options);
        }
        MethodTracer.o(96562);
    }
}
