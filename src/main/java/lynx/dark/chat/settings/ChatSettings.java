package lynx.dark.chat.settings;

/** The chat settings; the scan screen only receives them. */
public class ChatSettings {
}
