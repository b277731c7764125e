/*
 * Shows the slider's adapter as a dropdown list. A tap dismisses the popup and replays the choice
 * on the gallery by selecting and clicking the same position. init must run before setGallery or
 * show, since both use the list it creates.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnevan.customviews.v2.MGallery;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

/** The bet levels of the lobby's slider as a list over it; choosing one chooses it in the slider. */
public final class TablePopup extends PopupWindow implements AdapterView.OnItemClickListener {
	private final Context context;
	private ListView list;
	/**
	 * Set by setGallery; onItemClick relies on it.
	 */
	private MGallery gallery;

	public TablePopup(Context context) {
		super(context);
		this.context = context;
	}

	public void init() {
		list = new ListView(context);
		list.setBackgroundResource(R.drawable.lobby_popup_bg);
		list.setOnItemClickListener(this);
		setContentView(list);
		setWidth(DimenUtils.dpToPx(context, 200));
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setGallery(MGallery gallery) {
		this.gallery = gallery;
		// The list and the gallery share one adapter, so a list position is also the gallery
		// position.
		list.setAdapter((ListAdapter) gallery.getAdapter());
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
		// The list is what animates in, not the popup window itself.
		list.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_show));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// The selection comes first, so when performItemClick fires the gallery's item-click
		// listener, the chosen level is already selected.
		gallery.setSelection(position);
		gallery.performItemClick(view, position, id);
	}
}
