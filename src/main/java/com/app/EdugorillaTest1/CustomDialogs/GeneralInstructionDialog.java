/*
 * The instructions shown before a test: its name, duration, sections and questions, and the general
 * instructions in the exam language (English when there are none in it). Its start button opens
 * the test in MainTestEngine and closes the screen that showed the dialog.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class GeneralInstructionDialog extends Dialog {
    public AllTestData allTestData;
    /** Passed false by InstructionActivity, its only caller; nothing in the app reads another value. */
    public boolean flag;
    public InstructionModal instructionModal;

    public GeneralInstructionDialog(Context context, AllTestData allTestData, boolean flag, InstructionModal instructionModal) {
        super(context);
        this.allTestData = allTestData;
        this.flag = flag;
        this.instructionModal = instructionModal;
        setContentView(R.layout.dialog_general_instruction);

        int questions = 0;
        for (AllTestData.Section section : allTestData.getArrayItemTwo().getArrayItemTwoList()) {
            questions += section.questions.size();
        }
        ((TextView) findViewById(R.id.tv_test_name)).setText(allTestData.getArrayItemOne().name);
        ((TextView) findViewById(R.id.tv_test_details)).setText(context.getString(R.string.text_test_details,
                allTestData.getArrayItemOne().duration, allTestData.getArrayItemTwo().getArrayItemTwoList().size(), questions));
        ((TextView) findViewById(R.id.tv_instructions)).setText(instructionsInExamLanguage());

        findViewById(R.id.btn_start_test).setOnClickListener(view -> {
            context.startActivity(new Intent(context, MainTestEngine.class).putExtra("all_data", allTestData));
            dismiss();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    private String instructionsInExamLanguage() {
        LanguageModalFull language = allTestData.getLanguageModalFullTreeMap() == null ? null
                : allTestData.getLanguageModalFullTreeMap().get(Prefs.getInt("exam_lang_default", -1));
        List<String> points = language == null ? null : instructionModal.getInstructions().get(language.getLang_code());
        if (points == null) {
            points = instructionModal.getInstructions().get("en");
        }
        return points == null ? "" : "\u2022 " + TextUtils.join("\n\u2022 ", points);
    }
}
