/*
 * Lists hosts, each with an action to grant or revoke its permission and a way to open its user
 * card. The hosts list backs a CommonMultiTypeAdapter whose binder builds a LiveFunHostItemView
 * per row and routes its two callbacks. An action click asks LiveFunHostPresenter to set the
 * opposite permission; on a true result the local flag flips and the row is refreshed. An avatar
 * click starts UserCardActivity for that host.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.common.base.views.adapters.CommonMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.funmode.component.LiveFunHostComponent;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.LiveFunHostItem;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunHostPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.view.items.LiveFunHostItemView;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LiveFunHostListView extends FrameLayout implements ICustomLayout {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView mLoadingView;

    private MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; rows show whatever items it holds.
     */
    private List<LiveFunHostItem> hosts;
    /**
     * Created at the end of init. The row listeners read it only when clicked, so it exists by
     * then.
     */
    private LiveFunHostComponent.IPresenter presenter;

    public LiveFunHostListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveFunHostListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        hosts = new ArrayList<>();
        adapter = new CommonMultiTypeAdapter(hosts);
        adapter.register(LiveFunHostItem.class, new SeatViewBinder<LiveFunHostItemView, LiveFunHostItem>() {
            @Override
            protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
                return createItemView(inflater, root);
            }

            protected LiveFunHostItemView createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
                LiveFunHostItemView itemView = new LiveFunHostItemView(root.getContext());
                itemView.setOnItemActionListener(new LiveFunHostItemView.OnItemActionListener() {
                    @Override
                    public void onActionClick(int position, LiveFunHostItem host) {
                        // Requests the opposite of the current flag for the host captured with
                        // this click. The row's flag changes only later, in the callback.
                        presenter.changeHostPermission(host.user.id, !host.hasPermission, new BaseCallback() {
                            @Override
                            public void onResponse(Object object) {
                                handleResult((Boolean) object);
                            }

                            public void handleResult(Boolean aBoolean) {
                                // Only a true result flips hasPermission and refreshes the row at
                                // the captured position; false leaves the row as it was. For
                                // example, for a host without permission, a tap asks the presenter
                                // for true, and on success the flag becomes true.
                                if (aBoolean) {
                                    host.hasPermission = !host.hasPermission;
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAvatarClick(int position, LiveFunHostItem host) {
                        openUserCard(host.user);
                    }
                });
                return itemView;
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.hasFixedSize();
        mRecyclerView.setNestedScrollingEnabled(false);
        presenter = new LiveFunHostPresenter();
        // Presenter init gets the same context the view was built with.
        presenter.init(context);
    }

    private void openUserCard(LiveUser user) {
        Context context  = getContext();
        // Opens the user card for the host's user id together with the current live and radio ids
        // held by MyLiveManager.
        Intent intent = UserCardActivity.intentFor(context, user.id, MyLiveManager.getInstance().getLiveId(), MyLiveManager.getInstance().getRadioId());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_host_list;
    }
}
