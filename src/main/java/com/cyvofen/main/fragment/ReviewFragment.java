/*
 * Hosts a two-page ViewPager (skill training and my-grow) tied to a TabLayout, plus a menu button
 * that opens ReviewPopupWindow below itself. initViews attaches the adapter, links tabs and pager,
 * labels the tabs, then notifies the adapter. The inner adapter builds each page and refreshes the
 * my-grow page whenever it becomes the primary item.
 */
package com.cyvofen.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvofen.client.wordtesting.activity.fragment.MyGrowFragment;
import com.cyvofen.main.popup.ReviewPopupWindow;
import com.jiqianciji.andriod.ard.R;

public class ReviewFragment extends Fragment {

  /**
   * Use this factory method to create a new instance of this fragment.
   *
   * @return A new instance of fragment ReviewFragment.
   */
  public static ReviewFragment newInstance() {
    ReviewFragment fragment = new ReviewFragment();
    return fragment;
  }

  public ReviewFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_review, container, false);
    initViews(rootView);
    rootView.findViewById(R.id.review_menu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new ReviewPopupWindow(getActivity()).showAsDropDown(v);
      }
    });
    return rootView;
  }

  private void initViews(View rootView) {
    final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    // The child fragment manager makes the pages owned by this fragment, so they go away with it.
    ReviewPagerAdapter pagerAdapter = new ReviewPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
          int currentItem = tab.getPosition();
          // Skips setCurrentItem when the pager is already on that page, for example when the
          // selection came from a swipe.
          if (currentItem != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(currentItem);
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    tabLayout.setupWithViewPager(viewPager);
    // Tabs are labeled directly, then notifyDataSetChanged rebuilds them from getPageTitle, which
    // returns the same strings for the same positions.
    addAndSetTabs(tabLayout);
    pagerAdapter.notifyDataSetChanged();
  }

  private void addAndSetTabs(TabLayout tabLayout) {
    // Index 0 gets the skill-training label and every other index gets my-grow, matching getItem
    // and getPageTitle.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        if (i == 0) {
          tab.setText(R.string.review_tab_skill_training);
        } else {
          tab.setText(R.string.review_tab_my_grow);
        }
      }
    }
  }

  private class ReviewPagerAdapter extends FragmentPagerAdapter {

    public ReviewPagerAdapter(android.support.v4.app.FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
      // position, so each page is created once rather than on every swipe.
      return position == 0 ? SkillTrainFragment.newInstance() : MyGrowFragment.newInstance();
    }

    @Override
    public int getCount() {
      return 2;
    }

    /**
     * The tabs' titles, which TabLayout takes again each time the adapter changes.
     */
    @Override
    public CharSequence getPageTitle(int position) {
      return getString(position == 0 ? R.string.review_tab_skill_training : R.string.review_tab_my_grow);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // ViewPager can call this repeatedly for the same page, so updateData may run several times
      // while my-grow stays on screen.
      super.setPrimaryItem(container, position, object);
      if (object instanceof MyGrowFragment) {
        ((MyGrowFragment) object).updateData();
      }
    }
  }

}
