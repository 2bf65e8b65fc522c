/*
 * Puts the questions of each section of a test in a random order; the sections keep theirs.
 */
package com.app.EdugorillaTest1.Helpers;

import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;

import java.util.Collections;
import java.util.Random;

public class Shuffle {
    private final Random random = new Random();

    public AllTestData startTestDataShuffle(AllTestData allTestData) {
        for (AllTestData.Section section : allTestData.getArrayItemTwo().getArrayItemTwoList()) {
            Collections.shuffle(section.questions, random);
        }
        return allTestData;
    }
}
