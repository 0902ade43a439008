/*
 * Lets the user tick several non-group contacts in a list filtered by a search field, and returns
 * the ticked jids. contacts holds every candidate, shown holds those that match the current search
 * in list order, and selected keeps ticked jids across searches. Each change to the search text
 * rebuilds the adapter and restores the ticks from selected; done puts selected in the result and
 * finishes.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * A searchable list of the user's contacts (groups left out) to pick several from; done returns
 * the picked jids.
 */
public class KikMultiselectContactsListFragment extends KikScopedDialogFragment {
    public static final String EXTRA_SELECTED_JIDS = "KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS";

    public static class MultiselectBundle extends LaunchBundle {
        public MultiselectBundle() {
            super(KikMultiselectContactsListFragment.class);
        }
    }

    CacheManager cacheManager;
    AppComponent appComponent;
    EditText searchField;
    ListView contactsList;
    /** The contacts on offer, those matching the search, and the jids picked so far. */
    final List<ConversationInfo> contacts = new ArrayList<>();
    final List<ConversationInfo> shown = new ArrayList<>();
    final ArrayList<String> selected = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pick_multiselect, container, false);
        searchField = (EditText) view.findViewById(R.id.pick_search);
        searchField.setOnEditorActionListener(new KikMultiselectKeyboardDismissListener(this));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters the list at once.
                showMatches();
            }
        });
        contactsList = (ListView) view.findViewById(R.id.pick_contacts);
        // Multiple-choice mode makes the list keep each row's checked state, which the click
        // listener reads.
        contactsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactsList.setOnScrollListener(new KikMultiselectScrollKeyboardListener(this));
        contactsList.setOnItemClickListener((parent, item, position, id) -> {
            // The position indexes shown, not contacts, because the adapter is built from shown.
            String jid = shown.get(position).getJid();
            // Removing first and re-adding only if checked keeps each jid in the list at most
            // once; unticking a row just removes it.
            selected.remove(jid);
            if (contactsList.isItemChecked(position)) {
                selected.add(jid);
            }
        });
        view.findViewById(R.id.pick_done).setOnClickListener(new MultiselectContactsClickListener(this));
        // Groups are left out; everything else from the contact store is a candidate.
        for (ConversationInfo info : KikApplication.get().contactStore.getContacts()) {
            if (!(info instanceof Group)) {
                contacts.add(info);
            }
        }
        // The search starts empty, and an empty query is contained in every string, so all
        // candidates are listed.
        showMatches();
        return view;
    }

    /** Lists the contacts whose name or username holds the search text, keeping their picks. */
    void showMatches() {
        // Both sides are lowercased with the root locale, so "AN" matches a contact named "Ann".
        String query = searchField.getText().toString().toLowerCase(Locale.ROOT);
        shown.clear();
        List<String> names = new ArrayList<>();
        for (ConversationInfo info : contacts) {
            // Name and username are joined with a space, so the query can match either one, e.g.
            // "nie" matches name "Ann" with username "annie".
            if ((info.getDisplayName() + " " + info.getUsername()).toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(info);
                names.add(info.getDisplayName());
            }
        }
        // A new adapter drops the old checked states; the loop below restores them from selected.
        contactsList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            contactsList.setItemChecked(i, selected.contains(shown.get(i).getJid()));
        }
    }

    void onDoneClicked() {
        Bundle result = new Bundle();
        // Holds the ticked jids in the order they were last ticked, including any hidden by the
        // current search.
        result.putStringArrayList(EXTRA_SELECTED_JIDS, selected);
        setResult(result);
        finish();
    }
}
