/*
 * Holds one answer choice for a quiz question: its text, whether it is a right answer, and an
 * explanation. It is Serializable, and OptionAdapter reads isRightAnswer to mark correct rows.
 */
package com.syrelin.Model;

import java.io.Serializable;

public class Option implements Serializable {
    String option;
    boolean isRightAnswer;
    String explaination;

    public String getExplaination() {
        return explaination;
    }

    public String getOption() {
        return option;
    }

    public boolean isRightAnswer() {
        return isRightAnswer;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setRightAnswer(boolean rightAnswer) {
        isRightAnswer = rightAnswer;
    }
}
