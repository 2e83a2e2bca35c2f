/*
 * Renders the timeout labels as rows and marks the row at selectedIndex by setting its icon to
 * selected, so the icon's state drawable shows the current choice.
 */
package com.fennelin.ps.lockscreen.ui.setting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ps.common.BaseListAdapter;
import com.fennelin.ps.lockscreen123.R;

import java.util.List;

public final class LockTimeAdapter extends BaseListAdapter<String> {

    /**
     * Stays 0 until setSelectedIndex is called; callers must notify the adapter themselves after
     * changing it.
     */
    private int selectedIndex;

    public LockTimeAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView, which the ViewHolder
        // lint suppression covers.
        View itemView = getInflater().inflate(R.layout.setting_lock_time_item, null);

        TextView txt = (TextView) itemView.findViewById(R.id.txt);
        ImageView ic = (ImageView) itemView.findViewById(R.id.icon);

        txt.setText(getItem(position));
        ic.setSelected(position == selectedIndex);
        return itemView;
    }
}
