/*
 * Builds a TabHost of three emotion tabs. It first inflates its layout into itself and calls
 * setup. For each index it then creates a ViewPager whose EmotionPagerAdapter reads
 * EmotionRepository's emotions for that index, gives the pager to a PagerTabFactory as tab
 * content, and adds an icon indicator. The listener passed to setListener is only stored in this
 * class.
 */
package com.ixnevan.games.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ixnevan.games.customviews.emotion.EmotionRepository;
import com.ixnevan.us.dev3221.R;

public class EmotionView extends TabHost  {

	OnEmotionSelectListener listener;

	public EmotionView(Context context) {
		super(context);
		setupTabs();
	}

	public EmotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTabs();
	}

	@SuppressWarnings("deprecation")
	private void setupTabs() {
		LayoutInflater lf = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		lf.inflate(R.layout.dialog_chat_emotion, this);
		// setup must run before addTab, which throws if the tab widget has not been set up.
		setup();
		for (int i = 0; i < 3; i++) {
			ViewPager pager = new ViewPager(getContext());
			pager.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(this,
					EmotionRepository.getInstance().getEmotions(i));
			pager.setAdapter(pagerAdapter);
			// Tab tags are "tab0", "tab1" and "tab2", one per repository index.
			TabSpec tab = newTabSpec("tab" + String.valueOf(i));
			tab.setContent(new PagerTabFactory(this, pager));
			ImageView tabicon = new ImageView(getContext());
			tabicon.setLayoutParams(new FrameLayout.LayoutParams(getResources()
					.getDimensionPixelOffset(R.dimen.dimen50),
					getResources().getDimensionPixelOffset(R.dimen.dimen35)));
			// Tab 0 gets the left-edge selector background and tabs 1 and 2 the middle one; index
			// 2 is reached through the default branch.
			switch (i) {
			case 0:
				tabicon.setBackgroundResource(R.drawable.emotion_tapspec_selector_left);
				tabicon.setImageResource(R.drawable.exp_but0);
				break;
			case 1:
				tabicon.setBackgroundResource(R.drawable.emotion_tapspec_selector_mid);
				tabicon.setImageResource(R.drawable.exp_but5);
				break;
			default:
				tabicon.setBackgroundResource(R.drawable.emotion_tapspec_selector_mid);
				tabicon.setImageResource(R.drawable.exp_but3);
				break;
			}

			tab.setIndicator(tabicon);
			addTab(tab);

		}
	}

	public final void setListener(OnEmotionSelectListener listener) {
		this.listener = listener;
	}
}
