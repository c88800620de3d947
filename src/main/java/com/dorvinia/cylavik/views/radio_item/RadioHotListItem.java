/*
 * A fixed-height list row that inflates its layout, looks up its child views and subscribes to a
 * notification center for updates about the radio whose id it holds. setRadioId moves the
 * subscription from the old id's key to the new one. When a matching notification arrives,
 * onNotify calls setRadioId again with the same id, which removes and re-adds the observer under
 * that key. Page and position are stored as given and only read back through their getters.
 */
package com.dorvinia.cylavik.views.radio_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Radio;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RadioHotListItem extends RelativeLayout implements NotificationObserver {

    private static Executor singleThreadExecutor;

    static {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    private TextView nameView;
    private TextView indexView;
    private TextView tagView;
    private TextView playCountView;
    private ImageView medalView;
    private ImageView coverView;
    private TextView waveView;
    private LinearLayout identiesLayout;

    private long radioId;

    private int page;
    private int position;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * available when these dp values are turned into pixels.
     */
    private int marginLarge = DensityUtils.dpToPx(getContext(), 16.0f);
    private int marginSmall = DensityUtils.dpToPx(getContext(), 6.0f);

    public RadioHotListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_hot_radio_list_item, this);
        // The row is sized to match the parent's width and 95dp of height, whether or not it
        // already has params. The params are AbsListView params, so a list parent accepts them.
        AbsListView.LayoutParams rlp = (AbsListView.LayoutParams) getLayoutParams();
        if (rlp == null) {
            rlp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(context, 95.f));
        } else {
            rlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlp.height = DensityUtils.dpToPx(context, 95.f);
        }
        setLayoutParams(rlp);
        // This runs after inflate, so the child ids can be found in this view's own hierarchy.
        initViews();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        // The observer is removed under the old id's key before the id changes. It is then added
        // under the new key, so it stays registered under just one key. On the first call the id
        // is still 0, so the removal uses the key for id 0.
        unregisterObserver();
        this.radioId = radioId;
        registerObserver();
    }

    private void initViews(){

        nameView = (TextView) findViewById(R.id.radio_hot_name);
        playCountView = (TextView) findViewById(R.id.radio_hot_play_count);
        waveView = (TextView) findViewById(R.id.radio_hot_wave);
        tagView = (TextView) findViewById(R.id.radio_hot_tag);
        coverView = (ImageView) findViewById(R.id.radio_hot_cover);
        indexView = (TextView)findViewById(R.id.radio_hot_index);
        identiesLayout = (LinearLayout) findViewById(R.id.radio_hot_identies_layout);
        medalView=(ImageView)findViewById(R.id.radio_hot_medal);
    }

    private void registerObserver() {
        //注册更新电台notification通知
        CylaVikCore.getNotificationCenter()
                .addObserver(Radio.notificationKey(radioId), this);
    }

    private void unregisterObserver() {
        //注销更新电台信息notification通知
        CylaVikCore.getNotificationCenter()
                .removeObserver(Radio.notificationKey(radioId), this);
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object data) {
        // A null key is ignored. Only the key built from the current radioId triggers a refresh.
        if (key != null) {
            if (key.equals(Radio.notificationKey(radioId)) ) {
                // The id is unchanged, so the only effect is the unregister and register cycle on
                // the same key.
                setRadioId(radioId);
            }
        }
    }
}
