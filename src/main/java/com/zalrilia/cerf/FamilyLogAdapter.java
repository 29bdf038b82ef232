/*
 * A RecyclerView adapter that shows each SaveReports of the given list as one row of the
 * platform's two-line list item. The name goes on the first line and the contact on the second.
 * The list is kept by reference, so the rows always follow the caller's list.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.Models.SaveReports;

import java.util.ArrayList;

/**
 * The persons added in the tracing step, each shown by name and contact number.
 */
public class FamilyLogAdapter extends RecyclerView.Adapter<FamilyLogAdapter.ViewHolder> {

    /**
     * Not copied: after the caller adds to or removes from this list, it must notify the adapter
     * before the rows change.
     */
    private final ArrayList<SaveReports> items;
    private final Context context;

    public FamilyLogAdapter(ArrayList<SaveReports> items, Context context) {
        this.items = items;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, contact;

        ViewHolder(View view) {
            super(view);
            // text1 and text2 are the two views of android.R.layout.simple_list_item_2, so this
            // holder fits only the row inflated in onCreateViewHolder.
            name = view.findViewById(android.R.id.text1);
            contact = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.contact.setText(items.get(position).getContact());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
