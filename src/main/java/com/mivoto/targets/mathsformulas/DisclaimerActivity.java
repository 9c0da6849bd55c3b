/*
 * Keeps AboutActivity's toolbar and Up handling whole and changes only the layout, through
 * getLayout.
 */
package com.mivoto.targets.mathsformulas;

/**
 * Shows the disclaimer that the formulas are for reference, as AboutActivity shows its text.
 */
public class DisclaimerActivity extends AboutActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_disclaimer;
    }
}
