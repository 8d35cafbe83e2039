/*
 * Adds a neutral button to the standard user agent list dialog that opens a one-field editor for a
 * custom agent string, prefilled from the same custom key BrowserActivity reads when the choice is
 * "2". The editor's clear button and editor action are handled by listener classes given this
 * preference. The static helpers below switch the stored choice to "0", removing the custom text,
 * or to "2".
 */
package com.pelvolix.idol.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvolix.idol.R;

import unnamed.UserAgentClearListener;
import unnamed.UserAgentEditorListener;

/**
 * The user agent list; its neutral button opens a dialog for a custom user agent (value "2").
 */
public class UserAgentListPreference extends ListPreference {

    public UserAgentListPreference(Context context) {
        super(context);
    }

    public UserAgentListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // The parent builds the list of entries first; the neutral button is added on top of it.
        super.onPrepareDialogBuilder(builder);
        builder.setNeutralButton(R.string.dialog_legacy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showCustomDialog();
            }
        });
    }

    private void showCustomDialog() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null, false);
        EditText edit = (EditText) layout.findViewById(R.id.dialog_edit_text);
        // Shows an empty field when no custom agent has been stored.
        edit.setText(sp.getString(getContext().getString(R.string.pref_key_user_agent_custom), ""));
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(R.string.clear, new UserAgentClearListener(this))
                .create();
        // The listener is attached after create so it can be given the dialog itself.
        edit.setOnEditorActionListener(new UserAgentEditorListener(this, edit, sp, dialog));
        dialog.show();
    }

    /** Back to the default user agent; the custom text is forgotten. */
    public static void clearUserAgent(UserAgentListPreference preference) {
        PreferenceManager.getDefaultSharedPreferences(preference.getContext()).edit()
                .remove(preference.getContext().getString(R.string.pref_key_user_agent_custom)).commit();
        preference.setValue("0");
    }

    /** The custom entry is now the chosen one. */
    public static void onCustomUserAgentSet(UserAgentListPreference preference, EditText edit) {
        InputMethodManager imm = (InputMethodManager) preference.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed before the value becomes "2", the choice that makes
        // BrowserActivity use the custom string.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        preference.setValue("2");
    }
}
