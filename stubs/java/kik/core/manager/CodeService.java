package kik.core.manager;

import com.kik.events.Event;
import com.kik.events.Promise;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kik.core.ChatServer;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import kik.core.net.response.GroupCodeResponse;

/**
 * Stand-in for the chat service's code calls: the code data of a registered user or of a group
 * on the server, made from what it names.
 */
public class CodeService {
    final ChatServer server;
    /** Fires with the jid of the chat that a scan of the user's code started. */
    public final Event codeScanned = new Event();

    public CodeService(ChatServer server) {
        this.server = server;
    }

    /** The code of a user registered on the server, for the given nonce; the server remembers whose it is. */
    public Promise fetchCode(UserInfo user, int nonce) {
        Promise promise = new Promise();
        if (server.accounts.containsKey(user.username)) {
            byte[] data = codeData(ChatServer.jidOf(user.username) + ":" + nonce);
            server.codes.put(new String(data, StandardCharsets.ISO_8859_1), ChatServer.jidOf(user.username));
            promise.resolve(data);
        } else {
            promise.fail(new IllegalStateException("No account " + user.username));
        }
        return promise;
    }

    /** The code of a group that exists on the server. */
    public Promise fetchGroupCode(Group group) {
        Promise promise = new Promise();
        Group known = server.groups.get(group.getJid());
        if (known != null && !known.isDeleted()) {
            promise.resolve(new GroupCodeResponse(known.getHashtag().getBytes(StandardCharsets.UTF_8)));
        } else {
            promise.fail(new IllegalStateException("No group " + group.getJid()));
        }
        return promise;
    }

    private static byte[] codeData(String name) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
