/*
 * Stand-in for the list-animation library's animation adapter, under the shortened names its
 * callers use: it wraps an adapter, and once a(list) names the list it shows, each row that comes
 * into view for the first time fades in and slides up from below.
 */
package com.haarman.listviewanimations.b.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class a_2 extends BaseAdapter {
    private final BaseAdapter adapter;
    private AbsListView list;
    private int lastAnimated = -1;

    public a_2(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void a(AbsListView list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (list != null && position > lastAnimated) {
            lastAnimated = position;
            view.setAlpha(0f);
            view.setTranslationY(list.getHeight() / 4f);
            view.animate().alpha(1f).translationY(0f).setDuration(300).start();
        }
        return view;
    }
}
