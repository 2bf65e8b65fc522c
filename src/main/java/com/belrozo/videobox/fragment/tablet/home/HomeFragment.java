/*
 * The tablet home screen: it shows the tablet meeting toolbar, whose dialogs open in this
 * fragment's child fragment manager.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.schedule.ZmTabletMeetingToolbar;

public class HomeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmTabletMeetingToolbar toolbar = new ZmTabletMeetingToolbar(inflater.getContext());
        toolbar.setHomeFragment(this);
        return toolbar;
    }
}
