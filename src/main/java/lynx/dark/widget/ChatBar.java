package lynx.dark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kik.cache.CacheManager;
import com.kik.data.entity.model.Entity;

import kik.core.model.ConversationInfo;
import lynx.dark.R;

/**
 * A bar above a chat's messages: the bot info bar (a bot's profile) or the bugme bar (the contact
 * is not in the roster).
 */
public class ChatBar extends TextView {
    public ConversationInfo contact;
    private boolean show;

    public ChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Entity entity, CacheManager imageCache) {
        setText(entity.getDescription());
    }

    public void update() {
        // Shown only for a known contact outside the roster. With no contact the bar stays hidden
        // and keeps its old text.
        show = contact != null && !contact.isInRoster();
        if (show) {
            setText(getContext().getString(R.string.chat_not_in_contacts, contact.getDisplayName()));
        }
    }

    public boolean shouldShow() {
        return show;
    }

    /** Fades to the given visibility (VISIBLE or GONE); the mode is the caller's reason. */
    public void animateVisibility(int visibility, int mode) {
        // VISIBLE is set before the fade so the fade-in can be seen. GONE is applied only at the
        // fade's end, so the bar fades out before it leaves the layout.
        if (visibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        animate().alpha(visibility == View.VISIBLE ? 1f : 0f).withEndAction(() -> setVisibility(visibility));
    }
}
