/*
 * Adds nothing to MainRecyclerViewAdapter. CalculusMyClickListener is a MainMyClickListener under
 * another name, so the inherited setter accepts it.
 */
package com.mivoto.targets.mathsformulas;

import java.util.ArrayList;

/**
 * The list of Calculus's sub-topics: rows and taps as in MainRecyclerViewAdapter.
 */
public class CalculusRecyclerViewAdapter extends MainRecyclerViewAdapter {

    public interface CalculusMyClickListener extends MainMyClickListener {
    }

    public CalculusRecyclerViewAdapter(ArrayList<DataObject> myDataset) {
        super(myDataset);
    }
}
