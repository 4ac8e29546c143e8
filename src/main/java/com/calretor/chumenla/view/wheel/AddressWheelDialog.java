/*
 * Province and city picker dialog. onCreate reads the province names and the resource id of each
 * province's city array, so cityArrayIds[i] belongs to districtNames[i], and then sets both wheels
 * to the stored names. updateCities reads cityArrayIds and cityWheel, so it works only after
 * onCreate has filled them. The province wheel's change and scroll listeners and the two button
 * listeners all get the dialog itself as their owner.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.ArrayWheelAdapter;

import java.util.Arrays;

/**
 * 地址选择：省份滚轮和该省城市滚轮。
 * The provinces are R.array.provinces; R.array.province_cities names each province's city array,
 * in the same order.
 */
public class AddressWheelDialog extends Dialog {

	Context context;

	String districtNames[];
	int cityArrayIds[];

	WheelView districtWheel;
	WheelView cityWheel;

	StringPairListener listener;

	// True while the province wheel moves; the cities follow once it stops.
	boolean scrolling = false;

	private String province;
	private String city;

	public AddressWheelDialog(Context context, int theme, String province, String city, StringPairListener listener) {
		super(context, theme);
		this.context = context;
		this.province = province;
		this.city = city;
		this.listener = listener;
	}

	/**
	 * Shows the cities of province index, starting on the first.
	 */
	final void updateCities(int index) {
		String cities[] = context.getResources().getStringArray(cityArrayIds[index]);
		cityWheel.setViewAdapter(new ArrayWheelAdapter(context, cities));
		// WheelView keeps its index when it gets a new adapter, so without this step a shorter
		// city list could be left on an index past its end.
		cityWheel.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaddress_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		districtWheel = (WheelView) findViewById(R.id.wv_province);
		cityWheel = (WheelView) findViewById(R.id.wv_city);

		Resources resources = context.getResources();
		districtNames = resources.getStringArray(R.array.provinces);
		TypedArray cityArrays = resources.obtainTypedArray(R.array.province_cities);
		cityArrayIds = new int[cityArrays.length()];
		for (int i = 0; i < cityArrayIds.length; i++) {
			cityArrayIds[i] = cityArrays.getResourceId(i, 0);
		}
		// The ids are copied out first because the typed array may not be read after recycle.
		cityArrays.recycle();

		// Start on the stored province and city, or on the first ones when they are not listed.
		int provinceIndex = Math.max(0, Arrays.asList(districtNames).indexOf(province));
		districtWheel.setViewAdapter(new ArrayWheelAdapter(context, districtNames));
		districtWheel.setCurrentItem(provinceIndex);
		// updateCities moves the city wheel to item 0, so the stored city is set after it.
		updateCities(provinceIndex);
		// updateCities keeps its city array local, so the array is read again here to look up the
		// stored city.
		String cities[] = resources.getStringArray(cityArrayIds[provinceIndex]);
		cityWheel.setCurrentItem(Math.max(0, Arrays.asList(cities).indexOf(city)));

		districtWheel.addChangingListener(new ScrollChangeListener(this));
		districtWheel.addScrollingListener(new ScrollingStateListener(this));

		title.setText(R.string.select_address);

		confirm.setOnClickListener(new PickerConfirmListener(this));
		cancel.setOnClickListener(new PickerCancelListener(this));
	}
}
