/*
 * Holds one quiz question with its option list and a type string, which OptionAdapter matches,
 * ignoring case, against radio or checkbox to choose the row control.
 */
package com.syrelin.Model;

import java.io.Serializable;
import java.util.List;

public class Quiz implements Serializable {
    String type;
    String questions;
    List<Option> listOption;

    public List<Option> getListOption() {
        return listOption;
    }

    public String getQuestions() {
        return questions;
    }

    public String getType() {
        return type;
    }

    public void setListOption(List<Option> listOption) {
        this.listOption = listOption;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setType(String type) {
        this.type = type;
    }
}
