/*
 * Holds one row's fixed text, which MainRecyclerViewAdapter reads when it binds that row.
 */
package com.mivoto.targets.mathsformulas;

/**
 * The text of one list row.
 */
public class DataObject {
    private final String text;

    public DataObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
