/*
 * Shows one row per Video with its playlist name and starts PlayVideoActivity for the tapped row,
 * passing the playlist's pid as the string extra PLAYLIST_ID; rows are inflated from
 * R.layout.list_item and reused, so each bind replaces both the text and the click listener.
 */
package com.obdedor.koreandrama2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.model.Video;
import com.obdedor.koreandrama2.view.PlayVideoActivity;

import java.util.List;

/**
 * Lists the playlists of a tab by name. Tapping one opens it in PlayVideoActivity.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context context;
    private List<Video> videoList;

    public VideoAdapter(Context context, List<Video> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Video video = videoList.get(position);
        holder.name.setText(video.getPlaylist_name());
        // The listener is set anew on each bind and captures the final video, so a recycled row
        // opens the playlist it shows now, not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key must match the one PlayVideoActivity reads; a row whose pid is "1"
                // starts it with PLAYLIST_ID "1".
                context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("PLAYLIST_ID", video.getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
