/*
 * A ConstraintLayout widget that shows an egg image and, when it is tapped, turns a stored action
 * JSON string into an Action, opens the Intent that the host action service builds from it, and
 * logs a click event carrying the live id. setData supplies both values and can be called at any
 * time before or between taps, since the click handler reads the fields on each tap.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class EggActivityEntranceView extends ConstraintLayout {
    private View eggImage;
    private String actionJson;
    private long liveId;

    public EggActivityEntranceView(Context context) {
        this(context, null);
    }

    public EggActivityEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EggActivityEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must run before setupClickListener, because that method looks up eggImage by
        // id and would hit a null view without the layout.
        inflate(context, R.layout.view_egg_activitys, this);
        setupClickListener();
    }

    private void setupClickListener() {
        eggImage= findViewById(R.id.eggImage);
        eggImage.setOnClickListener(v -> {
            long currentTime = SystemClock.elapsedRealtime();
            // A null or empty action string skips both navigation and the event report, so the tap
            // only produces the timing report below.
            if (!TextUtils.isEmpty(actionJson)) {
                try {
                    JSONObject actionObj = new JSONObject(actionJson);
                    Action action = Action.parseJson(actionObj, "");
                    if (action != null) {
                        Intent actionIntent = ModuleServiceUtil.HostService.actionService.getActionIntent(action, getContext(), "", 0, 0);
                        if (actionIntent != null) {
                            getContext().startActivity(actionIntent);
                        }
                    }
                    // The event is still reported when parsing gives no Action or no Intent, but
                    // not when the JSON itself fails to parse, because the outer catch then skips
                    // this block.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("liveId", liveId);
                        SpiderBuriedPointManager.get().reportEvent("EVENT_LIVE_LIVEHOME_EGG_ENTRANCE_CLICK", jsonObject, false);
                    } catch (Exception e) {
                        Logz.e(e);
                    }

                } catch (Exception e) {
                    Logz.e(e);
                }
            }
            // Reports the click together with the time spent handling it
            CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - currentTime, 0);
        });
    }

    /**
     * Only stores the values and does not check them.
     */
    public void setData(String actionJson, long liveId) {
        this.actionJson = actionJson;
        this.liveId = liveId;
    }
}
