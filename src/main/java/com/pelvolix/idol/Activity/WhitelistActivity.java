/*
 * Shows a whitelist, read once from BookmarkStore, in a list view, with an input field and a
 * button wired to WhitelistAddListener. The list and the adapter live in fields that the static
 * getters expose, so outside code can change the same list and refresh the adapter. The clear menu
 * item empties the list in place and refreshes the view.
 */
package com.pelvolix.idol.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvolix.idol.R;

import java.util.List;

import unnamed.BookmarkStore;
import unnamed.HistoryStore;
import unnamed.UserAgentAdapter;
import unnamed.WhitelistAddListener;

public class WhitelistActivity extends Activity {

    /**
     * The same list object is handed to the adapter, so clearing it or adding to it changes what
     * the ListView shows once notifyDataSetChanged is called.
     */
    private List<String> mWhitelist;
    private UserAgentAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist);
        // noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);

        BookmarkStore bookmark = new BookmarkStore(this);
        // The store stays open only long enough to read the list and is closed right after.
        bookmark.open(false);
        mWhitelist = bookmark.getWhitelist();
        bookmark.close();

        ListView listView = (ListView) findViewById(R.id.listView);
        // The text view shows in place of the list whenever the adapter has no items.
        listView.setEmptyView(findViewById(R.id.text));

        mAdapter = new UserAgentAdapter(this,
                R.layout.list_item,
                mWhitelist);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        final EditText editText = (EditText) findViewById(R.id.whitelist_edit);
        showKeyboard(editText);

        Button button = (Button) findViewById(R.id.whitelist_button);
        button.setOnClickListener(new WhitelistAddListener(this, editText));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_clear_whitelist:
                HistoryStore history = new HistoryStore(this);
                history.clearAll();
                // Clearing in place keeps the adapter's reference valid; assigning a new list to
                // the field would leave the adapter showing the old one.
                mWhitelist.clear();
                mAdapter.notifyDataSetChanged();
                break;

            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.whitelist, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onPause() {
        View view = findViewById(R.id.whitelist_edit);
        hideKeyboard(view);
        super.onPause();
    }


    private void showKeyboard(View v) {
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Both static accessors take the activity as a parameter and return the live field objects,
     * not copies.
     */
    public static UserAgentAdapter getAdapter(WhitelistActivity a) {
        return a.mAdapter;
    }

    public static List getWhitelist(WhitelistActivity a) {
        return a.mWhitelist;
    }

}
