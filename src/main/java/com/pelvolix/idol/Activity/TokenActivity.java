/*
 * Lets the user edit a token kept in default shared preferences under a string-resource key.
 * onCreate fills the text field with the saved value, puts the cursor at its end and shows the
 * keyboard. It then hands the field and the preferences to a TokenSaveListener on the button.
 * onPause hides the keyboard again.
 */
package com.pelvolix.idol.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolix.idol.R;

import unnamed.TokenSaveListener;

public class TokenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
        // noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);

        final EditText editText = (EditText) findViewById(R.id.edit);
        Button button = (Button) findViewById(R.id.button);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is the default when no token was saved, so the cursor goes to position
        // 0.
        String token = sharedPreferences.getString(getString(R.string.preference_pushbullet_token), "");
        editText.setText(token);
        // Places the cursor after the last character; a 10-character token gives position 10.
        editText.setSelection(token.length());
        showKeyboard(editText);

        button.setOnClickListener(new TokenSaveListener(this, editText, sharedPreferences));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.token, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onPause() {
        View view = findViewById(R.id.edit);
        // Runs on every pause, because showKeyboard forced the keyboard open in onCreate.
        hideKeyboard(view);
        super.onPause();
    }


    private void showKeyboard(View v) {
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which is why onPause
        // calls hideKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
