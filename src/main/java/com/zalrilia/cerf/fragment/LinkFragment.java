/*
 * Runs a four-step patient-inspection flow as a tab strip above a ViewPager whose pages come from
 * TabsAdapter. The user cannot tap tabs; the page changes only when onCreateView picks the
 * starting step or when changeTab is called on the instance held in LF. Every change selects a
 * pager page and a tab, then recolours all four tab labels: steps before the current one green,
 * the current one in the accent colour, later ones red. Labels are found by walking the
 * TabLayout's child views, so both methods depend on that view hierarchy.
 */
package com.zalrilia.cerf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.TabsAdapter;

/**
 * Both tabLayout and viewPager are set only in onCreateView, so changeTab must not run before the
 * view exists.
 */
public class LinkFragment extends Fragment {

    /**
     * Static handle to the last instance whose view was created, so changeTab can be reached
     * without holding a reference to the fragment.
     */
    public static LinkFragment LF;

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_link, container, false);

        // Reassigned on each view creation, so after a re-creation it points at the newest
        // instance.
        LF = this;

        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Step 1"));
        tabLayout.addTab(tabLayout.newTab().setText("Step 2"));
        tabLayout.addTab(tabLayout.newTab().setText("Step 3"));
        tabLayout.addTab(tabLayout.newTab().setText("Step 4"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(R.color.white, R.color.teal_50);

        // The TabLayout's first child is the strip that holds one view per tab; the label lookups
        // below use the same path.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));

        // Tabs are switched only from code, not by tapping
        tabStrip.setEnabled(false);
        // Each tab view must also be made non-clickable, since disabling the strip alone does not
        // stop taps on its children.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(false);
        }


        viewPager = view.findViewById(R.id.view_pager);

        // Uses this fragment's own manager, so the step pages live and end with this fragment
        // rather than staying attached to the activity after it is left.
        final TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);


        // Picks the starting page from the inspection's saved step; with no step it opens the
        // first page.
        if (AppController.PatientInspection.getStep() != null) {
            // A saved step of "1" opens the second page, "2" the third and "3" the fourth. Any
            // other non-null value matches no branch, so the pager stays on its default page and
            // the labels keep their default colours.
            if (AppController.PatientInspection.getStep().equals("1")) {
                viewPager.setCurrentItem(1);
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                tab.select();
                // Each tab view is taken as a LinearLayout whose second child is the label
                // TextView; step 1 is done here, so it turns green.
                TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                tabTextView.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
                tabTextView1.setTextColor(getResources().getColor(R.color.colorAccent));

                TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
                tabTextView2.setTextColor(getResources().getColor(R.color.red_500));

                TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
                tabTextView3.setTextColor(getResources().getColor(R.color.red_500));

            } else if (AppController.PatientInspection.getStep().equals("2")) {
                // The first two steps are green, the third gets the accent colour and the fourth
                // stays red.
                viewPager.setCurrentItem(2);
                TabLayout.Tab tab = tabLayout.getTabAt(2);
                tab.select();

                TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                tabTextView.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
                tabTextView1.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
                tabTextView2.setTextColor(getResources().getColor(R.color.colorAccent));

                TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
                tabTextView3.setTextColor(getResources().getColor(R.color.red_500));

            } else if (AppController.PatientInspection.getStep().equals("3")) {
                // All three earlier labels turn green and the last tab gets the accent colour.
                viewPager.setCurrentItem(3);
                TabLayout.Tab tab = tabLayout.getTabAt(3);
                tab.select();


                TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                tabTextView.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
                tabTextView1.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
                tabTextView2.setTextColor(getResources().getColor(R.color.green_500));

                TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
                tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

            }
        } else {
            // With no saved step the first tab gets the accent colour and the three later ones are
            // red, the same colours changeTab(0) sets.
            viewPager.setCurrentItem(0);

            TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
            tabTextView.setTextColor(getResources().getColor(R.color.red_500));

            TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
            tabTextView1.setTextColor(getResources().getColor(R.color.red_500));

            TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
            tabTextView2.setTextColor(getResources().getColor(R.color.red_500));


        }


        // A limit of 5 is larger than the four pages, so once created every step page stays alive
        // and keeps its state while the user moves between steps.
        viewPager.setOffscreenPageLimit(5);


        return view;
    }


    /**
     * Moves the flow to the step at index and repaints the labels to match. Index must be 0 to 3:
     * any other value makes getTabAt return null, so the select call below fails.
     */
    public void changeTab(Integer index) {
        // The pager and the tab are set separately because tapping is disabled and no code shown
        // here links the two together.
        viewPager.setCurrentItem(index);
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        tab.select();


        // Only 0 to 3 have colour branches. For example changeTab(2) paints tabs 0 and 1 green,
        // tab 2 in the accent colour and tab 3 red.
        if (index == 0) {
            TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
            tabTextView.setTextColor(getResources().getColor(R.color.red_500));

            TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
            tabTextView1.setTextColor(getResources().getColor(R.color.red_500));

            TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
            tabTextView2.setTextColor(getResources().getColor(R.color.red_500));

        } else if (index == 1) {
            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tabTextView.setTextColor(getResources().getColor(R.color.green_500));


            TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
            tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

            TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
            tabTextView1.setTextColor(getResources().getColor(R.color.red_500));

            TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
            tabTextView2.setTextColor(getResources().getColor(R.color.red_500));

        } else if (index == 2) {

            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tabTextView.setTextColor(getResources().getColor(R.color.green_500));

            TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
            tabTextView1.setTextColor(getResources().getColor(R.color.green_500));


            TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
            tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

            TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
            tabTextView2.setTextColor(getResources().getColor(R.color.red_500));

        } else if (index == 3) {

            // At the last step all three earlier labels are green and only tab 3 carries the
            // accent colour.
            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tabTextView.setTextColor(getResources().getColor(R.color.green_500));

            TextView tabTextView1 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1);
            tabTextView1.setTextColor(getResources().getColor(R.color.green_500));


            TextView tabTextView2 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1);
            tabTextView2.setTextColor(getResources().getColor(R.color.green_500));

            TextView tabTextView3 = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(3)).getChildAt(1);
            tabTextView3.setTextColor(getResources().getColor(R.color.colorAccent));

        }


    }
}
