package lynx.dark.chat;

/** Hears when a message row is added to or removed from a chat's list, by list position. */
public interface ItemPositionListener {
    /**
     * Positions are indexes in the chat's list.
     */
    void onItemAdded(int position);

    void onItemRemoved(int position);
}
