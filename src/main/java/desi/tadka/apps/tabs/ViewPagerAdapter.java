package desi.tadka.apps.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager with fixed tabs: position 0 is the full list, position 1 the favorites.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence []Titles;
    int NumbOfTabs;
    Context mContext;

    public ViewPagerAdapter(Context cnt , FragmentManager fm ,CharSequence []mTitles, int numbOfTabs){
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = numbOfTabs;
        mContext = cnt;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag = null;
        // Only positions 0 and 1 build a fragment; any other position returns null.
        switch (position) {
            case 0:
                frag = new AllListFragment(mContext);
                break;
            case 1:
                frag = new FavoriteTabFragment(mContext);
                break;

        }
        return frag;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least getCount() entries.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
