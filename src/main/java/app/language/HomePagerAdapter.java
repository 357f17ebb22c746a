/*
 * Pages fragments from two parallel lists that callers fill. The page count comes from titleList,
 * while getItem reads fragmentList at the same index, so every title needs a fragment at its
 * position.
 */
package app.language;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titleList = new ArrayList<>();

    public HomePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        return this.titleList.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragmentList.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titleList.get(position);
    }
}
