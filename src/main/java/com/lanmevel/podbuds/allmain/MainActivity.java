package com.lanmevel.podbuds.allmain;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import c.b.c.j;

import com.lanmevel.podbuds.R;
import com.google.android.material.tabs.TabLayout;

import app.shared.core.ads.TabPagerAdapter;

import java.util.ArrayList;

/**
 * Sets up two tabs with a pager and keeps the tab selection and the visible page in step both
 * ways.
 */
public class MainActivity extends j {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout.g textTab = tabLayout.h();
        textTab.b("XYZ");
        // The second argument selects the new tab only if the tab list was empty before it was
        // added.
        tabLayout.a(textTab, tabLayout.b.isEmpty());

        TabLayout.g textIconTab = tabLayout.h();
        textIconTab.b("XYZ");
        tabLayout.a(textIconTab, tabLayout.b.isEmpty());

        TabPagerAdapter adapterViewPager = new TabPagerAdapter(h.a.d, tabLayout.getTabCount());
        viewPager.setAdapter(adapterViewPager);
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g tab) {
                viewPager.setCurrentItem(tab.d);
            }
            @Override
            public void a(TabLayout.g tab) { }
            @Override
            public void b(TabLayout.g tab) { }
        };
        // The contains check keeps the same listener from being added twice.
        if (!tabLayout.J.contains(tabSelectedListener)) {
            tabLayout.J.add(tabSelectedListener);
        }

        TabLayout.h pageChangeListener = new TabLayout.h(tabLayout);
        // The listener list is created lazily, so it may be null the first time.
        if (viewPager.a0 == null) {
            viewPager.a0 = new ArrayList<>();
        }
        viewPager.a0.add(pageChangeListener);

        // Selects the first tab so the pager and tabs begin on the same page.
        tabLayout.g(0).a();
    }
}
