package com.dorvinia.cylavik.common.base.views.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Item;

/**
 * The app's multi-type list: each item class is drawn by its registered provider, and the app's
 * providers are bound with the adapter position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LZMultiTypeAdapterTest {

    static class Title implements Item {
        final String text;

        Title(String text) {
            this.text = text;
        }
    }

    static class Divider implements Item {
    }

    static class TitleProvider extends LZItemViewProvider<Title, RecyclerView.ViewHolder> {
        final List<String> bound = new ArrayList<>();

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder vh, Item item, int position) {
            ((TextView) vh.itemView).setText(((Title) item).text);
            bound.add(position + ":" + ((Title) item).text);
        }
    }

    static class DividerProvider extends LZItemViewProvider<Divider, RecyclerView.ViewHolder> {
        int count;

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder vh, Item item, int position) {
            count++;
        }
    }

    @Test
    public void eachItemIsBoundByItsProviderWithItsPosition() {
        Application context = RuntimeEnvironment.getApplication();
        List<Item> items = Arrays.asList(new Title("Hot"), new Divider(), new Title("New"));
        LZMultiTypeAdapter adapter = new LZMultiTypeAdapter(items);
        TitleProvider titles = new TitleProvider();
        DividerProvider dividers = new DividerProvider();
        adapter.register(Title.class, titles);
        adapter.register(Divider.class, dividers);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(context);
        root.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertEquals(Arrays.asList("0:Hot", "2:New"), titles.bound);
        assertEquals(1, dividers.count);
        assertEquals("New", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }
}
