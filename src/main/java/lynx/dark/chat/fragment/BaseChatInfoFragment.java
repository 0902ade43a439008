/*
 * Inflates the chatinfo layout and keeps its views in fields for the subclasses; showHeader and
 * showMembers write into those views, so both need onCreateView to have run first. The service
 * fields are not set here; the application's inject fills them through
 * BaseChatInfoMembersInjector.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import java.util.Collection;

import kik.core.model.ConversationInfo;
import kik.core.settings.UserSettings;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.util.ViewUtils;

/**
 * The part the chat info screens share: the header (name, then username or hashtag) and a
 * group's members.
 */
public class BaseChatInfoFragment extends KikScopedDialogFragment {
    UserSettings userSettings;
    AppComponent appComponent;
    CacheManager cacheManager;

    View contentView;
    View headerView;
    TextView nameView;
    TextView usernameView;
    TextView memberCountView;
    LinearLayout membersView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatinfo, container, false);
        contentView = view.findViewById(R.id.chatinfo_content);
        headerView = view.findViewById(R.id.chatinfo_header);
        nameView = (TextView) view.findViewById(R.id.chatinfo_name);
        usernameView = (TextView) view.findViewById(R.id.chatinfo_username);
        memberCountView = (TextView) view.findViewById(R.id.chatinfo_member_count);
        membersView = (LinearLayout) view.findViewById(R.id.chatinfo_members);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only the content and header views are cleared here; the other view fields keep their
        // views.
        contentView = null;
        headerView = null;
        super.onDestroyView();
    }

    void showHeader(String name, String username) {
        nameView.setText(name);
        usernameView.setText(username);
    }

    /** Lists the members by the names the user knows them by; null (not a group) lists none. */
    void showMembers(Collection<String> memberJids) {
        // Clearing first makes a repeated call replace the list instead of adding to it.
        membersView.removeAllViews();
        if (memberJids == null) {
            ViewUtils.hide(memberCountView);
            return;
        }
        ViewUtils.show(memberCountView);
        // The size is passed twice, once to choose the plural form and once as the format
        // argument: 1 member picks the singular form, 3 the plural.
        memberCountView.setText(getResources().getQuantityString(R.plurals.chatinfo_members, memberJids.size(), memberJids.size()));
        for (String jid : memberJids) {
            // Each member gets one new TextView, added in the collection's order.
            ConversationInfo member = KikApplication.get().contactManager.getContact(jid, true);
            TextView memberView = new TextView(getActivity());
            memberView.setText(member.getDisplayName());
            membersView.addView(memberView);
        }
    }
}
