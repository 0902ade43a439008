package lynx.dark.chat.fragment;

final class HideMediaRunnable implements Runnable {
    final KikChatFragment fragment;

    HideMediaRunnable(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Order matters: reset, hide the media area, then update the input layout so it sees the
        // GONE area.
        this.fragment.resetMediaTray();
        KikChatFragment.access$10200(this.fragment);
        this.fragment._mediaItemArea.setVisibility(8);
        this.fragment.updateInputLayout();
        // Mirrors access$12600(true) in MediaModeAnimatorListener.
        KikChatFragment.access$12600(this.fragment, false);
        KikChatFragment.access$10400(this.fragment);
    }
}
