package com.ixnevan.games.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

/** A tab's content is its pager of emotion pages. */
final class PagerTabFactory implements TabHost.TabContentFactory {
	final EmotionView owner;
	final ViewPager pager;

	PagerTabFactory(EmotionView owner, ViewPager pager) {
		this.owner = owner;
		this.pager = pager;
	}

	@Override
	public final View createTabContent(String tag) {
		return pager;
	}
}
