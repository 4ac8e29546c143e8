/*
 * Shows one wheel of season choices and reports the picked name and id through a SeasonListener.
 * onCreate reuses the height dialog layout and its wheel. populateSeasons then fills the seasons
 * list, installs a SeasonWheelAdapter over it and preselects the season whose title matches the
 * name given to the constructor. SeasonConfirmListener reads the same list at the wheel's index.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TabInfo;

import java.util.ArrayList;

public class SeasonPickerDialog extends Dialog {

	private Context context;

	WheelView wheelView;
	ArrayList seasons = new ArrayList();
	private String seasonName;
	SeasonListener listener;

	public SeasonPickerDialog(Context context, int theme, String seasonName, SeasonListener listener) {
		super(context, theme);
		
		this.listener = listener;
		this.context = context;
		this.seasonName = seasonName;
	}

	/**
	 * Matches titles case-insensitively and returns the first matching index, or 0 when nothing
	 * matches; a null name also gives 0, since equalsIgnoreCase(null) is false.
	 */
	private int indexOfSeason(String seasonName) {
		int index = 0;
		int size = seasons.size();
		for (int i = 0; i < size; i++) {
			TabInfo dataItem = (TabInfo) seasons.get(i);
			if (dataItem.getTitle().equalsIgnoreCase(seasonName)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Populates wheel with items
	 */
	private void populateSeasons() {
		// Ids 1 to 4 are the four seasons and 0 is the all-seasons entry, placed last at index 4;
		// each call appends five more entries.
		seasons.add(new TabInfo(1, context.getResources().getString(R.string.spring)));
		seasons.add(new TabInfo(2, context.getResources().getString(R.string.summer)));
		seasons.add(new TabInfo(3, context.getResources().getString(R.string.autumn)));
		seasons.add(new TabInfo(4, context.getResources().getString(R.string.winter)));
		seasons.add(new TabInfo(0, context.getResources().getString(R.string.all_season)));

		SeasonWheelAdapter seasonsAdapter = new SeasonWheelAdapter(this, context, seasons);
		wheelView.setViewAdapter(seasonsAdapter);

		int current = indexOfSeason(seasonName);
		wheelView.setCurrentItem(current);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myheight_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		wheelView = (WheelView) findViewById(R.id.wv_height);

		populateSeasons();

		title.setText(R.string.select_season);

		confirm.setOnClickListener(new SeasonConfirmListener(this));
		cancel.setOnClickListener(new SeasonCancelListener(this));
	}
}
