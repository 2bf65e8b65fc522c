/*
 * The dashboard's live classes tab (shown when the exam allows live classes).
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class LiveClasses extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.live;
    }
}
