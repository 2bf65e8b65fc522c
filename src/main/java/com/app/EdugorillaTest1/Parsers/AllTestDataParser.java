/*
 * Reads the test-data reply's data into AllTestData. The data is a three-item array:
 *   [{"id","name","duration" (minutes),"optional_sec"},
 *    [{"name", "questions": [{"id", "text": {langId: text}, "options": {langId: [option, ...]}}]}, ...],
 *    [langId, ...]]
 * A reply of another shape throws JSONException.
 */
package com.app.EdugorillaTest1.Parsers;

import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds no state between calls: each parseData builds a fresh AllTestData, so one parser can be
 * reused for several replies.
 */
public class AllTestDataParser {

    /**
     * Reads the three items by position (0, 1, 2), so a reply with the items in another order
     * fails with JSONException; items after index 2 are ignored, and empty section, question or
     * language arrays give empty lists.
     */
    public AllTestData parseData(String data) throws JSONException {
        JSONArray items = new JSONArray(data);
        AllTestData allTestData = new AllTestData();

        JSONObject details = items.getJSONObject(0);
        AllTestData.ArrayItemOne itemOne = new AllTestData.ArrayItemOne();
        // id, name and duration are required and throw when absent; org.json's getInt also accepts
        // a numeric string, so "45" reads as 45.
        itemOne.id = details.getInt("id");
        itemOne.name = details.getString("name");
        itemOne.duration = details.getInt("duration");
        // A missing or non-boolean optional_sec reads as false; the string "true" reads as true.
        itemOne.optional_sec = details.optBoolean("optional_sec", false);
        allTestData.setArrayItemOne(itemOne);

        AllTestData.ArrayItemTwo itemTwo = new AllTestData.ArrayItemTwo();
        JSONArray sections = items.getJSONArray(1);
        for (int i = 0; i < sections.length(); i++) {
            JSONObject sectionJson = sections.getJSONObject(i);
            AllTestData.Section section = new AllTestData.Section();
            section.name = sectionJson.getString("name");
            JSONArray questions = sectionJson.getJSONArray("questions");
            for (int j = 0; j < questions.length(); j++) {
                // Questions are appended in reply order, so question positions within a section
                // match the array.
                section.questions.add(parseQuestion(questions.getJSONObject(j)));
            }
            itemTwo.getArrayItemTwoList().add(section);
        }
        allTestData.setArrayItemTwo(itemTwo);

        AllTestData.ArrayItemThree itemThree = new AllTestData.ArrayItemThree();
        JSONArray languages = items.getJSONArray(2);
        for (int i = 0; i < languages.length(); i++) {
            // getString turns a numeric entry into its text, so a language id sent as 2 is stored
            // as "2", the same key form used in the question maps.
            itemThree.getArrayItemThreeList().add(languages.getString(i));
        }
        allTestData.setArrayItemThree(itemThree);
        return allTestData;
    }

    /**
     * text is required and throws when absent, while options may be absent: a question with no
     * "options" object keeps whatever question.options already held when created.
     */
    private AllTestData.Question parseQuestion(JSONObject questionJson) throws JSONException {
        AllTestData.Question question = new AllTestData.Question();
        question.id = questionJson.getInt("id");
        JSONObject text = questionJson.getJSONObject("text");
        for (Iterator<String> languages = text.keys(); languages.hasNext(); ) {
            String language = languages.next();
            // Each language key maps to that question's text in that language, e.g. {"1": "What is
            // 2+2?"} stores "1" -> "What is 2+2?".
            question.text.put(language, text.getString(language));
        }
        JSONObject options = questionJson.optJSONObject("options");
        // The iterator is null when options is null, so the loop body never runs and no lookup is
        // made on a missing object.
        for (Iterator<String> languages = options == null ? null : options.keys(); languages != null && languages.hasNext(); ) {
            String language = languages.next();
            JSONArray list = options.getJSONArray(language);
            ArrayList<String> texts = new ArrayList<>();
            // Option order is kept as sent, so an option's index in the list is its position in
            // the reply array.
            for (int k = 0; k < list.length(); k++) {
                texts.add(list.getString(k));
            }
            question.options.put(language, texts);
        }
        return question;
    }
}
