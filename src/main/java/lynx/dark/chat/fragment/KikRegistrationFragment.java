/*
 * Inflates the registration layout, loads the status icons and attaches a watcher or listener to
 * each field, so validity shows as the user types. Registering shows a non-cancelable progress
 * dialog, builds a UserInfo from the fields, the birthday and any uploaded photo URL, and calls
 * the server's register, whose promise gets a result callback. checkUsername asks the server about
 * a name from any thread and posts its icon back. The accountRegistered subscription and the
 * username timer both end in onDestroyView.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.kik.android.AppComponent;
import com.kik.events.Promise;
import com.kik.view.adapters.EmailSuggestionAdapter;

import java.util.Calendar;
import java.util.Timer;

import kik.core.Session;
import kik.core.interfaces.DataStore;
import kik.core.interfaces.UserAccount;
import kik.core.managers.SettingsStore;
import kik.core.model.UserInfo;
import kik.core.network.Connection;
import kik.core.services.ContactStore;
import kik.core.services.MessageStore;
import lynx.dark.R;
import lynx.dark.callbacks.PictureUploadListener;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.ErrorFormatter;
import lynx.dark.util.ProfilePictureManager;
import lynx.dark.widget.BirthdayPickerDialog;

/**
 * The registration screen: name, email, username, password, birthday and picture, each checked as
 * it is typed, then sent to the chat service.
 */
