/*
 * Supplies the two order tabs, current and last, to a view pager, and mirrors their order by
 * language: en puts current orders first, any other language puts last orders first. The language
 * is read again on each call, and getItem and getPageTitle follow the same order, so each tab's
 * title matches its page.
 */
package com.velleren.pickapp.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleren.pickapp.R;
import com.velleren.pickapp.SharedPrefManager;
import com.velleren.pickapp.fragments.Current_orders;
import com.velleren.pickapp.fragments.Last_Orders;

public class last_order_tabs_adapter extends FragmentPagerAdapter {


    String lang;

    private Context mContext;

    public last_order_tabs_adapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {


        lang = SharedPrefManager.getInstance(mContext).getLang();
        // Any position other than 0 gets the second page; for example in ar, position 0 is
        // Last_Orders and 1 is Current_orders.
        if (lang.equals("en")) {
            if (position == 0) {
                return new Current_orders();
            } else {

                return new Last_Orders();
            }
        } else {
            if (position == 0) {
                return new Last_Orders();
            } else {

                return new Current_orders();
            }
        }

    }

    // This determines the number of tabs
    @Override
    public int getCount() {
        return 2;
    }

    // This determines the title for each tab
    @Override
    public CharSequence getPageTitle(int position) {
        lang = SharedPrefManager.getInstance(mContext).getLang();

        if (lang.equals("en")) {
            // Generate title based on item position
            switch (position) {
                case 0:
                    return mContext.getResources().getString(R.string.current);
                case 1:
                    return mContext.getResources().getString(R.string.last);

                default:
                    // Reached only for positions outside 0 and 1, which getCount never exposes.
                    return null;
            }
        } else {

            switch (position) {
                case 0:
                    return mContext.getResources().getString(R.string.last);
                case 1:
                    return mContext.getResources().getString(R.string.current);

                default:
                    return null;
            }
        }
    }
}
