/*
 * A DatePickerDialog for birthdays, passing its arguments straight to the platform dialog, where
 * month counts from zero.
 */
package lynx.dark.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/** The date picker for a birthday. */
public class BirthdayPickerDialog extends DatePickerDialog {
    public BirthdayPickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }
}
