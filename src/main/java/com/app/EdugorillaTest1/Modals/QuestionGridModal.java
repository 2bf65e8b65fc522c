/*
 * One square of the question palette: the label shown, the question's state code (3 not visited,
 * 4 visited without an answer, 2 answered, 6 answered and marked, any other marked) and whether it
 * is the question on screen.
 */
package com.app.EdugorillaTest1.Modals;

public class QuestionGridModal {
    private final String text;
    private int type;
    private boolean currentQuestion;

    public QuestionGridModal(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(boolean currentQuestion) {
        this.currentQuestion = currentQuestion;
    }
}
