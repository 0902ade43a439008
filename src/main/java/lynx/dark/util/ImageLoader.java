package lynx.dark.util;

/** Loads pictures for the screens; the chat info screen only receives it. */
public class ImageLoader {
}
