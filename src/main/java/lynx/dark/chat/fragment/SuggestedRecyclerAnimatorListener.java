/*
 * Hides the suggestions list. At start it sets hidingSuggestions and suggestionsHidden. At the end
 * it clears only hidingSuggestions and hides the recycler view, so suggestionsHidden stays true
 * until TrayAnimatorListener resets it.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;

import com.kik.utils.SimpleAnimatorListener;

import lynx.dark.util.ViewUtils;

final class SuggestedRecyclerAnimatorListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    SuggestedRecyclerAnimatorListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.hidingSuggestions = true;
        this.fragment.suggestionsHidden = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.hidingSuggestions = false;
        ViewUtils.hide(this.fragment._suggestedRecyclerView);
    }
}
