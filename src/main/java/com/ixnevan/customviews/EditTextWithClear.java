/*
 * Inflates a layout holding a text field and a clear button into this view and points the button's
 * clicks back here, so a press empties the field through setText.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixnevan.us.dev3221.R;

/** A text field with a button that empties it. */
public final class EditTextWithClear extends FrameLayout implements View.OnClickListener {
	private final EditText editText;

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_edittext_with_clear, this);
		// The cast expects the layout's edittextwithclear_edittext view to be an EditText.
		editText = (EditText) findViewById(R.id.edittextwithclear_edittext);
		findViewById(R.id.edittextwithclear_clear).setOnClickListener(this);
	}

	public String getText() {
		// A String copy of the field's current text, empty once cleared.
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	/** Puts the cursor after the text. */
	public void reset() {
		// The selection collapses to a cursor at index length(), e.g. 5 for a five-character text.
		editText.setSelection(editText.length());
	}

	@Override
	public void onClick(View view) {
		// Goes through setText, so clearing and setting text take the same path.
		setText("");
	}
}
