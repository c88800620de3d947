/*
 * Shows one user's medals in a grid, along with a count of the medals obtained. onCreate resolves
 * the user, checks whether it is the logged-in user, sends a MedalListScene and registers for its
 * completion. end() refills the medal list that the grid adapter shares, listing every medal on
 * the user's own screen but only obtained medals for anyone else. Tapping a medal shows its
 * details in a bottom popup that is created once and reused.
 */
package com.dorvinia.cylavik.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.activities.profile.views.DivideLineGridView;
import com.dorvinia.cylavik.activities.profile.views.UserMedalDetailView;
import com.dorvinia.cylavik.activities.profile.views.MedalGridAdapter;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.PopupUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.core.SceneResponse;
import com.dorvinia.cylavik.network.scene.MedalListScene;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserMedalListActivity extends BaseActivity implements ITNetSceneEnd {
    @BindView(R.id.header)
    Header header;
    @BindView(R.id.user_medal_count)
    TextView userMedalCount;
    @BindView(R.id.user_medal_grid_view)
    DivideLineGridView userMedalGridView;

    private long userId;
    private boolean isSelf;
    private MedalGridAdapter medalAdapter;
    private MedalListScene medalListScene;
    /**
     * Sent with each medal request; it starts empty and is replaced by the server's value after a
     * successful reply.
     */
    private String timestamp = "";

    private PopupWindow medalPopup;
    private UserMedalDetailView medalDetailView;

    /**
     * Shared with MedalGridAdapter by reference, so end() changes it in place and then notifies
     * the adapter; grid positions index into this list.
     */
    List<LZSNSModelsPtlbuf.userMedal> medals = new ArrayList<>();
    /**
     * Number shown by updateCountText; end() increments it once for each obtained medal in a
     * successful reply.
     */
    private int obtainedCount = 0;

    public static Intent intentFor(Context context, long userId) {
        IntentBuilder builder = new IntentBuilder(context, UserMedalListActivity.class);
        builder.withExtra("user_id", userId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set status bar transparent
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_user_medal_list, false);
        ButterKnife.bind(this);

        // Saved state takes precedence over the intent extra; both use the key user_id, which
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("user_id", 0);
        } else {
            userId = getIntent().getLongExtra("user_id", 0);
        }

        // 是当前登录用户
        isSelf = LzSession.getUserHelper().getSessionUid() == userId;

        initViews();
        registerListener();
    }

    private void initViews() {
        header.setLeftBtnTextColor(R.color.white);
        header.setTitleColor(R.color.white);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        medalAdapter = new MedalGridAdapter(this, medals);
        userMedalGridView.setAdapter(medalAdapter);
        requestMedalList();
        userMedalGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LZSNSModelsPtlbuf.userMedal medal = medals.get(position);
                showMedalDetail(medal);
            }
        });

        // The detail view is built once; tapping it dismisses the popup if one exists.
        medalDetailView = new UserMedalDetailView(this);
        medalDetailView.setDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medalPopup != null) {
                    medalPopup.dismiss();
                }
            }
        });
    }

    private void registerListener() {
        // Command id 1560 matches the case that end() handles; unregisterListener removes this
        // same registration.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(1560, this);
    }

    private void unregisterListener() {
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(1560, this);
    }

    private void requestMedalList() {
        medalListScene = new MedalListScene(userId, timestamp);
        CylaVikCore.getNetSceneQueue().send(medalListScene);
    }

    private void updateCountText() {
        String medalText = getString(R.string.got_medal_count);
        // The format pattern is the string resource with its first and last characters removed,
        // filled in with obtainedCount.
        userMedalCount.setText(String.format(medalText.substring(1, medalText.length() - 1), obtainedCount));
    }

    private void showMedalDetail(LZSNSModelsPtlbuf.userMedal medal) {
        // The popup is created on the first tap, sized to the full display and anchored at the
        // bottom; later taps reuse it.
        if (medalPopup == null) {
            medalPopup = PopupUtils.createPopupWindow(this, medalDetailView, DensityUtils.getDisplayWidth(this),
                    DensityUtils.getDisplayHeight(this), Gravity.BOTTOM);
        }
        // The view is rebound on every tap, and the popup is shown only if it is not already
        // showing.
        medalDetailView.bindMedal(medal);
        if (!medalPopup.isShowing()) {
            PopupUtils.showPopupWindow(this, medalPopup, Gravity.BOTTOM);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in registerListener.
        unregisterListener();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("user_id", userId);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        switch (scene.getCmdId()) {
            case 1560:
                // A reply is processed only when errType is 0 or 4 and errCode is below 246;
                // otherwise, and also when rcode is absent, nothing is shown.
                if ((errType == 0 || errType == 4) && errCode < 246) {
                    LZSNSBusinessPtlbuf.ResponseGetUserMedalList resp = ((SceneResponse) ((MedalListScene) scene).reqResp.getResponse()).pbResp;
                    if (resp != null && resp.hasRcode()) {
                        switch (resp.getRcode()) {
                            case 0://请求成功
                                // A reply is applied only if it answers this screen's own
                                // request.
                                if (scene == medalListScene) {
                                    timestamp = resp.getTimestamp();
                                    List<LZSNSModelsPtlbuf.userMedal> serverMedals = resp.getUserMedalsList();
                                    // The list is rebuilt from scratch for each accepted reply.
                                    // For example, with 5 medals of which 2 are obtained, the
                                    // user's own screen lists all 5, another user's screen lists
                                    // 2, and obtainedCount rises by 2.
                                    medals.clear();
                                    for (int i = 0; i < serverMedals.size(); i++) {
                                        LZSNSModelsPtlbuf.userMedal medal = serverMedals.get(i);
                                        // A medal counts as obtained only when the field is
                                        // present and true.
                                        if (medal.hasHasObtained() && medal.getHasObtained()) {
                                            obtainedCount++;
                                        }
                                        if (isSelf) {
                                            medals.add(medal);
                                        } else if (medal.getHasObtained()) {
                                            medals.add(medal);
                                        }
                                    }
                                    updateCountText();
                                    medalAdapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                // Any non-zero rcode shows the server's reason as a toast when one
                                // is given, whether or not the scene is this screen's own request.
                                if (!StringUtils.isEmpty(resp.getReason())) {
                                    ToastUtils.showToast(this, resp.getReason());
                                }
                                break;
                        }
                    }

                }
                break;
        }
    }

}
