package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

import lynx.dark.chat.activity.ActivityLauncher;

/**
 * Runs when registration finishes. It hands back an empty result, leaves registration and opens
 * the conversations screen.
 */
final class RegistrationCompleteCallback extends PromiseListener {
    RegistrationCompleteCallback(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    @Override
    public final void done() {
        fragment.setResult(new Bundle());
        fragment.finish();
        // The context comes from the email field's view, which is read after finish has
        // already run.
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), fragment._emailField.getContext()).start();
        // The account is marked registered only after the conversations screen has been launched.
        fragment.userAccount.markRegistered();
    }
}
