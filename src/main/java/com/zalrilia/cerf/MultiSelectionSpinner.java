/*
 * setAdapter must come first. It keeps the caller's adapter as the source of choices, makes one
 * flag per item, and shows a one-row summary in place of the list. performClick builds the dialog
 * from those items. onClick writes each tick straight into the flags. OK rebuilds the summary and
 * reports the flags. Until setAdapter runs, a tap does nothing.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Spinner that takes several answers: a tap opens a multi-choice dialog over the adapter's items,
 * OK shows the ticked ones in the spinner and hands one flag per item to the listener.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    private ArrayAdapter<String> items;
    /**
     * Shared with the dialog, so ticks stick even when the dialog is closed without OK, and the
     * next opening shows them. The listener receives this same array.
     */
    private boolean[] selected;
    private MultiSpinnerListener listener;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.items = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, allSelected);
        showSelection();
    }

    @Override
    public boolean performClick() {
        if (items == null) {
            return false;
        }
        // Labels are read from the adapter again on every tap.
        String[] names = new String[items.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.getItem(i);
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, selected, this)
                .setPositiveButton("OK", (dialog, which) -> {
                    showSelection();
                    listener.onItemsSelected(selected);
                })
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
    }

    private void showSelection() {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                picked.add(items.getItem(i));
            }
        }
        // Example: items A, B and C with flags 0 and 2 set give the single row "A, C"; with no
        // flags set the row reads "Select".
        super.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{picked.isEmpty() ? "Select" : String.join(", ", picked)}));
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
