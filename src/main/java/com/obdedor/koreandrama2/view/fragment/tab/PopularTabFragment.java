/*
 * Requests one list of playlist entries as JSON and shows them in a RecyclerView, with a spinner
 * visible until the request ends. onCreateView inflates the layout, prepares an empty list and
 * adapter, and calls syncData last so the fields used by the callbacks exist first. On success
 * Gson parses the body, each playlist entry is turned into a new Video and appended, and the
 * adapter is notified once. On failure the spinner stops and a toast appears.
 */
package com.obdedor.koreandrama2.view.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.adapter.VideoAdapter;
import com.obdedor.koreandrama2.api.Constant;
import com.obdedor.koreandrama2.model.LatestVideo;
import com.obdedor.koreandrama2.model.Video;
import com.pnikosis.materialishprogress.ProgressWheel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PopularTabFragment extends Fragment {

    public static final String TITLE = "រឿងកំពុងពេញនិយម";

    //(view)
    private RecyclerView recyclerView;
    private List<Video> videoList;
    private ProgressWheel progressWheel;

    //(handle api)
    private Gson gson = new Gson();
    private AsyncHttpClient asyncHttpClient;
    private VideoAdapter adapter;

    //(model)
    private Video video;


    /**
     * When the framework restores state it uses reflection to re-create the fragment through this
     * constructor, so configuration has to happen in lifecycle methods.
     */
    public PopularTabFragment() {
        // Required empty public constructor
    }

    public static PopularTabFragment newInstance() {
        return new PopularTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_fragment_popular, container, false);


        progressWheel = view.findViewById(R.id.progress_wheel);
        recyclerView = view.findViewById(R.id.tab_fragment_popular_recycleview);
        // Declares that adapter updates do not change the RecyclerView's own dimensions, allowing
        // it to avoid measuring itself again.
        recyclerView.setHasFixedSize(true);

        asyncHttpClient = new AsyncHttpClient();
        // Because the list and client are rebuilt on every onCreateView, a recreated view fetches
        // again rather than stacking new results onto old ones.
        videoList = new ArrayList<>();
        adapter = new VideoAdapter(getContext(), videoList);
        recyclerView.setAdapter(adapter);
        syncData();
        return view;
    }

    private void syncData() {
        String url = Constant.API_URL_POPULAR;

        // The context argument ties this request to the fragment's context within the loopj
        // client. The handler is constructed on the UI thread, so both callbacks are delivered
        // there and can change views directly.
        asyncHttpClient.get(getContext(),url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                progressWheel.stopSpinning();
                // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
                String json = new String(responseBody);

                LatestVideo latestVideo = gson.fromJson(json, LatestVideo.class);

                // Copies twelve fields per entry into Video, in the constructor's order. Since
                // every argument is a String, a swapped pair would still compile. A reply holding
                // four entries appends four videos; an empty playlist appends none yet still
                // reaches the notify below.
                for (int i = 0; i < latestVideo.getYOUTUBE_PLAYLIST().size(); i++){
                    String pid = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPid();
                    String cat_id = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCat_id();
                    String playlist_name = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_name();
                    String playlist_unique_id = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_unique_id();
                    String playlist_image = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image();
                    String playlist_image_thumb = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image_thumb();
                    String playlist_type = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
                    String playlist_status = latestVideo.getYOUTUBE_PLAYLIST().get(i).getPlaylist_status();
                    String cid = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCid();
                    String category_name = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_name();
                    String category_image = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_image();
                    String category_image_thumb = latestVideo.getYOUTUBE_PLAYLIST().get(i).getCategory_image_thumb();

                    video = new Video(pid,cat_id,playlist_name,playlist_unique_id,
                            playlist_image,playlist_image_thumb,playlist_type,playlist_status,cid,category_name,category_image,category_image_thumb);

                    videoList.add(video);


                }

                // A single notification after the loop refreshes the whole list in one pass rather
                // than once per item.
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Stops the wheel and says that nothing could be loaded, as the player screen does.
                progressWheel.stopSpinning();
                Toast.makeText(progressWheel.getContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
