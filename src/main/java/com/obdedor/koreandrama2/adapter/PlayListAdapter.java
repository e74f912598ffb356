/*
 * Binds each PlayListItem of the caller's list to a row of R.layout.list_item: onCreateViewHolder
 * inflates a row and caches its name TextView in a ViewHolder, and onBindViewHolder fills that
 * view from the item at the position, so a few views are reused as the list scrolls.
 */
package com.obdedor.koreandrama2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.model.PlayListItem;

import java.util.List;

/**
 * Lists the episodes of a playlist. Each row's name view carries the episode's pid as its tag, which
 * PlayVideoActivity reads when the row is tapped.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so later changes show only once the adapter is notified; a
     * null list fails in getItemCount.
     */
    private List<PlayListItem> itemList;

    public PlayListAdapter(Context context, List<PlayListItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayListItem item = itemList.get(position);
        // Both text and tag are set on every bind because a recycled row still holds the previous
        // episode's values.
        holder.name.setText(item.getName());
        holder.name.setTag(item.getPid());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
