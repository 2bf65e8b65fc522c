/*
 * The dashboard's home tab (shown when the exam has tests).
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class HomeFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.home;
    }
}
