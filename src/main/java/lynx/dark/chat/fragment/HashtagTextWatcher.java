/*
 * Watches the group hashtag field: it remembers the length before each edit, restarts a 1.5-second
 * debounce timer whose task triggers the availability check, shows a progress animation while
 * typing, and normalizes the text after each edit. Normalizing adds a leading '#', removes every
 * other character that is not a letter or digit, and empties a field left holding only '#' after a
 * deletion. Edits made inside afterTextChanged set ignoreHashtagChange so the nested callback
 * returns at once and clears the flag.
 */
package lynx.dark.chat.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.util.StringUtils;

final class HashtagTextWatcher implements TextWatcher {
    HashtagTextWatcher(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    /**
     * previousHashtagLength lets afterTextChanged tell a deletion from an insertion.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String tag = s.toString();
        if (StringUtils.isNullOrEmpty(tag)) {
            this.fragment.previousHashtagLength = 0;
        } else {
            this.fragment.previousHashtagLength = tag.length();
        }

        // Any edit clears the rejected state until the next check result arrives.
        this.fragment.hashtagRejected = false;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.clearHashtagError();
        // A cancelled Timer cannot schedule again, so a new one is made, but only for text longer
        // than 2 characters: "#ab" schedules a check, "#a" does not.
        this.fragment.hashtagCheckTimer.cancel();
        if(s.length() > 2) {
                this.fragment.hashtagCheckTimer = new Timer();
                this.fragment.hashtagCheckTimer.schedule(new HashtagSearchTask(this), 1500);

            // Index 2 is the right-hand drawable; the animation is installed only if one is not
            // already there, so repeated keystrokes do not restart it.
            if(!(this.fragment._groupHashtagEditText.getCompoundDrawables()[2] instanceof AnimationDrawable)) {
                AnimationDrawable progress = (AnimationDrawable) this.fragment.getResources().getDrawable(R.xml.Anti_Skid_xml_LYNX_3673);
                // The bounds are 16dp square, converted to pixels for the screen density.
                progress.setBounds(0, 0, KikApplication.dipToPixels(16), KikApplication.dipToPixels(16));
                this.fragment._groupHashtagEditText.setCompoundDrawables(null, null, progress, null);
                progress.start();
            }
        }
    }

    public final void afterTextChanged(Editable s) {
        // the edits below trigger this callback again; skip that pass
        if(this.fragment.ignoreHashtagChange) {
            this.fragment.ignoreHashtagChange = false;
            return;
        }

        String hashtagValue = this.fragment._groupHashtagEditText.getText().toString();
        if(!StringUtils.isNullOrEmpty(hashtagValue)) {
            // For example, typing "a" into an empty field gives "#a".
            if (!hashtagValue.startsWith("#")) {
                this.fragment.ignoreHashtagChange = true;
                s.insert(0, "#");
            }

            // Only a shrink clears a lone '#': deleting from "#a" to "#" empties the field, while
            // typing "#" into an empty field keeps it.
            if (this.fragment.previousHashtagLength > s.length()) {
                if("#".equals(s.toString())) {
                    this.fragment.ignoreHashtagChange = true;
                    s.clear();
                }
            }

            // Walks the text removing each character that is neither a letter nor a digit, except
            // a '#' at index 0; i steps back after a delete so the shifted character is checked
            // too, turning "#a-b" into "#ab".
            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                if (!Character.isLetterOrDigit(c) && (c != '#' || i != 0)) {
                    this.fragment.ignoreHashtagChange = true;
                    s.delete(i, i + 1);
                    --i;
                }
            }

            // After normalizing, two characters or fewer, such as "#a", are too short to check, so
            // the progress icon is removed.
            if(s.length() <= 2) {
                this.fragment.clearHashtagProgress();
                return;
            }
        } else {
            // An empty field stops any pending check and clears the progress icon.
            this.fragment.hashtagCheckTimer.cancel();
            this.fragment.clearHashtagProgress();
        }
    }
}
