/*
 * RecyclerView adapter base that owns its item list. setData replaces the list contents, and
 * getDatas exposes the same list so callers can append to it directly. onBindViewHolder only
 * attaches the row click listener, so subclasses fill the row themselves and call super. Item ids
 * are the positions.
 */
package com.lorneno.liveonepick.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<D,V extends RecyclerView.ViewHolder>  extends RecyclerView.Adapter<V> {

    private List<D> data = new ArrayList<>();

    public List<D> getDatas() {
        return data;
    }

    protected ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The items are copied into the internal list rather than keeping the caller's list, and null
     * just clears it. The list object never changes, so a reference from getDatas stays valid.
     */
    public void setData(List<D> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public D getData(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(V holder, int position) {

        holder.itemView.setOnClickListener(view -> {
            // The listener is read at click time, so one set after binding still receives clicks.
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(holder,position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
