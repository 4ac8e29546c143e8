/*
 * Shows the phone's contacts that have numbers and lets the user send an invitation text to the
 * ones picked. onCreate reads the stored user id and the message text from the launching Intent,
 * then builds the views and listeners. loadContacts then collects the contacts as ToggleState
 * items, and matchPhoneNumbers fills in their numbers and builds comma-joined number and name
 * strings. LoadMailsTask is started last. Pressing the top-right text runs onClick, which joins
 * the numbers of the selected items into an smsto: URI and opens the SMS screen with that text.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.MailAdapter;
import com.calretor.chumenla.data.ToggleState;
import com.calretor.chumenla.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends BaseActivity implements View.OnClickListener{
	
	
	/*上下文对象*/
	Context context;
	
	/**
	 * Read from the "userinfo" preference "UserID" in onCreate; 0 is the default when none is
	 * stored.
	 */
	int userId = 0;
	
	/*联系人列表*/
	List contacts;
	
	/**可选择的联系人列表**/
	List selectedContacts;
	
	//手机号码列表，用,分隔
	String phoneNumbersText;
	
	//联系人昵称列表，用,分隔
	String contactNamesText;
	
	
	/*对话框*/
    Dialog dialog;
	
    //顶部标题
    private TextView topTitle;
    /**返回按钮**/
	private ImageView leftButton;
	/*顶部右侧文本*/
	TextView rightButton;
	/**列表**/
	ListView mailList;

	
	/**适配器**/
	MailAdapter  adapter;
	
	
	/**
	 * SMS body for the invitation, taken from the launching Intent's "content" extra and passed as
	 * "sms_body" in onClick; it is null if the extra is absent.
	 */
	private String content;
	
	//手机号
	private StringBuilder phoneNumbers;
	
	//联系人
	private StringBuilder contactNames;
	
	//用户信息
    private SharedPreferences prefs;
	
	private void initViews()
	{
		topTitle = (TextView)findViewById(R.id.top_title);
		leftButton = (ImageView)findViewById(R.id.top_btn_left);
		
		topTitle.setText(getResources().getString(R.string.mail_list));
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setVisibility(View.VISIBLE);
		mailList = (ListView)findViewById(R.id.mailList);
		rightButton = (TextView)findViewById(R.id.top_text_right);
		rightButton.setText(R.string.Invitation);
		rightButton.setTextColor(0xff64749b);
		rightButton.setVisibility(View.VISIBLE);
		
	}
	/**
	 * 获取联系人电话
	 * @param contactList
	 */
	
	private void matchPhoneNumbers(List contactList)
	{
		// 得到手机号码
	   Cursor phones = getContentResolver().query(Data.CONTENT_URI, 
	   new String[] {Data.CONTACT_ID,Phone.NUMBER},  
	   Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'",null,null);
	   // Each phone row is matched to a contact by comparing its CONTACT_ID with the id kept in
	   // subtitle. A contact with two numbers matches twice, so both numbers, and its name twice,
	   // go into the builders, while its icon URL ends up as the later row's number.
	   String id = null;
	   String number = null;
	   while (phones.moveToNext()) 
	   {
	    id = phones.getString(phones.getColumnIndex(Data.CONTACT_ID));
	    number = phones.getString(phones.getColumnIndex(Phone.NUMBER));
	    
	    // Linear scan that stops at the first contact whose id matches; phone rows whose contact
	    // was not kept by loadContacts add nothing.
	    for (ToggleState ct:((List<ToggleState>)contactList)) {
			if(ct.getSubtitle().equals(id))
			{
				String num = phones.getString(phones.getColumnIndex(Phone.NUMBER));
				// A null number is stored as "", which still appends a lone comma to phoneNumbers.
				if(num == null)
					num = "";
				phoneNumbers.append(num).append(",");
				contactNames.append(ct.getTitle()).append(",");
				ct.setIconUrl(num);
				break;
			}
		}
		   
	   }
	   phones.close();
	}
	
	private void bindListeners()
	{
		leftButton.setOnClickListener(new BackClickListener(MailListActivity.this));
		mailList.setOnItemClickListener(new MailItemClickListener(MailListActivity.this));
	}
	
	
	 /**
	  * Returns the contacts in localized sort_key order, each as a ToggleState. The list must be
	  * complete before matchPhoneNumbers runs, because that method writes the numbers into these
	  * items.
	  */
	 public ArrayList loadContacts(Context ctx) {
    	 
        // 添加返回的对象
    	ArrayList list = new ArrayList();
        /**内容解析者*/
        ContentResolver cr = ctx.getContentResolver();

        // 查询得到游标
        Cursor cur = cr.query(Contacts.CONTENT_URI, new String[]{
                Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER,
                "sort_key"
        },  null, null, "sort_key COLLATE LOCALIZED asc");

        while (cur.moveToNext()) {
            // Keeps only contacts flagged "1" for having a phone number and whose display name is
            // not null.
            if (cur.getString(cur.getColumnIndex(Contacts.HAS_PHONE_NUMBER)).equals("1")) {
            	
                // 获取联系人名称
                String name = cur.getString(cur.getColumnIndex(Contacts.DISPLAY_NAME));
                
                if(name == null)
                	continue;
                
                //联系人
                ToggleState cnt = new ToggleState();
                
                
                String id = cur.getString(cur.getColumnIndex(Contacts._ID));
                
                
                String num = cur.getString(cur.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
               
                
                // The contact id goes into subtitle so matchPhoneNumbers can find this item again.
                cnt.setSubtitle(id);
                cnt.setTitle(name);
                list.add(cnt);

            }
        }
        cur.close();
        
        matchPhoneNumbers(list);
        return list;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_text_right:
				
				StringBuffer phones = new StringBuffer();
				// Selected numbers are joined with ";", e.g. picks "123" and "456" give
				// "123;456;", which becomes the smsto recipient list.
				for (ToggleState cnt : (List<ToggleState>)selectedContacts) {
					if(cnt.getSelected())
					{
						phones.append(cnt.getIconUrl()).append(";");
					}
				}
				
				String p = phones.toString();
				// With nothing selected p is empty, so a toast asks for a contact and no SMS
				// screen opens.
				if(p.trim().equals(""))
				{//没有选择联系人
					CommonUtils.showToastRes(context, R.string.select_contacts);
					break;
				}
				//创建
				Uri smsToUri = Uri.parse("smsto:"+p);
				Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
				mIntent.putExtra("sms_body", content); // 短信内容
				context.startActivity(mIntent);
				
				break;

			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_list);
		
		content = getIntent().getStringExtra("content");
		
		prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		
		context = this;
		
		initViews();
		
		bindListeners();
		
		// Both builders must exist before loadContacts, because matchPhoneNumbers appends to them
		// during that call.
		phoneNumbers = new StringBuilder();
 		contactNames = new StringBuilder();
 		
		contacts = loadContacts(context);
		// Drops the trailing comma, so "123,456," becomes "123,456"; with no matched numbers both
		// text fields stay null.
		if(phoneNumbers.length() > 0)
			phoneNumbersText = phoneNumbers.substring(0, phoneNumbers.length()-1);
		if(contactNames.length() > 0)
			contactNamesText = contactNames.substring(0, contactNames.length()-1);
		
		new LoadMailsTask(MailListActivity.this).execute();
		
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the first back-key event finishes the page; auto-repeat events from a held key go
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			//返回上一页
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
