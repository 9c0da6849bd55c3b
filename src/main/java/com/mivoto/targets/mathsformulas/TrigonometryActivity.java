/*
 * Reuses GeometryActivity's whole screen with six page layouts and its own section title, so valid
 * "id" extras here run from 0 to 5.
 */
package com.mivoto.targets.mathsformulas;

/**
 * Shows one Trigonometry topic chosen by the "id" extra, on the section screen of GeometryActivity.
 */
public class TrigonometryActivity extends GeometryActivity {

    @Override
    protected int[] getLayouts() {
        return new int[]{R.layout.activity_trigonometry_1, R.layout.activity_trigonometry_2,
                R.layout.activity_trigonometry_3, R.layout.activity_trigonometry_4,
                R.layout.activity_trigonometry_5, R.layout.activity_trigonometry_6};
    }

    @Override
    protected int getSectionTitle() {
        return R.string.title_section3;
    }
}
