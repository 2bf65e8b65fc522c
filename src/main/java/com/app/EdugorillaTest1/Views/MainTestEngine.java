/*
 * Runs a test handed over as the extra "all_data" (AllTestData): one TestEngineFragment a section,
 * chosen by the section tabs, and the question palette of the shown section in the end drawer. Leaving the
 * test (back) pauses it: a reminder to resume it is scheduled (ExamPauseHelper).
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.QuestionsGridAdapter;
import com.app.EdugorillaTest1.Fragments.TestEngineFragment;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Ties three things to the same index: a position in the section list, in testEngineFragments and
 * among the section tabs. currentFragmentIndex says which of them is shown.
 */
public class MainTestEngine extends EdugorillaAppCompatActivity {
    public AllTestData allTestData;
    public final ArrayList<TestEngineFragment> testEngineFragments = new ArrayList<>();
    /**
     * Starts at 0, Java's default for an int field, which the first showSection(0) relies on.
     */
    public int currentFragmentIndex;

    public DrawerLayout drawerLayout;
    public RecyclerView questionPalette;
    public TabLayout sectionTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test_engine);
        // The test arrives whole through the Intent; without "all_data" this is null and the next
        // line throws, so callers must always pass it.
        allTestData = (AllTestData) getIntent().getSerializableExtra("all_data");
        setTitle(allTestData.getArrayItemOne().name);
        drawerLayout = findViewById(R.id.drawer_layout);
        questionPalette = findViewById(R.id.rv_question_palette);
        // The palette shows five question cells per row.
        questionPalette.setLayoutManager(new GridLayoutManager(this, 5));
        sectionTabs = findViewById(R.id.tl_sections);
        findViewById(R.id.btn_palette).setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.END));

        // One transaction adds every section's fragment; only the first stays visible, so at most
        // one section shows at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (AllTestData.Section section : allTestData.getArrayItemTwo().getArrayItemTwoList()) {
            TestEngineFragment fragment = TestEngineFragment.newInstance(section);
            testEngineFragments.add(fragment);
            transaction.add(R.id.test_container, fragment);
            // The size counts the fragment just added, so only the first fragment (size 1) stays
            // shown.
            if (testEngineFragments.size() > 1) {
                transaction.hide(fragment);
            }
            // Tabs are added in list order, so a tab's position is its fragment's index.
            sectionTabs.addTab(sectionTabs.newTab().setText(section.name));
        }
        // commitNow adds the fragments at once, so showSection can hide and show them on the next
        // line.
        transaction.commitNow();
        // With currentFragmentIndex at 0 this hides and then shows fragment 0, which leaves it
        // shown and fills the palette. An empty section list makes get(0) throw, so a test needs
        // at least one section.
        showSection(0);
        // Added after the tabs, so selecting the first tab while adding does not call showSection;
        // the line above does that first display.
        sectionTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Shows section index and puts its questions on the palette. */
    public void showSection(int index) {
        // Example: with section 2 shown, tapping tab 0 hides fragment 2 and shows fragment 0;
        // commitNow does it before the palette is swapped.
        getSupportFragmentManager().beginTransaction()
                .hide(testEngineFragments.get(currentFragmentIndex))
                .show(testEngineFragments.get(index))
                .commitNow();
        currentFragmentIndex = index;
        // A new adapter for each section shows that fragment's questionGridList; it also gets all
        // fragments and the index.
        questionPalette.setAdapter(new QuestionsGridAdapter(testEngineFragments.get(index).questionGridList, this,
                testEngineFragments, index));
    }

    /** Redraws the palette after a question changes its state. */
    public void refreshPalette() {
        // The palette or its adapter can be null before onCreate has set them, so it redraws only
        // when both exist.
        if (questionPalette != null && questionPalette.getAdapter() != null) {
            questionPalette.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The reminder carries the test's name and its id as strings, with FIRST_REMINDER_MINUTES
        // as its delay, and is scheduled before the default back handling runs.
        ExamPauseHelper.remindLater(this, new String[] {allTestData.getArrayItemOne().name,
                String.valueOf(allTestData.getArrayItemOne().id)}, ExamPauseHelper.FIRST_REMINDER_MINUTES);
        super.onBackPressed();
    }

    /**
     * Closes the same end drawer that the palette button opens.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }
}
