package com.obnonix.app.View.My.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnonix.app.View.My.InviteFriends.CardFragment;

import java.util.List;

/**
 * Pages of invite cards. The fragments are built by the caller and handed out by position, so the
 * list order is the page order.
 */
public class CardFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<CardFragment> fragments;

    public CardFragmentPagerAdapter(FragmentManager fm, List<CardFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
