/*
 * Displays a folder path with a back button and a collapsible list of that folder's ancestors, and
 * passes navigation requests to an optional listener. setCurPath stores the path, collapses the
 * list and updates the label and back button. Tapping the label toggles the list, and opening it
 * rebuilds one indented FileNavItemView per ancestor from buildNavItems. Taps on back or on an
 * ancestor row go to OnFileNavigateViewListener, and isRootPath decides both where the ancestor
 * walk stops and when back is hidden.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileNavigateView extends LinearLayout implements View.OnClickListener{

    private Context context;

    /**
     * Left margin added per depth level: the i-th ancestor row, counting from 0, is indented by (i
     * + 1) times this, giving 10dp, 20dp, 30dp and so on.
     */
    private static final int itemMarginStep = ViewUtils.dpToPx(10);

    private static final int itemHeight = ViewUtils.dpToPx(42);

    private File curPath;
    private View backButton;
    private TextView curPathText;
    private LinearLayout pathContainer;

    private IconFontTextView arrowIcon;

    private OnFileNavigateViewListener listener;

    public FileNavigateView(Context context) {
        this(context, null);
    }

    /**
     * Pairs a display name with its folder; the fields are package-private so FileNavItemView
     * reads them directly.
     */
    public static class NavItem {
        String name;
        File file;

        public NavItem(String name, File file) {
            this.name = name;
            this.file = file;
        }

        @Override
        public String toString() {
            MethodTracer.i(104525);
            // A null file prints as the text null, so logging an item does not call methods on a
            // null file.
            String filePathInfo = file == null ?"null" :file.getAbsoluteFile().toString();
            String result = String.format("name = %s filePath = %s", name, filePathInfo);
            MethodTracer.o(104525);
            return result;
        }
    }

    /**
     * Lists the ancestors of curPath, excluding curPath itself, ordered from the top-level folder
     * downward. For /a/b/c/d the walk starts at /a/b/c, then adds /a/b, then /a, where isRootPath
     * holds and the loop stops; reversing gives /a, /a/b, /a/b/c. A null or top-level curPath
     * yields an empty list.
     */
    private List<NavItem> buildNavItems() {
        MethodTracer.i(102577);
        List<NavItem> result = new ArrayList<NavItem>();
        if (curPath == null) {
            MethodTracer.o(102577);
            return result;
        }

        if (isRootPath(curPath)) {
            Logger.log("yks curPath isAtTop now");
            MethodTracer.o(102577);
            return result;
        }


        // Because curPath failed isRootPath, its parent and grandparent both exist, so nextFile is
        // non-null here, and each later parent is checked with isRootPath before the next step.
        File nextFile = curPath.getParentFile();
        for (;;) {
            NavItem navItem = new NavItem(nextFile.getName(), nextFile);
            result.add(navItem);
            if (isRootPath(nextFile)) {
                Logger.log("yks break while when atTop");
                break;
            } else {
                nextFile = nextFile.getParentFile();
            }

            Logger.log("yks addPath : " + navItem.toString());
        }
        // The walk collects nearest-first; reversing puts the topmost folder first so it gets the
        // smallest indent.
        Collections.reverse(result);
        MethodTracer.o(102577);
        return result;
    }

    private void hidePathContainer() {
        MethodTracer.i(102574);
        pathContainer.setVisibility(GONE);
        MethodTracer.o(102574);
    }

    private void showPathContainer() {
        MethodTracer.i(102573);
        pathContainer.setVisibility(VISIBLE);
        // Rows are rebuilt on each open, so they reflect the path set most recently.
        refreshPathItems();
        MethodTracer.o(102573);
    }

    private void bindClickListeners() {
        MethodTracer.i(102571);
        backButton.setOnClickListener(this);
        curPathText.setOnClickListener(this);
        MethodTracer.o(102571);
    }

    private void findViews() {
        MethodTracer.i(102570);
        backButton = findViewById(R.id.ic_back);

        curPathText = (TextView) findViewById(R.id.txt_curent_path);

        pathContainer = (LinearLayout) findViewById(R.id.path_container);

        arrowIcon = (IconFontTextView) findViewById(R.id.ic_arrow);
        bindClickListeners();
        MethodTracer.o(102570);
    }

    private void refreshPathItems() {
        MethodTracer.i(102576);
        if (curPath == null) {
            MethodTracer.o(102576);
            return;
        }

        List<NavItem> navItems = buildNavItems();
        if (pathContainer.getChildCount() > 0) {
            // Clearing first keeps rows from an earlier open from piling up under the new ones.
            pathContainer.removeAllViews();
        }
        for (int i = 0; i < navItems.size(); i++) {
            NavItem navItem = navItems.get(i);
            FileNavItemView view = new FileNavItemView(context);
            view.setNavItem(navItem);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            params.setMargins(itemMarginStep * (i + 1), 0 , 0, 0);
            // Every row shares this listener, so onClick recognizes rows by their class rather
            // than by an id.
            view.setOnClickListener(this);
            pathContainer.addView(view, params);
        }
        MethodTracer.o(102576);
    }

    private void updateCurPathText() {
        MethodTracer.i(102575);
        if (curPath == null) {
            curPathText.setText("");
        } else {
            curPathText.setText(curPath.getAbsolutePath());
        }
        MethodTracer.o(102575);
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(102572);
        long startTime = SystemClock.elapsedRealtime();
        // A null view is still reported before returning, so none of the id checks below run on
        // it.
        if (v == null) {
            // report the click together with its handling time
            com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - startTime, 0);
            MethodTracer.o(102572);
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.ic_back) {
            if (listener != null) {
                listener.onNavigateBack();
            }
        } else if (viewId == R.id.txt_curent_path) {
            if (pathContainer.getVisibility() == VISIBLE) {
                hidePathContainer();
            } else {
                showPathContainer();
            }
        } else if (v instanceof FileNavItemView) {
            if (listener != null) {
                listener.onNavigateTo(((FileNavItemView) v).getNavItemFile());
            }
            // Collapses even when no listener is set, so the list closes after any ancestor tap.
            hidePathContainer();
        }
        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - startTime, 0);
        MethodTracer.o(102572);
    }

    public void setCurPath(File path) {
        MethodTracer.i(102569);
        curPath = path;
        hidePathContainer();
        updateCurPathText();
        // A null path also counts as top, hiding back and disabling the arrow.
        if (isRootPath(curPath)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backButton.setVisibility(View.INVISIBLE);
            arrowIcon.setEnabled(false);
        } else {
            backButton.setVisibility(View.VISIBLE);
            arrowIcon.setEnabled(true);
        }
        MethodTracer.o(102569);
    }

    public void setOnFileNavigateViewListener(OnFileNavigateViewListener listener) {
        this.listener = listener;
    }

    public FileNavigateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Kept for creating FileNavItemView rows later in refreshPathItems.
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.view_file_navigation, this);

        // Needs the inflated layout; hidePathContainer, updateCurPathText and setCurPath all use
        // the fields it sets.
        findViews();

    }

    // a path no more than one level below the filesystem root counts as the top
    public boolean isRootPath(File file) {
        MethodTracer.i(102578);
        if (file == null) {
            MethodTracer.o(102578);
            return true;
        }

        // For example, /sdcard has parent / whose parent is null, so it is top; /sdcard/Music has
        // grandparent /, so it is not. A relative name such as Music has no parent and is also
        // top.
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            MethodTracer.o(102578);
            return true;
        }

        File ppFile = parentFile.getParentFile();
        if (ppFile == null) {
            MethodTracer.o(102578);
            return true;
        }

        MethodTracer.o(102578);
        return false;
    }

    /**
     * Callbacks for the two navigation requests; onNavigateTo receives the File of the tapped
     * ancestor row.
     */
    public interface OnFileNavigateViewListener {
        void onNavigateBack();
        void onNavigateTo(File destFile);
    }

}
