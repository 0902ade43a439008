package lynx.dark.chat.listeners;

/** Told the new value when a settings checkbox is toggled. */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
