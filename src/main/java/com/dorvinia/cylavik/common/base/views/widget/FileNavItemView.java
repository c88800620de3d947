/*
 * Shows one breadcrumb entry for FileNavigateView as a horizontal, vertically centered row whose
 * text is the entry's name, and keeps the NavItem so a click handler can read back its File.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.R;

import java.io.File;

public class FileNavItemView extends LinearLayout {

    private FileNavigateView.NavItem navItem;
    private TextView nameView;

    public FileNavItemView(Context context) {
        this(context, null);
    }

    public FileNavItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FileNavItemView.inflate(context, R.layout.view_file_nav_item, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);


        // Looked up once after inflation; bindNavItem relies on it being set before setNavItem is
        // called.
        nameView = (TextView) findViewById(R.id.txt_name);

    }

    public File getNavItemFile() {
        // Stays null until setNavItem is given a non-null item.
        if (navItem != null) {
            return navItem.file;
        }
        return null;
    }

    private void bindNavItem() {
        MethodTracer.i(106572);
        // A null item leaves the previous text in place rather than clearing it.
        if (navItem != null) {
            nameView.setText(navItem.name);
        }
        MethodTracer.o(106572);
    }

    public void setNavItem(FileNavigateView.NavItem item) {
        MethodTracer.i(106571);
        this.navItem = item;
        bindNavItem();
        MethodTracer.o(106571);
    }


}
