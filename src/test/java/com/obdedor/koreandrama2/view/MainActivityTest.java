/*
 * Launches MainActivity against the stub server and checks the three tabs: their titles, the
 * playlist names each lists in the server's order, that a tapped row starts PlayVideoActivity with
 * that row's pid, and that with the server down each tab stops its progress wheel and toasts
 * no_data.
 */
package com.obdedor.koreandrama2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.view.fragment.tab.CompleteTabFragment;
import com.obdedor.koreandrama2.view.fragment.tab.LatestTabFragment;
import com.obdedor.koreandrama2.view.fragment.tab.PopularTabFragment;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class MainActivityTest extends WithStubServer {
    private MainActivity activity;

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher intent resolves to MainActivity before the activity
        // is built from it; setup() then takes it through create, start and resume.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Opens a tab and waits until its list has rows; returns their names in order. */
    private List<String> tab(int index, int listId, int rows) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        // The list may not exist until the selected page's fragment has created its view, so the
        // view is waited for before its rows.
        waitFor(() -> activity.findViewById(listId) != null);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        waitForRows(list, rows);
        // The wheel must have stopped once the rows are in.
        assertFalse(spinning(listId));
        List<String> names = new ArrayList<>();
        // Reads the attached child rows in layout order, so only rows laid out on screen are
        // named.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private boolean spinning(int listId) {
        // The wheel is found among the list's siblings, through the list's parent view.
        return ((ProgressWheel) ((View) activity.findViewById(listId).getParent()).findViewById(R.id.progress_wheel)).isSpinning();
    }

    @Test
    public void showsThreeTitledTabs() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(LatestTabFragment.TITLE, tabs.getTabAt(0).getText());
        assertEquals(PopularTabFragment.TITLE, tabs.getTabAt(1).getText());
        assertEquals(CompleteTabFragment.TITLE, tabs.getTabAt(2).getText());
    }

    @Test
    public void latestTabListsNewestFirst() throws Exception {
        assertEquals(Arrays.asList("Night Market", "Harbour Lights", "Spring Letters", "Lost Signal"),
                tab(0, R.id.tab_fragment_latest_recycleview, 4));
    }

    @Test
    public void popularTabListsMostViewedFirst() throws Exception {
        assertEquals(Arrays.asList("Night Market", "Spring Letters", "Harbour Lights", "Lost Signal"),
                tab(1, R.id.tab_fragment_popular_recycleview, 4));
    }

    @Test
    public void completedTabListsFinishedSeries() throws Exception {
        assertEquals(Arrays.asList("Spring Letters", "Harbour Lights"), tab(2, R.id.tab_fragment_complete_recycleview, 2));
    }

    @Test
    public void tappingARowOpensItsPlaylist() throws Exception {
        tab(1, R.id.tab_fragment_popular_recycleview, 4);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tab_fragment_popular_recycleview);
        // Row 1 of the popular tab is Spring Letters, whose pid is "1"; performClick reaches the
        // click listener VideoAdapter sets on the row.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("PLAYLIST_ID"));
    }

    @Test
    public void failedListStopsTheWheelAndSaysSo() throws Exception {
        // The flag belongs to the server that all tests share, so it is reset in finally to keep
        // later tests from meeting a down server.
        StubServer.down = true;
        try {
            // Launches again so the new activity makes its requests while the server is down; the
            // activity from the @Before step asked while it was up.
            launch();
            int[] lists = {R.id.tab_fragment_latest_recycleview, R.id.tab_fragment_popular_recycleview,
                    R.id.tab_fragment_complete_recycleview};
            for (int index = 0; index < lists.length; index++) {
                int listId = lists[index];
                ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
                // A tab is done once its list exists and its wheel has stopped; the latest toast
                // must then be no_data for that tab.
                waitFor(() -> activity.findViewById(listId) != null && !spinning(listId));
                assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            StubServer.down = false;
        }
    }
}
