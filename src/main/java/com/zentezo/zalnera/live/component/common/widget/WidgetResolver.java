package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps registered entries in registration order; one type may be registered more than once, and
 * each registration is a separate entry.
 */
public class WidgetResolver {
    private ArrayList widgets = new ArrayList();

    public interface IResolver<T extends View & ILiveWidgetView> {
        void onCommand(Context cxt, LiveWidget widget);
    }

    static private class WidgetEntry {
        private String type;
        private ArrayList commands = new ArrayList();
        private WidgetResolver.IResolver resolver;
    }

    /**
     * Returns every entry whose type equals the given one, in registration order, or an empty list
     * when none match. Entries always hold a non-null type here, since equals is called on it.
     */
    private List findByType(String type) {
        MethodTracer.i(17760);
        List entrys = new ArrayList();
        ArrayList list = this.widgets;
        int size = this.widgets.size();

        for(int i = 0; i < size; ++i) {
            WidgetEntry entry = (WidgetEntry)list.get(i);
            if (entry.type.equals(type)) {
                entrys.add(entry);
            }
        }
        MethodTracer.o(17760);
        return entrys;
    }

    /**
     * Copies the command names into the entry, so changing the array later has no effect. A null
     * commands array fails before anything is added.
     */
    public void register(String type, String[] commands, WidgetResolver.IResolver resolver) {
        MethodTracer.i(17757);
        WidgetEntry entry = new WidgetEntry();
        entry.type = type;
        entry.commands.addAll(Arrays.asList(commands));
        entry.resolver = resolver;
        this.widgets.add(entry);
        MethodTracer.o(17757);
    }

    public void clear() {
        MethodTracer.i(17763);
        this.widgets.clear();
        MethodTracer.o(17763);
    }

    /**
     * True when at least one entry of the widget's type lists the widget's command.
     */
    public boolean hasCommand(LiveWidget widget) {
        MethodTracer.i(17762);
        List entries = this.findByType(widget.type);
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            WidgetEntry entry = (WidgetEntry)iterator.next();
            if (entry != null && entry.type != null && entry.type.equals(widget.type) && entry.commands != null && entry.commands.contains(widget.command)) {
            	MethodTracer.o(17762);
                return true;
            }
        }
        MethodTracer.o(17762);
        return false;
    }

    /**
     * Dispatch is all-or-nothing per type: if any entry of the type accepts the command, every
     * resolver of that type is called, including those whose own command list lacks it.
     */
    public void dispatch(Context context, LiveWidget widget) {
        MethodTracer.i(17761);
        if (this.hasCommand(widget)) {
            List entries = this.findByType(widget.type);
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
                WidgetEntry entry = (WidgetEntry)iterator.next();
                if (entry != null) {
                    if (entry.resolver != null) {
                        entry.resolver.onCommand(context, widget);
                    }
                }
            }
        }
        MethodTracer.o(17761);
    }
}
