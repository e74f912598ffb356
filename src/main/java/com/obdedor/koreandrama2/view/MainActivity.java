/*
 * Builds the launcher screen: a ViewPager whose FragmentPagerAdapter creates one tab fragment per
 * page, and a TabLayout labelled from the adapter's page titles, with TITLES setting both the page
 * count and the labels.
 */
package com.obdedor.koreandrama2.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.view.fragment.tab.CompleteTabFragment;
import com.obdedor.koreandrama2.view.fragment.tab.LatestTabFragment;
import com.obdedor.koreandrama2.view.fragment.tab.PopularTabFragment;

/**
 * The launcher: three tabs of playlists, latest, popular and completed.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its order must match the switch in getItem, because position i gets TITLES[i] as its label
     * and the fragment of case i.
     */
    private static final String[] TITLES = {LatestTabFragment.TITLE, PopularTabFragment.TITLE, CompleteTabFragment.TITLE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that page, so each tab is created through newInstance and then
                // kept.
                switch (position) {
                    case 0:
                        return LatestTabFragment.newInstance();
                    case 1:
                        return PopularTabFragment.newInstance();
                    // Any position past 1 lands here; with three titles that is only position 2.
                    default:
                        return CompleteTabFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
