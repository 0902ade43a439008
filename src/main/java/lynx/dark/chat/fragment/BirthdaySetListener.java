/*
 * Receives the picked date, writes it into the fragment's birthday calendar and then tells the
 * fragment through onBirthdayChanged.
 */
package lynx.dark.chat.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import lynx.dark.R;

final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    BirthdaySetListener(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // Relies on BirthdayClickListener having stored the dialog in fragment.birthdayDialog
        // first; here the dialog title is reset to the birthday title.
        fragment.birthdayDialog.setTitle(fragment._firstnameField.getResources().getString(R.string.title_birthday));
        // Calendar.set with year, month and day leaves the time-of-day fields unchanged.
        fragment.birthdayCalendar.set(year, month, day);
        fragment.onBirthdayChanged();
    }
}
