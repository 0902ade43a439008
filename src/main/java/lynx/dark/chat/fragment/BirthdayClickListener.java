/*
 * Click handler that opens a birthday picker seeded with the year, month and day held in the
 * fragment's birthday calendar, then titles and shows it.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import java.util.Calendar;

import lynx.dark.R;
import lynx.dark.widget.BirthdayPickerDialog;

final class BirthdayClickListener implements View.OnClickListener {
    BirthdayClickListener(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void onClick(View v) {
        int year = fragment.birthdayCalendar.get(Calendar.YEAR);
        int month = fragment.birthdayCalendar.get(Calendar.MONTH);
        int day = fragment.birthdayCalendar.get(Calendar.DAY_OF_MONTH);
        // The dialog is kept on the fragment because BirthdaySetListener later calls setTitle on
        // fragment.birthdayDialog.
        fragment.birthdayDialog = new BirthdayPickerDialog(fragment.getActivity(), fragment.birthdaySetListener, year, month, day);
        // The resources come from the first-name field's view rather than from the fragment.
        fragment.birthdayDialog.setTitle(fragment._firstnameField.getResources().getString(R.string.title_birthday));
        fragment.birthdayDialog.show();
    }
}
