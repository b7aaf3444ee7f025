package com.syrelin.Model;

import java.io.Serializable;

/**
 * One topic row of a chapter table; Serializable so the list can travel in an Intent.
 */
public class TopicListModel implements Serializable {
    /**
     * All three fields are Strings; question_no goes straight into a TextView, so it stays text.
     */
    String question;
    String question_no;
    String description;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
