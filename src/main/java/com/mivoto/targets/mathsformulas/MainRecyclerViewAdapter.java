/*
 * Binds a list of DataObject to text rows and reports taps on them. onCreateViewHolder inflates
 * recyclerview_item, whose root must itself be a TextView, or the cast in the holder throws
 * ClassCastException. Each holder registers itself as its row's click listener. onBindViewHolder
 * copies the text for the position into the holder's label.
 */
package com.mivoto.targets.mathsformulas;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one text row per DataObject and hands a tap on a row, with the row's text and position, to
 * the listener set with setOnItemClickListener.
 */
public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.DataObjectHolder> {
    /**
     * The caller's list is kept, not copied, so changes to it appear only after the adapter is
     * notified.
     */
    private final ArrayList<DataObject> mDataset;
    private MainMyClickListener myClickListener;

    public interface MainMyClickListener {
        void onItemClick(String value, int position, View v);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView label;

        DataObjectHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap before setOnItemClickListener throws NullPointerException. The position is
            // read at tap time and can be RecyclerView.NO_POSITION (-1) while the data is
            // changing.
            myClickListener.onItemClick(label.getText().toString(), getAdapterPosition(), v);
        }
    }

    public MainRecyclerViewAdapter(ArrayList<DataObject> myDataset) {
        mDataset = myDataset;
    }

    public void setOnItemClickListener(MainMyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.label.setText(mDataset.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
