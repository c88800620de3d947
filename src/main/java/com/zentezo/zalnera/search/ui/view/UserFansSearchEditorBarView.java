/*
 * Shows a search field that cannot be typed into and turns any tap on it into navigation to
 * UserFansFollowSearchActivity. The embedded edit text is made non-editable and unfocusable. Its
 * touches are passed to this bar so that the bar's debounced click listener fires. That listener
 * records an analytics event and starts the search screen with the user id, list type and keyword
 * stored by setSearchData.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.bean.UserFansSearchItem;
import com.zentezo.zalnera.search.ui.follow.activity.UserFansFollowSearchActivity;
import com.zalnera.common.widget.CommonSearchEditTextView;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.lzlogan.Logz;

public class UserFansSearchEditorBarView extends RelativeLayout {
    private UserFansSearchItem searchItem;
    private String searchKeyword;

    public UserFansSearchEditorBarView(Context context) {
        this(context, null);
    }

    public UserFansSearchEditorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFansSearchEditorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(36219);
        View.inflate(getContext(), R.layout.view_user_fans_search_bar_item, this);
        CommonSearchEditTextView mEtSearch = findViewById(R.id.searchLayout);
        final AppCompatEditText editText = mEtSearch.getEditText();
        // Input type, focus and cursor are all disabled, so a tap never opens the keyboard or
        // places a caret in the field.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        mEtSearch.getEditText().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MethodTracer.i(36217);
                // Forwarding to the bar's own onTouchEvent makes a tap on the text area count as a
                // click on the bar, and the bar's listener performs the navigation.
                boolean onTouchEvent = UserFansSearchEditorBarView.this.onTouchEvent(event);
                MethodTracer.o(36217);
                return onTouchEvent;
            }
        });
        // Repeated taps are filtered by OnLizhiClickListener, constructed here with 800, and
        // accepted taps arrive in onNoDoubleClick.
        setOnClickListener(new OnLizhiClickListener(800) {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36218);
                // Analytics failures are caught and logged so the search screen still opens.
                try {
                    UmsAgent.onEvent(getContext(), "EVENT_FOLLOW_SEARCH_CLICK");
                } catch (Exception e) {
                    Logz.e(e);
                }
                startSearchActivity();
                MethodTracer.o(36218);
            }
        });
        MethodTracer.o(36219);
    }

    private void startSearchActivity() {
        MethodTracer.i(36220);
        // Dereferences searchItem, so setSearchData must have supplied a non-null item before the
        // first tap. The keyword passed is whatever was stored last.
        getContext().startActivity(UserFansFollowSearchActivity.intentFor(getContext(), searchItem.getmUserId(), searchItem.getmListType(), searchKeyword));
        MethodTracer.o(36220);
    }

    /**
     * Only stores the item and keyword for the next tap; nothing on screen changes.
     */
    public void setSearchData(int sencessType, UserFansSearchItem searchItem, String keyword) {
        this.searchItem = searchItem;
        this.searchKeyword = keyword;
    }

}
