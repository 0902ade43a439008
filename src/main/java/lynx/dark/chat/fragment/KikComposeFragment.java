/*
 * Lets the user pick a non-bot contact from a spinner, type a message and send it, together with
 * the content named by the content-id argument, through the message store. It then finishes with
 * the recipient's jid as its result. The contacts list and the spinner's names are filled in the
 * same order, so a spinner position indexes straight into contacts.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kik.core.model.ConversationInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Writes a message to a contact with the content attached and sends it; the result names the
 * contact.
 */
public class KikComposeFragment extends KikScopedDialogFragment {
    /**
     * Argument key read twice: for the attachment label when the view is built and again when
     * sending.
     */
    public static final String EXTRA_CONTENT_ID = "KikComposeFragment.EXTRA_CONTENT_ID";

    public static class ComposeBundle extends LaunchBundle {
        public ComposeBundle() {
            super(KikComposeFragment.class);
        }

        /**
         * Sets nothing and returns the same bundle.
         */
        public ComposeBundle composeOptions() {
            return this;
        }

        public ComposeBundle withContentId(String contentId) {
            args.putString(EXTRA_CONTENT_ID, contentId);
            return this;
        }
    }

    final List<ConversationInfo> contacts = new ArrayList<>();
    Spinner toField;
    EditText messageField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_compose, container, false);
        // Only contacts that pass the NO_BOTS filter are offered; their order decides the
        // spinner's order.
        contacts.addAll(KikSelectUserFragment.UserFilter.NO_BOTS.apply(KikApplication.get().contactStore.getContacts()));
        List<String> names = new ArrayList<>();
        for (ConversationInfo info : contacts) {
            names.add(info.getDisplayName());
        }
        toField = (Spinner) view.findViewById(R.id.pick_compose_to);
        toField.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names));
        // The label shows the content's URI as the message store reports it for this id.
        String uri = KikApplication.get().messageStore.getContentUri(getArguments().getString(EXTRA_CONTENT_ID));
        ((TextView) view.findViewById(R.id.pick_compose_attachment)).setText(getString(R.string.pick_attachment, uri));
        messageField = (EditText) view.findViewById(R.id.pick_compose_message);
        view.findViewById(R.id.pick_compose_send).setOnClickListener(v -> send());
        return view;
    }

    void send() {
        int position = toField.getSelectedItemPosition();
        // An empty spinner, e.g. with no non-bot contacts, reports a negative position; the method
        // returns without sending or finishing.
        if (position < 0) {
            return;
        }
        String jid = contacts.get(position).getJid();
        KikApplication.get().messageStore.send(jid, messageField.getText().toString(), getArguments().getString(EXTRA_CONTENT_ID));
        Bundle result = new Bundle();
        // The result uses the select-user fragment's jid key, so callers read the recipient the
        // same way as after a plain contact pick.
        result.putString(KikSelectUserFragment.EXTRA_JID, jid);
        setResult(result);
        finish();
    }
}
