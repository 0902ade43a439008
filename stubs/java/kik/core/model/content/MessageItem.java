package kik.core.model.content;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the chat client's message content: an app id, a uid and its string fields. */
public class MessageItem {
    public static final String APP_ID_IMAGE = "com.kik.ext.image";
    public static final String APP_ID_VIDEO = "com.kik.ext.video";

    final String appId;
    String uid;
    final Map<String, String> strings = new HashMap<>();

    public MessageItem(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String getString(String key) {
        return strings.get(key);
    }
}
