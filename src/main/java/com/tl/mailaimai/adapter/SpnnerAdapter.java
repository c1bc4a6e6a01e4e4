/*
 * Wraps a list of strings in the platform's simple spinner item layout; each string is shown as
 * its own text.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain text items for a Spinner.
 */
public class SpnnerAdapter extends ArrayAdapter<String> {

    public SpnnerAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
    }
}
