/*
 * Supplies the year column of the birth-date picker. Rows come from the dialog's static years
 * list, each labelled with its value plus a year suffix and drawn white only at the selectedYear
 * index.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.androidphone.layout.wheelview.adapter.TextWheelAdapter;
import com.zalnera.vas.gamecenter.R;

class YearAdapter extends TextWheelAdapter {

	final BirthPickerDialog dialog;

	protected YearAdapter(BirthPickerDialog pickerdialog, Context context) {
        // The base inflates picker_item for each row and fills tv_item with getItemText, the same
        // view getItem recolours.
        super(context, R.layout.picker_item);
    	dialog = pickerdialog;
        setItemTextResource(R.id.tv_item);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent)
    {
        View itemView = super.getItem(index, convertView, parent);
        TextView textview = (TextView)itemView.findViewById(R.id.tv_item);
        // The selected index is drawn white and others grey. A refresh after
        // changing selectedYear is needed to repaint the colours.
        if(dialog.selectedYear == index)
            textview.setTextColor(Color.WHITE);
        else
            textview.setTextColor(Color.parseColor("#7A7A7A"));
        return itemView;
    }

    @Override
    public int getItemsCount()
    {
        return BirthPickerDialog.years.size();
    }

    @Override
    protected CharSequence getItemText(int i)
    {
        // For an entry n the label is n followed by the R.string.year text.
        return (new StringBuilder()).append(BirthPickerDialog.years.get(i)).append(context.getString(R.string.year)).toString();
    }
}
