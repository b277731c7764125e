package com.ixnevan.customviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.us.dev3221.R;

final class KeyboardHidingDialog extends ChatDialog {
	final CloseTopDialogBuilder builder;

	KeyboardHidingDialog(CloseTopDialogBuilder builder, Context context) {
		super(context, R.style.ixneVan_Theme_Dialog_FullScreen);
		
		this.builder = builder;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent evt) {
		try {
			InputMethodManager inputManager = (InputMethodManager) this.builder.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null)
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
		} catch (Exception e) {
		}

		this.dismiss();

		return super.onTouchEvent(evt);
	}
}
