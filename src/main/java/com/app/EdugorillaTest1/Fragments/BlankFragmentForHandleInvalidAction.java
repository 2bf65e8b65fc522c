/*
 * The page of a dashboard tab that the exam's features leave out (its tab is hidden): empty.
 */
package com.app.EdugorillaTest1.Fragments;

public class BlankFragmentForHandleInvalidAction extends DashboardTabFragment {

    @Override
    int tabName() {
        return 0;
    }
}
