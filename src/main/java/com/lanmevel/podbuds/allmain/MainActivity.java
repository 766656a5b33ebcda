/*
 * Screen whose TabLayout and ViewPager are kept in step both ways: choosing a tab moves the pager,
 * and swiping the pager selects the matching tab. Two tabs are added, both labelled "XYZ", and the
 * TabPagerAdapter is sized from the tab count.
 */
package com.lanmevel.podbuds.allmain;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmevel.podbuds.R;
import com.google.android.material.tabs.TabLayout;

import app.shared.core.ads.TabPagerAdapter;


public class MainActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout.Tab textTab = tabLayout.newTab();
        textTab.setText("XYZ");
        // getTabCount() is 0 only on the first add, so only this tab is added as selected and the
        // second call passes false.
        tabLayout.addTab(textTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab textIconTab = tabLayout.newTab();
        textIconTab.setText("XYZ");
        tabLayout.addTab(textIconTab, tabLayout.getTabCount() == 0);

        // Built after both tabs exist, so the adapter receives a count of 2.
        TabPagerAdapter adapterViewPager = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapterViewPager);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        };
        // addOnTabSelectedListener keeps the same listener from being added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Tab 0 is already selected, so this call reaches the empty onTabReselected; the pager
        // starts at item 0 by itself.
        tabLayout.getTabAt(0).select();
    }
}
