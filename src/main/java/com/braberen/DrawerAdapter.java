/*
 * Feeds the navigation drawer list: each row shows one DrawerItem's icon, title and optional
 * counter, read from the list given to the constructor. getView reuses a recycled row when the
 * list offers one, so each call must reset every view it fills, including the counter's
 * visibility.
 */
package com.braberen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom Nav Drawer List Adapter
 *
 */
final class DrawerAdapter extends BaseAdapter {
	private Context context;
    /**
     * Holds the caller's list by reference; every element must be a DrawerItem, or the casts in
     * getView throw.
     */
    private ArrayList items;
 
    public DrawerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }
 
    @Override
    public final int getCount() {
        return items.size();
    }
 
    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }
 
    @Override
    public final long getItemId(final int position) {
        // No stable ids: the position doubles as the id.
        return position;
    }
 
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
 
        // A new row is inflated only when none is offered for reuse; with a null root it comes
        // back unattached.
        if (convertView == null) {
            // load the custom layout for drawer items
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.drawer_list_item, null);
        }
 
        // initiate views
        final ImageView imvIcon = (ImageView) convertView.findViewById(R.id.icon);
        final TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        final TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
 
        
        imvIcon.setImageResource(((DrawerItem) items.get(position)).getIconRes());
        txtTitle.setText(((DrawerItem) items.get(position)).getTitle());
 
        // displaying count
        // check whether it set visible or not
        if (((DrawerItem) items.get(position)).isCounterShown()) {
            txtCounter.setText(((DrawerItem) items.get(position)).getCounterText());
            // A recycled row may have been hidden for an item without a counter.
            txtCounter.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without a counter takes no space for it.
            txtCounter.setVisibility(View.GONE);
        }
 
        return convertView;
    }
 
}
