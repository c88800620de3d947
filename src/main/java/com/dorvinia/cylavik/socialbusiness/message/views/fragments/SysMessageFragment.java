/*
 * Lists system messages from the SystemMessageStorage singleton. A tap marks a message read, and a
 * long press deletes it after a confirm dialog. The adapter gets the storage's message list once
 * in initView and is released in onDestroyView; the fragment never reloads or notifies the adapter
 * itself. The empty-state text is moved up once after the first layout, and the lifecycle
 * overrides wrap the superclass calls with tracing session calls.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.bean.SystemMessage;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.db.SystemMessageStorage;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.SystemMessageAdapter;

@NBSInstrumented
public class SysMessageFragment extends Fragment {

    private SwipeLoadListView listView;
    private TextView emptyView;
    private SystemMessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(SysMessageFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SysMessageFragment.this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment",container);
        View v = inflater.inflate(R.layout.activity_notify_message, container, false);
        initView(v);
        NBSFragmentSession.fragmentOnCreateViewEnd(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment");
        return v;
    }

    private void initView( final View containerView ) {
        emptyView = (TextView) containerView.findViewById(R.id.notify_msg_list_empty);
        listView = (SwipeLoadListView) containerView.findViewById(R.id.notify_message_list);
        listView.setCanLoadMore(false);
        listView.setFooterDividersEnabled(false);
        // The adapter is built directly from the list the storage returns, not from a field of
        // this fragment.
        adapter = new SystemMessageAdapter(getActivity(), SystemMessageStorage.getInstance().getMessages());
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The position indexes the adapter's current list directly, and nothing here
                // refreshes the view after marking.
                SystemMessageStorage.getInstance().markRead((SystemMessage) adapter.getMessages().get(position));
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The message is fetched when the press happens, so the confirm action deletes
                // that object even if positions shift before confirmation.
                final SystemMessage message = (SystemMessage) adapter.getMessages().get(position);
                CommonDialog dialog = CommonDialog.createConfirmDialog(getActivity(), getString(R.string.message_delete_item_title), getString(R.string.message_delete_item_content), new Runnable() {

                    public void run() {
                        // The message is captured when the dialog opens, so changes to the list
                        // before confirmation do not alter which message is deleted.
                        SystemMessageStorage.getInstance().delete(message);
                    }
                });
                dialog.show();
                return true;
            }
        });

        // The same one-shot lift as in the program list, except the empty view's params are cast
        // to FrameLayout.
        containerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //remove the listener
                containerView.getViewTreeObserver().removeOnPreDrawListener(this);

                //get the frame layout params
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();

                //lift the empty view by five eighths of the container height
                if (layoutParams != null && containerView.getHeight() > 0)
                {
                    // A height of 1000 gives 1000 / 8 = 125, times 5 = 625 px of bottom margin.
                    layoutParams.bottomMargin = containerView.getHeight() / 8 * 5;
                    emptyView.setLayoutParams(layoutParams);
                }
                //cancel the current draw
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if onCreateView never ran, and release is skipped then.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onPause() {
        // Reports whether the fragment is visible to the pause tracing before the superclass pause
        // runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(SysMessageFragment.this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SysMessageFragment.this.getClass().getName(),
                "com.dorvinia.cylavik.socialbusiness.message.views.fragments.SysMessageFragment");
    }
}
