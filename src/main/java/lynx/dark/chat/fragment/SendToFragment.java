/*
 * Sends content that another app has shared. onCreate reads the launch arguments, stores the URI
 * in the message store to get a content id, and listens for contact changes. The view shows the
 * URI and a send button. updateSendState enables the button when compose is allowed or at least
 * one contact passes the filter, and it is run again when contacts change. A send click runs
 * SendLauncher on the UI thread. The picker's result comes back through handleLaunchResult, which
 * posts sendBundle to send the content and finish. onDestroy removes the contact listener added in
 * onCreate.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import kik.core.services.ContactStore;
import kik.core.services.ConversationStore;
import kik.core.services.GroupStore;
import kik.core.services.MessageStore;
import kik.core.settings.UserSettings;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Content shared from another app: shows it, then sends it through the compose screen or to a
 * contact chosen in the user picker.
 */
public class SendToFragment extends KikScopedDialogFragment {
    public static final String EXTRA_APP_ID = "SendToFragment.EXTRA_APP_ID";
    public static final String EXTRA_URI = "SendToFragment.EXTRA_URI";
    public static final String EXTRA_OPEN_COMPOSE = "SendToFragment.EXTRA_OPEN_COMPOSE";

    public static class SendToBundle extends LaunchBundle {
        public SendToBundle() {
            super(SendToFragment.class);
        }

        /**
         * Both values are read back in onCreate. Without them the stored content has no app id or
         * URI.
         */
        public SendToBundle setContent(String appId, String uri) {
            args.putString(EXTRA_APP_ID, appId);
            args.putString(EXTRA_URI, uri);
            return this;
        }

        public SendToBundle setOpenCompose(boolean openCompose) {
            args.putBoolean(EXTRA_OPEN_COMPOSE, openCompose);
            return this;
        }
    }

    /** The shared content, kept in the content table under its id. */
    static class SharedContent {
        final String contentId;
        final String uri;

        SharedContent(String contentId, String uri) {
            this.contentId = contentId;
            this.uri = uri;
        }

        String getContentId() {
            return contentId;
        }
    }

    ContactStore contactStore;
    UserSettings userSettings;
    ConversationStore conversationStore;
    GroupStore groupStore;
    MessageStore messageStore;
    AppComponent appComponent;
    CacheManager cacheManager;

    boolean openCompose;
    SharedContent sharedContent;
    /**
     * Applied to the contact list when deciding whether there is anyone to send to.
     */
    KikSelectUserFragment.UserFilter userFilter = KikSelectUserFragment.UserFilter.NO_BOTS;
    Button sendButton;
    private final SendToFragmentUpdateListener updateListener = new SendToFragmentUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        openCompose = args.getBoolean(EXTRA_OPEN_COMPOSE);
        String uri = args.getString(EXTRA_URI);
        // The content is stored before anything is shown, and the id that addContent returns is
        // kept with the URI for the send.
        sharedContent = new SharedContent(messageStore.addContent(args.getString(EXTRA_APP_ID), uri), uri);
        // This listener keeps the send button's state current and is removed in onDestroy.
        KikApplication.get().server.contactChanged.add(updateListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_send_to, container, false);
        ((TextView) view.findViewById(R.id.pick_shared_content)).setText(sharedContent.uri);
        sendButton = (Button) view.findViewById(R.id.pick_send);
        sendButton.setOnClickListener(new SendToFragmentClickListener(this));
        updateSendState(this);
        return view;
    }

    @Override
    public void onDestroy() {
        KikApplication.get().server.contactChanged.remove(updateListener);
        super.onDestroy();
    }

    void onSendClicked() {
        // Launching the next step is posted to the UI thread rather than run inside the click.
        runOnUiThread(new SendLauncher(this));
    }

    /** Ends the share without sending. */
    void abort() {
        finish();
    }

    static void handleLaunchResult(SendToFragment fragment, Bundle result) {
        fragment.runOnUiThread(new SendToFragmentBundleRunnable(fragment, result));
    }

    /** Sends the content to the contact the picker returned, then ends the share. */
    static void sendBundle(SendToFragment fragment, Bundle result) {
        // The recipient jid and the content id both come from the picker's result bundle; the
        // second argument is passed as null.
        fragment.messageStore.send(result.getString(KikSelectUserFragment.EXTRA_JID), null,
                result.getString(KikSelectUserFragment.EXTRA_CONTENT_ID));
        // The picker's bundle is handed on as this screen's result before it closes.
        fragment.setResult(result);
        fragment.finish();
    }

    /** Sending needs someone to send to: compose chooses its own, the picker needs a contact. */
    static void updateSendState(SendToFragment fragment) {
        // The contact listener is registered in onCreate, before the view exists, so it can fire
        // while sendButton is still null.
        if (fragment.sendButton != null) {
            // With openCompose true the button is always enabled. With openCompose false and no
            // contact left after the filter, it is disabled.
            fragment.sendButton.setEnabled(fragment.openCompose
                    || !fragment.userFilter.apply(fragment.contactStore.getContacts()).isEmpty());
        }
    }
}
