package com.zalrilia.cerf;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalrilia.cerf.Models.Medicine;

import java.util.List;

/**
 * Suggestions of the medicine picker: the medicine names, filtered by what is typed (all of them
 * for an empty text). A picked suggestion puts its name into the field.
 */
public class MediAdapter extends ArrayAdapter<String> {

    public MediAdapter(Context context, List<Medicine> items) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        for (Medicine item : items) {
            // String.valueOf gives "null" for a missing name, so no entry is dropped and none
            // throws.
            add(String.valueOf(item.getName()));
        }
    }
}
