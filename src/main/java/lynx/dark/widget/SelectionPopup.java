package lynx.dark.widget;

/** A popup holding a selection (the chat's attach tray); its callback hears when it clears. */
public class SelectionPopup {
    public static class SelectionCallback {
        public void onDeselected() {
        }
    }

    private final SelectionCallback callback;
    private boolean selected;

    public SelectionPopup(SelectionCallback callback) {
        this.callback = callback;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        // The callback fires only on a real change. Repeated deselects, or one before any select,
        // never call it.
        if (selected) {
            selected = false;
            callback.onDeselected();
        }
    }
}
