/*
 * A list preference whose dialog gets an extra neutral button that opens a second dialog for
 * typing a custom search engine string. The text field is prefilled from the current value stored
 * under the legacy search engine key in the default shared preferences. A new value is saved there
 * only when Enter or Done is pressed with non-empty input. The keyboard is forced open when the
 * text dialog appears and hidden again on save. The static helpers let other code open the dialog,
 * or hide the keyboard, for a given instance.
 */
package com.pelvolix.idol.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolix.idol.R;

import unnamed.AppUtils;

public class SearchEngineListPreference extends ListPreference{

    public SearchEngineListPreference(Context context) {
        super(context);
    }

    public SearchEngineListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEngineListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchEngineListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // This adds to the list dialog rather than replacing it; pressing the button closes the
        // list dialog and opens the text dialog.
        builder.setNeutralButton(R.string.dialog_legacy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSearchDialog();
            }
        });
    }

    private void showSearchDialog() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setCancelable(true);
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null, false);
        builder.setView(layout);

        final AlertDialog dialog = builder.create();
        // The layout was inflated before this call, so its EditText can be looked up and filled
        // after the dialog is shown.
        dialog.show();

        final EditText edittext = (EditText) layout.findViewById(R.id.dialog_edit_text);
        edittext.setHint(R.string.search_engine_name_hint);

        // An unset value gives an empty string, so the field starts blank with the cursor at
        // position 0.
        String currentSearchString = sp.getString(getContext().getString(R.string.sp_search_engine_legacy), "");
        edittext.setText(currentSearchString);
        // Puts the cursor after the last character, so typing appends to the current value.
        edittext.setSelection(currentSearchString.length());
        showKeyboard(edittext);

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts an Enter key event or the IME Done action; returning false for any other
                // action lets the editor handle it normally.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String userInput = edittext.getText().toString();

                    // Empty input shows a toast and keeps the dialog open, so this path never
                    // stores an empty value.
                    if (userInput == null || userInput.isEmpty()) {
                        AppUtils.showToast(getContext(), R.string.toast_input_empty, Toast.LENGTH_SHORT);
                    } else {
                        sp.edit().putString(getContext().getString(R.string.sp_search_engine_legacy), userInput).apply();
                        dismissKeyboard(SearchEngineListPreference.this, edittext);
                        dialog.dismiss();
                    }
                    // Returns true, marking the action handled, even when the input was rejected.
                    return true;
                }
                return false;
            }
        });
    }


    private void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though focus was requested in code rather than by a
        // touch.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token is only available while it is attached, which is why saving
        // hides the keyboard before dismissing the dialog.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Static entry points that reach the private showSearchDialog and hideKeyboard of a given
     * instance.
     */
    public static void openSearchDialog(SearchEngineListPreference searchEngineListPreference) {
        searchEngineListPreference.showSearchDialog();
    }

    public static void dismissKeyboard(SearchEngineListPreference searchEngineListPreference, View view) {
        searchEngineListPreference.hideKeyboard(view);
    }
}
