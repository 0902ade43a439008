/*
 * When its animation starts, marks suggestions as showing and makes the suggested recycler view
 * visible. When the animation ends, it clears the showing flag.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.view.View;

import com.kik.utils.SimpleAnimatorListener;

import lynx.dark.util.ViewUtils;

final class SuggestedHideAnimatorListener extends SimpleAnimatorListener {
    final KikChatFragment fragment;

    SuggestedHideAnimatorListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.fragment.showingSuggestions = true;
        ViewUtils.show(new View[]{this.fragment._suggestedRecyclerView});
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.fragment.showingSuggestions = false;
    }
}
