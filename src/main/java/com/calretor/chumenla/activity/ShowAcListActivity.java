/*
 * Shows a list of activities to join; it extends Activity directly rather than BaseActivity.
 * onCreate sets the layout, finds the title, back button and list, binds the back and item click
 * listeners, then starts LoadActivityListTask with this activity. The list and adapter fields are
 * not assigned in this class.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ActivityListAdapter;

import java.util.List;

public class ShowAcListActivity extends Activity {

	private TextView titleView;

	private ImageView backButton;

	ListView listView;

	List list;

	ActivityListAdapter adapter;

	Context context;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);

		titleView.setText(R.string.join_activity);

		listView = (ListView) findViewById(R.id.lv_activity);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ShowAcListBackClickListener(this));
		listView.setOnItemClickListener(new ShowAcListItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtopic_activity_list);
		context = this;
		initViews();
		bindListeners();
		// The load starts only after the listeners are bound, so item clicks are handled as soon
		// as rows appear.
		new LoadActivityListTask(this).execute();
	}
}
