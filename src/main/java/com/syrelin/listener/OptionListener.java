/*
 * A callback for reporting which answer Option a user picked.
 */
package com.syrelin.listener;

import com.syrelin.Model.Option;

public interface OptionListener {
    void onOptionSelected(Option option);
}
