/*
 * Shows a read-only profile screen built entirely from Intent extras. onCreate copies every extra
 * into fields first, and only then does initViews bind them to the layout, so the fields must be
 * filled before any view is touched. Optional values appear only when present: zero numbers and
 * empty strings leave the layout's defaults in place, and an empty signature hides its row. The
 * birthday line adds a zodiac sign computed from the month and day, and updateScoreIcon maps the
 * score to one of five badge images.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.RoundImageView;

/**
 * 用户信息页面
 */
public class PersonDataActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleText;
	private RelativeLayout signLayout;
	private TextView signText;
	private TextView nickNameText;
	private TextView birthdayText;
	private TextView provinceText;
	private TextView cityText;
	private TextView heightText;
	private TextView weightText;
	private TextView measurementsText;
	private TextView goldText;
	private TextView scoreText;
	private RoundImageView avatarView;
	private ImageView scoreImage;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private String face ;
	private String nickName ;
	private String sign ;
	private String province ;
	private String city;
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	private int bustLine;
	private int waistLine;
	private int hipLine;
	private int height;
	private int weight;
	private int gold;
	private int score;
	/**
	* 计算星座函数
	*/
	private String getZodiacSign(int month, int day) {
		String[] ZODIACSIGN = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座","巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
		// For each month, sign holds the first day of the sign at that month's index. A day before
		// it gives the sign at month-1, otherwise the sign at month. Example: March 25 compares
		// with 21 and gives index 3, 白羊座, while March 10 gives index 2, 双鱼座. The table has 13
		// names, so December 22 or later reaches the trailing 摩羯座.
		int[] sign = {20,19,21,21,21,22,23,23,23,23,22,22};
		int index =month;
		if(month<1){index=1;}
		return day < sign[index-1]?ZODIACSIGN[month-1]: ZODIACSIGN[month];
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText((String)getResources().getString(R.string.person_data));

		avatarView = (RoundImageView) findViewById(R.id.user_info_head_avatar);
		signLayout = (RelativeLayout) findViewById(R.id.rl_sign); 
		signText =(TextView) findViewById(R.id.tv_sign);
		nickNameText = (TextView) findViewById(R.id.tv_nickName);
		birthdayText =(TextView) findViewById(R.id.tv_birthday);
		provinceText =(TextView) findViewById(R.id.user_location_province);
		cityText =(TextView) findViewById(R.id.user_location_city);
		heightText =(TextView) findViewById(R.id.tv_height);
		weightText =(TextView) findViewById(R.id.tv_weight);
		measurementsText =(TextView) findViewById(R.id.tv_measurements);
		scoreImage =(ImageView) findViewById(R.id.iv_score);
		goldText =(TextView) findViewById(R.id.tv_user_gold);
		scoreText =(TextView) findViewById(R.id.tv_user_score);
		// Uses the head-image options built in onCreate, so imageLoader and displayOptions must be
		// set before this runs.
		imageLoader.displayImage(face, avatarView,displayOptions);
		provinceText.setText(province);
		cityText.setText(city);
		if(height !=0){heightText.setText(height+"CM");}
		if(weight !=0){weightText.setText(weight+"KG");}
		// A non-empty nickname also replaces the default title set just above.
		if(!nickName.equals("")){nickNameText.setText(nickName);titleText.setText(nickName);}
		// The whole signature row is hidden, not just emptied, when the signature is empty.
		if(!sign.equals("")){signLayout.setVisibility(View.VISIBLE);signText.setText(sign);}else{signLayout.setVisibility(View.GONE);}
		// Measurements appear only when all three are non-zero, as space-separated numbers such as
		// "86 62 90".
		if((bustLine!=0)&&(waistLine!=0)&&(hipLine!=0)){measurementsText.setText(bustLine+" "+waistLine+" "+hipLine);}
		int m_month = 0;
		int m_day = 0;
		int m_year = 0;
		// A birth part that fails to parse keeps 0 and is treated as absent below; the stack trace
		// is only printed.
		try {m_month=Integer.parseInt(birthMonth);}
        catch(NumberFormatException e){e.printStackTrace();}
		try {m_day=Integer.parseInt(birthDay);}
        catch(NumberFormatException e){e.printStackTrace();}
		try {m_year=Integer.parseInt(birthYear);}
        catch(NumberFormatException e){e.printStackTrace();}
		
		// The text reuses the raw extra strings. For example, "1990","05","03" shows "1990-05-03
		// 金牛座", because the 3rd is before May's 21. Without a month or day, only the year is
		// shown, and only if it parsed to a non-zero value.
		if((m_month!=0)&&(m_day!=0)){birthdayText.setText(birthYear+"-"+birthMonth+"-"+birthDay+"  "+getZodiacSign(m_month, m_day));}else if(m_year!=0){birthdayText.setText(birthYear);}
		goldText.setText(gold+"");
		scoreText.setText(score+"");
		updateScoreIcon();
	}
	/**
	 * The thresholds are inclusive upper bounds: 0–50 gets the first icon, 51–200 the second,
	 * 201–900 the third, 901–1000 the fourth, and anything above 1000 the fifth. Negative scores
	 * get the first.
	 */
	private void updateScoreIcon(){
		if(score<=50){
        	scoreImage.setImageResource(R.drawable.user_score_1);
        }else if(score<=200){
        	scoreImage.setImageResource(R.drawable.user_score_2);
        }else if(score<=900){
        	scoreImage.setImageResource(R.drawable.user_score_3);
        }else if(score<=1000){
        	scoreImage.setImageResource(R.drawable.user_score_4);
        }else{
        	scoreImage.setImageResource(R.drawable.user_score_5);
        }
	}
	
	private void setListeners(){
		backButton.setOnClickListener(new PersonDataBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_data);
		imageLoader = ImageLoader.getInstance();
		displayOptions= ImageHelper.buildUserHeadOptions();
		face = getIntent().getStringExtra("Face");
		nickName = getIntent().getStringExtra("NickName");
		sign = getIntent().getStringExtra("Sign");
		province = getIntent().getStringExtra("Province");
		city = getIntent().getStringExtra("City");
		birthYear = getIntent().getStringExtra("BirthYear");
		birthMonth = getIntent().getStringExtra("BirthMonth");
		birthDay = getIntent().getStringExtra("BirthDay");
		// Numeric extras default to 0, which initViews reads as not set.
		bustLine = getIntent().getIntExtra("BustLine",0);
		waistLine = getIntent().getIntExtra("WaistLine",0);
		hipLine = getIntent().getIntExtra("HipLine",0);
		height = getIntent().getIntExtra("PHeight",0);
		weight = getIntent().getIntExtra("PWeight",0);
		gold = getIntent().getIntExtra("Gold",0);
		score = getIntent().getIntExtra("Score",0);
		// initViews must run after setContentView and after every field is read; setListeners
		// needs the back button that initViews finds.
		initViews();
		setListeners();
	}
	
}
