/*
 * Holds one row's texts, where index i is shown in column i.
 */
package com.zalrilia.cerf;

public class multi_column_list_item
{
    public String[] ColumnTexts;

    public multi_column_list_item(String... columnTexts) {
        this.ColumnTexts = columnTexts;
    }
}
