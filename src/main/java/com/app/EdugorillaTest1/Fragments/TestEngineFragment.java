/*
 * One section of a running test: shows its current question (in the exam language when the
 * question has it) and keeps the section's palette squares. A question shown for the first time
 * turns from not visited (3) to visited without an answer (4).
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.Modals.QuestionGridModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Each fragment shows one section. The palette squares in questionGridList belong to the fragment,
 * and MainTestEngine is asked to redraw its palette after every change to them.
 */
public class TestEngineFragment extends Fragment {
    /**
     * newInstance sets this directly. When the system re-creates the fragment through its
     * no-argument constructor, this starts null and onCreate reads it back from the "section"
     * argument.
     */
    public AllTestData.Section section;
    /** The section's palette squares, one a question, labelled from 1. */
    public final ArrayList<QuestionGridModal> questionGridList = new ArrayList<>();
    /** The question on screen, from 1. */
    public int currentQuestion = 1;

    public TextView tvQuestionNumber;
    public TextView tvQuestion;
    public TextView tvOptions;

    /**
     * The section is stored twice: in the arguments, so a re-created fragment can read it back,
     * and in the field, so the palette exists as soon as this returns, even before onCreate runs.
     */
    public static TestEngineFragment newInstance(AllTestData.Section section) {
        TestEngineFragment fragment = new TestEngineFragment();
        Bundle args = new Bundle();
        args.putSerializable("section", section);
        fragment.setArguments(args);
        fragment.setSection(section);
        return fragment;
    }

    /**
     * This rebuilds the palette from scratch, with one square per question, labelled from 1 and
     * starting at 3 (not visited). A section of 4 questions gives squares "1" to "4". Clearing
     * first means a second call does not duplicate squares.
     */
    private void setSection(AllTestData.Section section) {
        this.section = section;
        questionGridList.clear();
        for (int i = 1; i <= section.questions.size(); i++) {
            questionGridList.add(new QuestionGridModal(String.valueOf(i), 3));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section is null only after the system re-creates the fragment. The palette rebuilt
        // here then starts with every square at 3 again.
        if (section == null) {
            setSection((AllTestData.Section) requireArguments().getSerializable("section"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_engine, container, false);
        tvQuestionNumber = view.findViewById(R.id.tv_question_number);
        tvQuestion = view.findViewById(R.id.tv_question);
        tvOptions = view.findViewById(R.id.tv_options);
        // The view opens on currentQuestion, not on question 1, so a view made again shows the
        // question it last showed.
        setQuestionOnView(currentQuestion);
        return view;
    }

    /** Shows question questionNo (from 1) and marks it current on the palette. */
    public void setQuestionOnView(int questionNo) {
        currentQuestion = questionNo;
        for (int i = 0; i < questionGridList.size(); i++) {
            QuestionGridModal square = questionGridList.get(i);
            // Square index i holds question i + 1, and exactly one square is flagged current. For
            // questionNo 3, only index 2 is.
            square.setCurrentQuestion(i == questionNo - 1);
            // Only a square still at 3 turns to 4. Squares that are answered (2), marked, or
            // already 4 keep their code when revisited.
            if (i == questionNo - 1 && square.getType() == 3) {
                square.setType(4);
            }
        }
        // The palette is redrawn only when the host is MainTestEngine.
        if (getActivity() instanceof MainTestEngine) {
            ((MainTestEngine) getActivity()).refreshPalette();
        }
        // Before onCreateView runs, the text views are null, so only the palette and
        // currentQuestion change here. onCreateView later shows currentQuestion.
        if (tvQuestion == null) {
            return;
        }
        // questionNo must lie in 1..questions.size(); any other value throws
        // IndexOutOfBoundsException.
        AllTestData.Question question = section.questions.get(questionNo - 1);
        // The stored language id becomes the map key as text. For example, 2 becomes "2", and with
        // nothing stored the key looked up is "-1".
        String language = String.valueOf(Prefs.getInt("exam_lang_default", -1));
        if (!question.text.containsKey(language)) {
            // The fallback is the first key of a HashMap, whose order is not fixed. A question
            // with an empty text map throws NoSuchElementException here.
            language = question.text.keySet().iterator().next();
        }
        tvQuestionNumber.setText(getString(R.string.text_question_number, questionNo, section.questions.size()));
        tvQuestion.setText(question.text.get(language));
        // The options may lack the chosen language; null then leaves the options text empty.
        List<String> options = question.options.get(language);
        StringBuilder optionLines = new StringBuilder();
        for (int i = 0; options != null && i < options.size(); i++) {
            // Options are lettered from 'A'. ["x", "y"] builds "A. x\nB. y\n", and the trim below
            // drops the last newline.
            optionLines.append((char) ('A' + i)).append(". ").append(options.get(i)).append('\n');
        }
        tvOptions.setText(TextUtils.isEmpty(optionLines) ? "" : optionLines.toString().trim());
    }
}
