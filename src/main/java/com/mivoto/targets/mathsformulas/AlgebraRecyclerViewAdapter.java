/*
 * Adds no behaviour to MainRecyclerViewAdapter. Its listener interface only renames
 * MainMyClickListener, so setOnItemClickListener takes either kind.
 */
package com.mivoto.targets.mathsformulas;

import java.util.ArrayList;

/**
 * The list of Algebra's sub-topics: rows and taps as in MainRecyclerViewAdapter.
 */
public class AlgebraRecyclerViewAdapter extends MainRecyclerViewAdapter {

    public interface AlgebraMyClickListener extends MainMyClickListener {
    }

    public AlgebraRecyclerViewAdapter(ArrayList<DataObject> myDataset) {
        super(myDataset);
    }
}
