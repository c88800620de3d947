/*
 * Supplies live cards to the LbsBaseModel block. It builds the request from the parsed exId and
 * showCount, creates one LbsLiveListItem per card and opens LbsListActivity for the full list.
 */
package com.dorvinia.cylavik.page.json.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.commonbusiness.ad.views.activitys.LbsListActivity;
import com.dorvinia.cylavik.model.LbsLiveCard;
import com.dorvinia.cylavik.network.scene.LbsDatasScene;
import com.dorvinia.cylavik.views.ad.LbsLiveListItem;

public class LbsLivesModel extends LbsBaseModel<LbsLiveCard> {
    @Override
    protected LbsDatasScene getLbsDataScene() {
        return new LbsDatasScene(getData().exId, 3, 0, getData().showCount);
    }


    @Override
    public void onMoreClick() {
        Context activity = null;
        if (getContext() != null) {
            activity = getContext().getActivity();
        }
        if (activity != null) {
            LbsBaseModel.Data data = getData();
            if (data != null) {
                activity.startActivity(LbsListActivity.intentFor(activity, data.name, data.exId, 3, getPageName()));
            }
        }

    }

    @Override
    public long getDataId(int position, LbsLiveCard data) {
        return data.live.id;
    }

    @Override
    public View getItemView(Context context, ViewGroup viewGroup, int position, LbsLiveCard data, int width) {
        LbsLiveListItem item = new LbsLiveListItem(context);
        viewGroup.addView(item);
        item.setWidth(width);
        item.setCardData(position, data);
        return item;
    }

    @Override
    public boolean isShow(LbsLiveCard data) {
        LiveCard liveCard = data != null ? data.live : null;
        // Cards without a live, and lives whose state is -1 or -2, are kept out of the list.
        return liveCard != null && (liveCard.state != -2 && liveCard.state != -1);
    }
}
