/*
 * A RadioGroup that reports its checked child as an index among all its children.
 */
package com.solraren.eBookModule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of segments of which one is selected; its position counts from 0.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The position of the selected segment, or -1 when none is. */
    public int getPosition() {
        // With nothing checked the id is -1, findViewById finds no view, and indexOfChild of null
        // gives -1. Non-button children also count, so they shift the positions.
        return indexOfChild(findViewById(getCheckedRadioButtonId()));
    }
}
