/*
 * Chooses which bar to show above a chat's message list when run. If the list is tall enough, a
 * bot contact whose entity is found gets the bot info bar; otherwise the bugme bar is shown when
 * it asks to be. Both bars are hidden in every other case.
 */
package lynx.dark.chat.fragment;

import android.view.View;

import com.kik.data.entity.model.Entity;

import lynx.dark.data.store.FileUrlStore;

final class BugmeBarUpdateRunnable implements Runnable {
    final KikChatFragment fragment;

    BugmeBarUpdateRunnable(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (KikChatFragment.isTallEnoughForBars(this.fragment, this.fragment.messageList.getHeight())) {
            Entity userEntity = FileUrlStore.getEntity(this.fragment.entityCache, this.fragment.contact.getEntityId());
            if (this.fragment.contact.isBot() && userEntity != null) {
                this.fragment.botInfoBar.bind(userEntity, this.fragment.imageCache);
                this.fragment.botInfoBar.animateVisibility(View.VISIBLE, 4);
                return;
            }
            // update runs before shouldShow so that the check sees the refreshed bar state.
            this.fragment.bugmeBar.update();
            if (this.fragment.bugmeBar.shouldShow()) {
                this.fragment.bugmeBar.animateVisibility(View.VISIBLE, 4);
                return;
            }
            this.fragment.bugmeBar.animateVisibility(View.GONE, 8);
            this.fragment.botInfoBar.animateVisibility(View.GONE, 8);
            return;
        }
        // A list too short for bars hides both bars, whatever the contact type.
        this.fragment.bugmeBar.animateVisibility(View.GONE, 2);
        this.fragment.botInfoBar.animateVisibility(View.GONE, 2);
    }
}
