/*
 * Holds a list row's view and its owning adapter for BaseAbsListAdapter, and remembers the item
 * last shown. Subclasses fill their views in loadDataToView and call super so that data follows
 * the row's current item.
 */
package com.lorneno.liveonepick.base;

import android.view.View;

public abstract class BaseViewHolder<T> {

    protected BaseAbsListAdapter absListAdapter;
    protected T data;
    protected View convertView;

    public BaseViewHolder(View convertView, BaseAbsListAdapter absListAdapter) {
        this.convertView = convertView;
        this.absListAdapter = absListAdapter;
    }

    public View getConvertView() {
        return convertView;
    }

    public void loadDataToView(int position, T data) {
        this.data = data;
    }
}
