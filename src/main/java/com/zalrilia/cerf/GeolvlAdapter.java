package com.zalrilia.cerf;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalrilia.cerf.Models.TehsilDistrictResponse;

import java.util.List;

/**
 * Suggestions of a division, district or tehsil picker: the names of the list, filtered by what is
 * typed (all of them for an empty text). A picked suggestion puts its name into the field.
 */
public class GeolvlAdapter extends ArrayAdapter<String> {

    public GeolvlAdapter(Context context, List<TehsilDistrictResponse> items) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        for (TehsilDistrictResponse item : items) {
            // String.valueOf turns a null name into the text "null" instead of throwing, so every
            // entry gets a suggestion.
            add(String.valueOf(item.getName()));
        }
    }
}
