/*
 * An ArrayAdapter that draws each multi_column_list_item as a horizontal row of TextViews, one per
 * column and sized by column weight, with an optional "x" view that removes that row. The columns
 * are built once, when a row view is inflated, and kept in a ColumnViewHolder set as the view's
 * tag. When a view is reused, only the texts and the holder's row index are refreshed.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class multi_column_adapter extends ArrayAdapter<multi_column_list_item>
{
    private final int mColumnCount;
    private final Context mContext;
    private final int mResourceId;
    private final float[] columnWeights;
    private int itemToRemove;
    private final boolean allowRemove;

    /**
     * Gives every column weight 1; for example, a columnQty of 3 gives {1,1,1}, so the columns are
     * equal thirds.
     */
    public multi_column_adapter(@NonNull Context context, int resource, int columnQty, boolean showRemoveBtn)
    {
        super(context, resource);
        float[] columnWeights = new float[columnQty];
        for (int i = 0; i < columnWeights.length; i++) {
            columnWeights[i] = 1;
        }
        mContext = context;
        mResourceId = resource;
        allowRemove = showRemoveBtn;
        mColumnCount = columnWeights.length;
        this.columnWeights = columnWeights;
    }

    /**
     * Keeps the given weights array and takes the column count from its length; for example, {2,1}
     * makes the first column twice as wide as the second.
     */
    public multi_column_adapter(@NonNull Context context, int resource, float[] columnWeights, boolean showRemoveBtn) {
        super(context, resource);
        mContext = context;
        allowRemove = showRemoveBtn;
        mResourceId = resource;
        mColumnCount = columnWeights.length;
        this.columnWeights = columnWeights;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(mResourceId, parent, false);
            // Create container for columns
            final LinearLayout columnContainer = convertView.findViewById(R.id.itemMultiColumn_container);
            columnContainer.setTag(position);
            // Insert columns into container
            ColumnViewHolder holder = new ColumnViewHolder();
            holder.tvColumns = new TextView[mColumnCount];
            for (int i = 0; i < mColumnCount; i++) {
                TextView tv = (TextView) inflater.inflate(R.layout.layout_list_multicolumn_textview, columnContainer, false);
                // tv was inflated against columnContainer without being attached, so it already
                // carries LinearLayout params and this cast works before addView.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.weight = columnWeights[i];
                columnContainer.addView(tv);
                holder.tvColumns[i] = tv;

            }
            if (allowRemove) {
                final TextView removeButton = new TextView(mContext);
                removeButton.setText("x");
                removeButton.setPadding(5, 5, 5, 5);
                // Weight 0 lets the weighted columns fill the space, while the button keeps its
                // wrapped size.
                removeButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Reads holder.row when clicked, not the position at inflate time, so a
                        // reused view removes the item it shows now; ArrayAdapter.remove then
                        // refreshes the list.
                        multi_column_adapter.this.remove(multi_column_adapter.this.getItem(holder.row));
                    }
                });
                columnContainer.addView(removeButton);
            }
            holder.container = (ViewGroup) convertView;
            holder.row = position;
            convertView.setTag(holder);
        }
        ColumnViewHolder holder = (ColumnViewHolder) convertView.getTag();
        // a recycled row now shows this position, so the remove button must act on it
        holder.row = position;
        for (int i = 0; i < mColumnCount; i++) {
            // An item with fewer texts than columns shows blanks; for example, 2 texts in 3
            // columns throw on index 2, and the third column is set to "". A null ColumnTexts also
            // blanks every column.
            try {
                holder.tvColumns[i].setText(getItem(position).ColumnTexts[i]);
            } catch (Exception e) {
                holder.tvColumns[i].setText("");
            }
        }
        return convertView;
    }

    @Override
    public void add(@Nullable multi_column_list_item object) {
        super.add(object);
    }


    /**
     * Cached per row view; row is the adapter position it was last bound to, which the remove
     * button uses.
     */
    public class ColumnViewHolder {
        TextView[] tvColumns;
        ViewGroup container;
        int row;
    }
}
