package lynx.dark.chat.fragment;

import android.view.View;

/** The code screen (issue 8); skeleton with the view the chat's OpenChatRunnable reads. */
public class KikCodeFragment extends KikScopedDialogFragment {
    View _drawArea;
}
