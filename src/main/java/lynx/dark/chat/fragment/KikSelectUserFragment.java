/*
 * Reads a filter name from the arguments, defaulting to NO_BOTS, and lists the matching contacts
 * by display name. A tap loads that contact again through the contact store; success resolves a
 * local promise, handled by SelectUserCallback, with a bundle of jid, display name and the passed
 * content id, and failure fails it. returnSelection stores the bundle as the result and finishes;
 * onSelectionFailed rebuilds the list and shows an error.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.kik.events.Promise;
import com.kik.events.PromiseListener;

import java.util.ArrayList;
import java.util.List;

import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Lists the contacts a filter allows; picking one returns its jid, its display name and the
 * content id the picker was opened with.
 */
public class KikSelectUserFragment extends KikScopedDialogFragment {
    public static final String EXTRA_FILTER = "KikSelectUserFragment.EXTRA_FILTER";
    public static final String EXTRA_CONTENT_ID = "KikSelectUserFragment.EXTRA_CONTENT_ID";
    public static final String EXTRA_JID = "KikSelectUserFragment.EXTRA_JID";
    public static final String EXTRA_DISPLAY_NAME = "KikSelectUserFragment.EXTRA_DISPLAY_NAME";

    /** Which contacts the picker offers. */
    public enum UserFilter {
        NO_BOTS, GROUPS;

        List<ConversationInfo> apply(List<ConversationInfo> contacts) {
            List<ConversationInfo> allowed = new ArrayList<>();
            for (ConversationInfo info : contacts) {
                // GROUPS keeps only Group instances; NO_BOTS keeps every entry whose isBot() is
                // false, without checking whether it is a group.
                if (this == GROUPS ? info instanceof Group : !info.isBot()) {
                    allowed.add(info);
                }
            }
            return allowed;
        }
    }

    public static class SelectUserBundle extends LaunchBundle {
        public SelectUserBundle() {
            super(KikSelectUserFragment.class);
        }

        /**
         * Returns the bundle unchanged; it adds no argument.
         */
        public SelectUserBundle selectOptions() {
            return this;
        }

        public SelectUserBundle withFilter(UserFilter filter) {
            // Stored as the enum's name so refresh can turn it back with valueOf; a name no
            // constant has would make valueOf throw IllegalArgumentException.
            args.putString(EXTRA_FILTER, filter.name());
            return this;
        }

        public SelectUserBundle withContentId(String contentId) {
            args.putString(EXTRA_CONTENT_ID, contentId);
            return this;
        }
    }

    /**
     * Kept in the same order as the adapter's names, so a row position indexes straight into it.
     */
    final List<ConversationInfo> shown = new ArrayList<>();
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position).getJid()));
        refresh();
        return list;
    }

    void refresh() {
        String filter = getArguments().getString(EXTRA_FILTER, UserFilter.NO_BOTS.name());
        // Cleared and refilled in place; the click lambda reads this list by position, so it must
        // change together with the adapter set below.
        shown.clear();
        shown.addAll(UserFilter.valueOf(filter).apply(KikApplication.get().contactStore.getContacts()));
        List<String> names = new ArrayList<>();
        for (ConversationInfo info : shown) {
            names.add(info.getDisplayName());
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** Looks the contact up on the service before returning it; it may have gone meanwhile. */
    void pick(String jid) {
        // The callback is added before the load starts, so a resolve in the listener below always
        // reaches it.
        Promise selection = new Promise().add(new SelectUserCallback(this));
        KikApplication.get().contactStore.loadContact(jid).add(new PromiseListener() {
            @Override
            public void succeeded(Object result) {
                ConversationInfo info = (ConversationInfo) result;
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_JID, info.getJid());
                bundle.putString(EXTRA_DISPLAY_NAME, info.getDisplayName());
                // Copied from this fragment's own launch arguments; when no content id was passed,
                // getString yields null.
                bundle.putString(EXTRA_CONTENT_ID, getArguments().getString(EXTRA_CONTENT_ID));
                selection.resolve(bundle);
            }

            @Override
            public void failed(Throwable error) {
                selection.fail(error);
            }
        });
    }

    static void returnSelection(KikSelectUserFragment fragment, Bundle bundle) {
        fragment.setResult(bundle);
        fragment.finish();
    }

    void onSelectionFailed() {
        refresh();
        showMessageDialog(getString(R.string.title_error), getString(R.string.pick_selection_failed));
    }
}
