/*
 * Backs a tabbed pager with one blank page per tab, the count fixed at construction; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package app.shared.core.ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One plain page for each tab.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    public TabPagerAdapter(FragmentManager manager, int tabCount) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new plain Fragment, which supplies no view of its own.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
