package lynx.dark.emoji;

/** The emoji set a formatter draws with. */
public class EmojiProvider {
}
