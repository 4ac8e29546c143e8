/*
 * Screen for writing a private letter to one person. onCreate reads the signed-in user's id and
 * password from the "userinfo" preferences and the target id from the "personid" extra, then binds
 * the views and attaches the back and send click handlers. Those handlers are separate classes
 * that receive this activity, and the package-private fields such as letterEdit, personId, userId
 * and userPassword are reachable from them in the same package.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * 发私信页面
 */
public class PrivateLetterActivity extends BaseActivity {

    private TextView topTitle;
    private ImageView backButton;
    private Button sendButton;

    EditText letterEdit;
    Context context;

    String emptyText = "";

    Dialog dialog;

    int personId;

    String userPassword = "";
    private SharedPreferences userPrefs;

    int userId = 0;

    private void initViews() {
        topTitle = (TextView) findViewById(R.id.top_title);
        backButton = (ImageView) findViewById(R.id.top_btn_left);
        letterEdit = (EditText) findViewById(R.id.et_private_letter);

        topTitle.setText(R.string.private_letter);
        backButton.setImageResource(R.drawable.top_back);
        backButton.setVisibility(View.VISIBLE);
        sendButton = (Button) findViewById(R.id.btn_send);

    }

    /**
     * Must run after initViews, because both buttons are looked up there; a null button would
     * throw here.
     */
    private void setListeners() {
        backButton.setOnClickListener(new PrivateLetterBackKeyListener(this));
        sendButton.setOnClickListener(new PrivateLetterSendClick(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_private_letter);

        this.userPrefs = this.getSharedPreferences(
                "userinfo", Context.MODE_PRIVATE);
        userId = userPrefs.getInt("UserID", 0);

        // Falls back to 0 when the launching intent carries no "personid" extra.
        this.personId = getIntent().getIntExtra("personid", 0);
        this.userPassword = userPrefs.getString("UserPw", "");

        this.context = this;
        initViews();
        setListeners();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here; a held back key sends repeats with a nonzero
        // count, and those fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
