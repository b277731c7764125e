/*
 * Renders StatisticItem rows for a list. Each row shows the item's title and its value in coloured
 * text, and views are reused through a StatisticViewHolder cached in the view's tag.
 */
package com.ixnevan.games.football;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

public final class StatisticAdapter  extends ArrayAdapter<StatisticItem>  {
	  
	private LayoutInflater inflater;

	public StatisticAdapter(Context context) { 
		// The layout id given to super is not used to build views, since getView inflates that
		// layout itself.
		super(context, R.layout.football2014_statistic_item); 
		inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	} 
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		StatisticViewHolder holder;
		StatisticItem item = getItem(position);
		if (convertView == null) {
			// Inflated without a parent and scaled by DimenUtils only here, so recycled rows are
			// not scaled again.
			convertView = inflater.inflate(R.layout.football2014_statistic_item, null);
			holder = new StatisticViewHolder(this);
			DimenUtils.scaleView(convertView);
			holder.infoView = (TextView) convertView.findViewById(R.id.football_statistic_item_info);
			holder.titleView = (TextView) convertView.findViewById(R.id.football_statistic_item_title);
			convertView.setTag(holder);
		} else {
			holder = (StatisticViewHolder) convertView.getTag();
		}
		// Green by default, red when type is 1. The value is wrapped in a font tag that
		// Html.fromHtml renders, so type 1 with value 5 shows a red "5".
		String colorCode = "009900";
		if (item.type == 1) {
			colorCode = "CC0000";
		}
		holder.infoView.setText(Html.fromHtml("<font color=\"#" + colorCode + "\">"
				+ item.value + "</font>"));
		holder.titleView.setText(item.title);
		return convertView;
	}
}
