/*
 * Collects the tags of a new collocation and posts it to the server. onCreate wires all six inputs
 * to afterTextChanged, which copies every field into its tag string on any edit, and wires the
 * children of the type and season rows to onClick, which switches the visible fields or records
 * the picked season's label. resolveSeasonCode turns that label into a number. submitCollection
 * sends whatever tagsText and seasonCode hold at the moment it is called, with the login read from
 * the "userinfo" preferences.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.UnicodeEscaper;

import java.util.ArrayList;

import android.app.ProgressDialog;

/**
 * 添加搭配: a collocation described by at least two tags. The tag kind picks the fixed tags (1
 * brand and purchase place, 2 brand and category, 3 season); three free tags always count. It is
 * saved as a topic of type 7, the type the collocation list reads.
 */
public class AddWardrobeCollActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	Context context;
	ProgressDialog progressDialog;
	StringBuffer tagBuffer = new StringBuffer();
	/**
	 * Tag kind, 1 to 3. It starts at 1, so the screen first shows the brand and purchase fields.
	 */
	int pickType = 1;
	int tagCount = 0;
	/**
	 * Sent unchanged by submitCollection; 0 means no season.
	 */
	int seasonCode = 0;
	int submitResult;

	/**
	 * Trimmed copies of the inputs. Hiding an input does not clear its text, so a tag typed before
	 * switching kind is still held here.
	 */
	String brandTag = "";
	String purchaseTag = "";
	String classifyTag = "";
	/**
	 * The text of the picked season view, compared by resolveSeasonCode against the season string
	 * resources.
	 */
	String seasonTag = "";
	String firstExtraTag = "";
	String secondExtraTag = "";
	String thirdExtraTag = "";
	String tagsText = "";

	private EditText brandInput;
	private EditText purchaseInput;
	private EditText classifyInput;
	private EditText firstInput;
	private EditText secondInput;
	private EditText thirdInput;
	private ViewGroup typeRow;
	private ViewGroup seasonRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.add_wardrobe_coll);
		((TextView) findViewById(R.id.top_title)).setText(R.string.add_collocation);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new CloseClick(this));
		ImageView confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		confirmButton.setImageResource(R.drawable.image_confirm);
		confirmButton.setOnClickListener(new CollectionSubmitClick(this));

		brandInput = (EditText) findViewById(R.id.et_brand);
		purchaseInput = (EditText) findViewById(R.id.et_purchase);
		classifyInput = (EditText) findViewById(R.id.et_classify);
		firstInput = (EditText) findViewById(R.id.et_tag_first);
		secondInput = (EditText) findViewById(R.id.et_tag_second);
		thirdInput = (EditText) findViewById(R.id.et_tag_third);
		// All six inputs share one listener; afterTextChanged does not check which one changed.
		EditText[] inputs = { brandInput, purchaseInput, classifyInput, firstInput, secondInput, thirdInput };
		for (EditText input : inputs) {
			input.addTextChangedListener(this);
		}
		typeRow = (ViewGroup) findViewById(R.id.ll_pick_type);
		seasonRow = (ViewGroup) findViewById(R.id.ll_season);
		// A child's position in the type row gives its kind: index 0 is kind 1.
		for (int i = 0; i < typeRow.getChildCount(); i++) {
			typeRow.getChildAt(i).setOnClickListener(this);
		}
		for (int i = 0; i < seasonRow.getChildCount(); i++) {
			seasonRow.getChildAt(i).setOnClickListener(this);
		}
		// Applies the starting kind 1 before the user picks.
		showPickType();
	}

	/**
	 * 标签类型 (1..3) or 季节 picked.
	 */
	@Override
	public void onClick(View v) {
		// Only children of the two rows get this listener, so any view outside typeRow is treated
		// as a season, and its view must be a TextView.
		if (v.getParent() == typeRow) {
			// Tapping the third child, index 2, sets kind 3.
			pickType = typeRow.indexOfChild(v) + 1;
			showPickType();
		} else {
			for (int i = 0; i < seasonRow.getChildCount(); i++) {
				// Exactly the tapped season stays selected.
				seasonRow.getChildAt(i).setSelected(seasonRow.getChildAt(i) == v);
			}
			seasonTag = ((TextView) v).getText().toString();
		}
	}

	private void showPickType() {
		for (int i = 0; i < typeRow.getChildCount(); i++) {
			typeRow.getChildAt(i).setSelected(i == pickType - 1);
		}
		// Kind 1 shows brand and purchase, kind 2 shows brand and category, and kind 3 shows only
		// the season row.
		brandInput.setVisibility(pickType == 3 ? View.GONE : View.VISIBLE);
		purchaseInput.setVisibility(pickType == 1 ? View.VISIBLE : View.GONE);
		classifyInput.setVisibility(pickType == 2 ? View.VISIBLE : View.GONE);
		seasonRow.setVisibility(pickType == 3 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// All six fields are read on every edit, so each tag string always matches the current
		// text, including the text of hidden fields.
		brandTag = brandInput.getText().toString().trim();
		purchaseTag = purchaseInput.getText().toString().trim();
		classifyTag = classifyInput.getText().toString().trim();
		firstExtraTag = firstInput.getText().toString().trim();
		secondExtraTag = secondInput.getText().toString().trim();
		thirdExtraTag = thirdInput.getText().toString().trim();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 季节标签 -> 季节编号: 1 spring .. 4 winter, 0 all seasons or none.
	 */
	int resolveSeasonCode(AddWardrobeCollActivity activity) {
		// The array order gives the code: a label equal to the summer string matches at index 1
		// and returns 2.
		int[] names = { R.string.spring, R.string.summer, R.string.autumn, R.string.winter };
		for (int i = 0; i < names.length; i++) {
			if (activity.getString(names[i]).equals(activity.seasonTag)) {
				return i + 1;
			}
		}
		// Any label that matches no season string, including the initial "", gives 0.
		return 0;
	}

	/**
	 * Saves the collocation as a type 7 topic: the tags as its text, brand, purchase place and
	 * season in their own fields. Returns ServerApi's result code.
	 */
	int submitCollection() {
		// A missing login gives user "0", an empty password and an empty city.
		SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String city = sp.getString("City", "");
		// tagsText goes out with non-ASCII escaped and the city fills two fields. The picture list
		// is empty, "7" is the topic type, seasonCode is the season, and brandTag and purchaseTag
		// fill their slots.
		submitResult = ServerApi.addTopicWithPics(context, String.valueOf(sp.getInt("UserID", 0)),
				sp.getString("UserPw", ""), UnicodeEscaper.escapeNonAscii(tagsText), city, city,
				new ArrayList(), 0, -1, "7", 0, seasonCode,
				brandTag, "", purchaseTag,
				"", "", "", Build.MODEL, Build.MANUFACTURER);
		// Returns the static ServerApi.resultCode read right after the call; submitResult keeps
		// the call's own return value.
		return ServerApi.resultCode;
	}
}
