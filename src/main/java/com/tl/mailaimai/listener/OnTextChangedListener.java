/*
 * One callback that receives an EditText together with an int position.
 */
package com.tl.mailaimai.listener;

import android.widget.EditText;

public interface OnTextChangedListener {

    void onTextChanged(EditText view, int position);

}
