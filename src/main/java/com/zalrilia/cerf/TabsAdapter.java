package com.zalrilia.cerf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalrilia.cerf.fragment.ChangeStatusFragment;
import com.zalrilia.cerf.fragment.NewRecordFragment;
import com.zalrilia.cerf.fragment.NotExistFragment;
import com.zalrilia.cerf.fragment.QurentineCheckFragment;

/**
 * The four steps of LinkFragment's follow-up, in the order of its tabs. Each LinkFragment gets new
 * pages, so they show the patient it was opened for.
 */
public class TabsAdapter extends FragmentStatePagerAdapter {

    private final int count;

    /**
     * FragmentStatePagerAdapter destroys pages that leave the screen and keeps only their saved
     * state, so getItem must return a new fragment each time.
     */
    public TabsAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab 0 and any position beyond 3 give NotExistFragment. Only positions below count are
        // ever asked for.
        switch (position) {
            case 1:
                return new ChangeStatusFragment();
            case 2:
                return new NewRecordFragment();
            case 3:
                return new QurentineCheckFragment();
            default:
                return new NotExistFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
