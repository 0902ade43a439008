/*
 * Shows a group's name, hashtag and member jids from values that FragmentBundle.setGroup copied
 * into the launch arguments, with no live lookup or listener, and hides the block button.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.ViewUtils;

/**
 * The info of a group the user is not in, as the server described it; it has no actions.
 */
public class KikDisplayOnlyChatInfoFragment extends BaseChatInfoFragment {
    static final String EXTRA_HASHTAG = "KikDisplayOnlyChatInfoFragment.EXTRA_HASHTAG";
    static final String EXTRA_NAME = "KikDisplayOnlyChatInfoFragment.EXTRA_NAME";
    static final String EXTRA_MEMBERS = "KikDisplayOnlyChatInfoFragment.EXTRA_MEMBERS";

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikDisplayOnlyChatInfoFragment.class);
        }

        public FragmentBundle setGroup(Group group) {
            args.putString(EXTRA_HASHTAG, group.getHashtag());
            args.putString(EXTRA_NAME, group.getDisplayName());
            // The members are copied into a new ArrayList, the type that putStringArrayList takes.
            args.putStringArrayList(EXTRA_MEMBERS, new ArrayList<>(group.getMemberJids()));
            return this;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name goes first and the hashtag second, the same order KikChatInfoFragment uses for
        // a group.
        showHeader(getArguments().getString(EXTRA_NAME), getArguments().getString(EXTRA_HASHTAG));
        showMembers(getArguments().getStringArrayList(EXTRA_MEMBERS));
        // This screen has no actions, so the block button is hidden.
        ViewUtils.hide(view.findViewById(R.id.chatinfo_block));
    }
}
