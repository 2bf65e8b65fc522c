/*
 * One test as the test-data reply gives it, a three-item array: item one the test's details, item
 * two its sections with their questions, item three the ids of the languages it can be taken in.
 * The languages map is attached afterwards. Serializable, so it travels in intents and bundles.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class AllTestData implements Serializable {
    private ArrayItemOne arrayItemOne;
    private ArrayItemTwo arrayItemTwo;
    private ArrayItemThree arrayItemThree;
    private TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap;

    public ArrayItemOne getArrayItemOne() {
        return arrayItemOne;
    }

    public void setArrayItemOne(ArrayItemOne arrayItemOne) {
        this.arrayItemOne = arrayItemOne;
    }

    public ArrayItemTwo getArrayItemTwo() {
        return arrayItemTwo;
    }

    public void setArrayItemTwo(ArrayItemTwo arrayItemTwo) {
        this.arrayItemTwo = arrayItemTwo;
    }

    public ArrayItemThree getArrayItemThree() {
        return arrayItemThree;
    }

    public void setArrayItemThree(ArrayItemThree arrayItemThree) {
        this.arrayItemThree = arrayItemThree;
    }

    public TreeMap<Integer, LanguageModalFull> getLanguageModalFullTreeMap() {
        return languageModalFullTreeMap;
    }

    public void setLanguageModalFullTreeMap(TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap) {
        this.languageModalFullTreeMap = languageModalFullTreeMap;
    }

    /** The test's details: id, name, duration in minutes, and whether its sections are optional. */
    public static class ArrayItemOne implements Serializable {
        public int id;
        public String name;
        public int duration;
        public boolean optional_sec;

        public boolean isOptional_sec() {
            return optional_sec;
        }
    }

    /** The test's sections, in order. */
    public static class ArrayItemTwo implements Serializable {
        private final ArrayList<Section> arrayItemTwoList = new ArrayList<>();

        public ArrayList<Section> getArrayItemTwoList() {
            return arrayItemTwoList;
        }
    }

    /** The ids of the test's languages, as the reply gives them (numeric strings). */
    public static class ArrayItemThree implements Serializable {
        private final ArrayList<String> arrayItemThreeList = new ArrayList<>();

        public ArrayList<String> getArrayItemThreeList() {
            return arrayItemThreeList;
        }
    }

    public static class Section implements Serializable {
        public String name;
        public final ArrayList<Question> questions = new ArrayList<>();
    }

    /** A question's text and options, each by language id. */
    public static class Question implements Serializable {
        public int id;
        public final HashMap<String, String> text = new HashMap<>();
        public final HashMap<String, ArrayList<String>> options = new HashMap<>();
    }
}
