/*
 * The dashboard's tests tab (shown when the exam has tests).
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class MyTestFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.tests;
    }
}