public class KikRegistrationFragment extends KikScopedDialogFragment implements PictureUploadListener {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikRegistrationFragment.class);
        }
    }

    AutoCompleteTextView _emailField;
    EditText _usernameField;
    EditText _passwordField;
    EditText _firstnameField;
    EditText _lastnameField;
    View _registerButton;
    TextView _birthdayButton;

    /**
     * Holds the moment the fragment was created until a birthday is set; onBirthdayChanged formats
     * it and onRegisterClicked sends it.
     */
    final Calendar birthdayCalendar = Calendar.getInstance();
    BirthdayPickerDialog birthdayDialog;
    final DatePickerDialog.OnDateSetListener birthdaySetListener = new BirthdaySetListener(this);
    Drawable validIcon;
    Drawable invalidIcon;
    Drawable usernameValidIcon;
    Drawable usernameInvalidIcon;
    Drawable usernameSpinner;
    /**
     * A java.util.Timer with its own background thread; onDestroyView cancels it, and a cancelled
     * Timer rejects any later schedule call with IllegalStateException.
     */
    Timer usernameCheckTimer = new Timer("UsernameCheckTimer");
    int dropDownOffset;
    String photoUrl;
    /**
     * Promise of the latest register call; onRegistered adds another callback to it and
     * onRegistrationFailed reads its error.
     */
    Promise registration;
    private final RegistrationActionCallback registrationListener = new RegistrationActionCallback(this);

    AppComponent appComponent;
    DataStore dataStore;
    ContactStore contactStore;
    UserAccount userAccount;
    SettingsStore settingsStore;
    MessageStore messageStore;
    Connection connection;
    Session session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_screen, container, false);
        Resources resources = getResources();
        _firstnameField = view.findViewById(R.id.registration_first_name);
        _lastnameField = view.findViewById(R.id.registration_last_name);
        _emailField = view.findViewById(R.id.registration_email);
        _usernameField = view.findViewById(R.id.registration_username);
        _passwordField = view.findViewById(R.id.registration_password);
        _birthdayButton = view.findViewById(R.id.registration_birthday);
        _registerButton = view.findViewById(R.id.registration_register);
        validIcon = resources.getDrawable(R.drawable.registration_valid);
        invalidIcon = resources.getDrawable(R.drawable.registration_invalid);
        usernameValidIcon = resources.getDrawable(R.drawable.registration_valid);
        usernameInvalidIcon = resources.getDrawable(R.drawable.registration_invalid);
        usernameSpinner = resources.getDrawable(R.drawable.registration_spinner);
        // The drop-down ends above the register button.
        dropDownOffset = -resources.getDimensionPixelSize(R.dimen.registration_button_height);

        EmailSuggestionAdapter adapter = new EmailSuggestionAdapter(getActivity());
        adapter.registerDataSetObserver(new RegistrationEmailAdapterObserver(this));
        _emailField.setAdapter(adapter);
        _emailField.setOnFocusChangeListener(new RegistrationEmailFocusListener(this));
        _emailField.addTextChangedListener(new RegistrationEmailWatcher(this, resources));
        _passwordField.addTextChangedListener(new RegistrationPasswordWatcher(this, resources));
        _usernameField.addTextChangedListener(new UsernameTextWatcher(this));
        _usernameField.setOnFocusChangeListener(new UsernameFocusListener(this, resources));
        _birthdayButton.setOnClickListener(new BirthdayClickListener(this));
        _registerButton.setOnClickListener(new RegistrationClickListener(this));
        view.findViewById(R.id.registration_picture).setOnClickListener(new ActivityPickerClickListener(this));
        view.findViewById(R.id.registration_close).setOnClickListener(new RegistrationCloseClickListener(this));
        // Added here and removed in onDestroyView with the same registrationListener instance,
        // keeping the pair balanced each time the view is built.
        connection.server.accountRegistered.add(registrationListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        connection.server.accountRegistered.remove(registrationListener);
        // Ends the timer's thread: tasks scheduled but not started are dropped, and one already
        // running is allowed to finish.
        usernameCheckTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both an OK result and a non-null Uri; a cancelled or empty pick leaves the current
        // photo as it was.
        if (requestCode == ProfilePictureManager.REQUEST_PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ProfilePictureManager.getInstance().setPicture(data.getData());
            runOnUiThread(new PictureUploadTask(this));
        }
    }

    @Override
    public void onPictureUploaded(String url) {
        // Kept for onRegisterClicked, which copies it into the new user; replaceDialog(null) only
        // closes the open dialog.
        photoUrl = url;
        replaceDialog(null);
    }

    @Override
    public void onPictureUploadFailed(Throwable error) {
        // The open dialog is closed at once, while the error dialog itself is posted through
        // showMessageDialog.
        replaceDialog(null);
        showMessageDialog(getString(R.string.title_error), ErrorFormatter.format(error));
    }

    void onBirthdayChanged() {
        _birthdayButton.setText(DateFormat.getDateFormat(getActivity()).format(birthdayCalendar.getTime()));
    }

    void onRegisterClicked() {
        showProgressDialog(getString(R.string.registration_registering_), false);
        UserInfo user = new UserInfo(_usernameField.getText().toString(), _firstnameField.getText().toString(),
                _lastnameField.getText().toString(), _emailField.getText().toString());
        user.photoUrl = photoUrl;
        // With no birthday picked, this sends the time birthdayCalendar was created.
        user.birthday = birthdayCalendar.getTime();
        // Stored before its callback is added, because onRegistrationFailed later reads
        // registration.getError().
        registration = connection.server.register(user, _passwordField.getText().toString());
        registration.add(new RegistrationResultCallback(this));
    }

    /** Registered: confirms it, then the screen completes. */
    static void onRegistered(KikRegistrationFragment fragment, Bundle result) {
        // Three steps in order: close the progress dialog, post the success runnable, then add a
        // completion callback to the same registration promise.
        fragment.replaceDialog(null);
        fragment.runOnUiThread(new RegistrationSuccessRunnable(fragment));
        fragment.registration.add(new RegistrationCompleteCallback(fragment));
    }

    void onRegistrationFailed() {
        // Swaps the progress dialog for an error dialog whose message is the registration
        // promise's error, formatted by ErrorFormatter.
        replaceDialog(new KikDialogFragment.Builder(getResources()).setTitle(getString(R.string.title_error))
                .setMessage(ErrorFormatter.format(registration.getError()))
                .setPositiveButton(R.string.ok, new RegistrationDismissListener(this)).build());
    }

    /** An account registered on the service may have taken the typed name: it is checked again. */
    void handleRegistrationEvent() {
        String username = _usernameField.getText().toString();
        // Only a name matching the regex_username_validation pattern is checked again;
        // String.matches needs the whole name to match.
        if (username.matches(_usernameField.getResources().getString(R.string.regex_username_validation))) {
            checkUsername(this, username);
        }
    }

    /** Asks the service whether the name is free; runs on the Timer thread too, so the icon is posted. */
    static void checkUsername(KikRegistrationFragment fragment, String username) {
        Runnable icon;
        try {
            icon = new UsernameIconUpdater(fragment, fragment.connection.server.isUsernameAvailable(username));
        } catch (IllegalArgumentException refused) {
            // The service gave no answer for this name, so no icon is shown.
            icon = new ClearUsernameIconRunnable(fragment);
        }
        // Posted to the main thread in both branches, so the icon change never runs on the Timer
        // thread.
        fragment.runOnUiThread(icon);
    }

    /** A check is scheduled: the spinner shows until it answers. */
    static void showUsernameSpinner(KikRegistrationFragment fragment) {
        // Runs the runnable directly on the calling thread, without posting it to the main thread.
        new RegistrationUsernameDrawableRunnable(fragment).run();
    }

    void hideKeyboard(View view) {
        // Flags 0 ask for no special hiding behaviour; the view must be attached for its window
        // token to be non-null.
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
