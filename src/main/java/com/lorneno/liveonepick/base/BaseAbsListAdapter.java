package com.lorneno.liveonepick.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for ListViews: keeps the rows' items in a live list and reuses one
 * BaseViewHolder per row view (kept in the view's tag).
 */
public abstract class BaseAbsListAdapter<D, VH extends BaseViewHolder<D>> extends BaseAdapter {

    protected Context context;
    /**
     * clearItems and addItems change this list without notifying the view, so notifyDataSetChanged
     * has to follow them. getDatas hands out this same list.
     */
    private final List<D> datas = new ArrayList<>();

    public BaseAbsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates the holder (and its row view) for a new row.
     */
    public abstract VH onCreateViewHolder(int viewType);

    public List<D> getDatas() {
        return datas;
    }

    public void clearItems() {
        datas.clear();
    }

    public void addItems(List<D> items) {
        datas.addAll(items);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public D getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(getItemViewType(position));
            convertView = holder.getConvertView();
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder that was stored in its tag when the view was
            // created.
            holder = (VH) convertView.getTag();
        }
        holder.loadDataToView(position, getItem(position));
        return convertView;
    }
}
