/*
 * Looks up a title over HTTP on a background AsyncTask and turns the JSON answer into a text
 * reply. parse is the entry point: unless the input already contains lineSeparator(), it drops the
 * first six characters, starts a new task and waits up to 5000 ms for the result. doInBackground
 * gives the text to quote, which builds the request URL from searchUrlPrefix, the encoded text and
 * searchUrlSuffix, reads the whole response and returns one of three replies. Every reply begins
 * with replyPrefix, the unencoded text and replyHeaderEnd. Each private no-argument helper
 * rebuilds its fixed string from its own byte array on every call.
 */
package lynx.dark.chat.fragment;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task takes String parameters, reports no progress and yields the reply String that parse
 * collects with get.
 */
public class imdb extends AsyncTask<String, Void, String> {

    // Each of these builds a string from character codes; code 48 is skipped and 127 becomes π.
    private static String replyPrefix() {
        // Each byte becomes one char through (char) b, so a negative byte would map to a char
        // 65536 higher rather than to a value below 128.
        byte[] bytes = new byte[]{(byte) 33, (byte) 105, (byte) 109, (byte) 100, (byte) 98, (byte) 32};
        // bytes2 refers to the same array, not a copy; the loop only reads it.
        byte[] bytes2 = bytes;
        // The result grows by string concatenation, one character per kept byte, starting from an
        // empty string.
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * In quote, this string comes first in the request URL, just before the encoded query.
     */
    private static String searchUrlPrefix() {
        byte[] bytes = new byte[]{(byte) 104, (byte) 116, (byte) 116, (byte) 112, (byte) 58, (byte) 47, (byte) 47, (byte) 119, (byte) 119, (byte) 119, (byte) 46, (byte) 111, (byte) 109, (byte) 100, (byte) 98, (byte) 97, (byte) 112, (byte) 105, (byte) 46, (byte) 99, (byte) 111, (byte) 109, (byte) 47, (byte) 63, (byte) 116, (byte) 61};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Appended after the encoded query, this completes the request URL.
     */
    private static String searchUrlSuffix() {
        byte[] bytes = new byte[]{(byte) 38, (byte) 121, (byte) 61, (byte) 38, (byte) 112, (byte) 108, (byte) 111, (byte) 116, (byte) 61, (byte) 115, (byte) 104, (byte) 111, (byte) 114, (byte) 116, (byte) 38, (byte) 114, (byte) 61, (byte) 106, (byte) 115, (byte) 111, (byte) 110};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Names the JSON field whose string value decides between the found reply and the not-found
     * reply.
     */
    private static String foundKey() {
        byte[] bytes = new byte[]{(byte) 82, (byte) 101, (byte) 115, (byte) 112, (byte) 111, (byte) 110, (byte) 115, (byte) 101};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * quote compares with equals, so the response value must match this exactly, including case.
     */
    private static String foundValue() {
        byte[] bytes = new byte[]{(byte) 84, (byte) 114, (byte) 117, (byte) 101};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Placed right after the query text in all three reply forms.
     */
    private static String replyHeaderEnd() {
        byte[] bytes = new byte[]{(byte) 10, (byte) 10, (byte) 82, (byte) 101, (byte) 103, (byte) 97, (byte) 114, (byte) 100, (byte) 115, (byte) 44, (byte) 10, (byte) 82, (byte) 97, (byte) 98, (byte) 10, (byte) 10};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * The value of this field is the first body part of a found reply.
     */
    private static String headlineKey() {
        byte[] bytes = new byte[]{(byte) 84, (byte) 105, (byte) 116, (byte) 108, (byte) 101};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Placed before the trimmed summary value in a found reply.
     */
    private static String summaryLabel() {
        byte[] bytes = new byte[]{(byte) 10, (byte) 10, (byte) 80, (byte) 108, (byte) 111, (byte) 116, (byte) 58, (byte) 32};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * The value read with this key is trimmed of leading and trailing whitespace before it is
     * added.
     */
    private static String summaryKey() {
        byte[] bytes = new byte[]{(byte) 80, (byte) 108, (byte) 111, (byte) 116};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Placed before the details value, which ends a found reply.
     */
    private static String detailsLabel() {
        byte[] bytes = new byte[]{(byte) 10, (byte) 10, (byte) 65, (byte) 99, (byte) 116, (byte) 111, (byte) 114, (byte) 115, (byte) 58, (byte) 32};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * The value read with this key is appended untrimmed as the last part of a found reply.
     */
    private static String detailsKey() {
        byte[] bytes = new byte[]{(byte) 65, (byte) 99, (byte) 116, (byte) 111, (byte) 114, (byte) 115};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Used as the reply body when the found field is present but does not equal foundValue().
     */
    private static String notFoundMessage() {
        byte[] bytes = new byte[]{(byte) 78, (byte) 111, (byte) 32, (byte) 115, (byte) 117, (byte) 99, (byte) 104, (byte) 32, (byte) 109, (byte) 111, (byte) 118, (byte) 105, (byte) 101, (byte) 47, (byte) 116, (byte) 118, (byte) 32, (byte) 115, (byte) 101, (byte) 114, (byte) 105, (byte) 101, (byte) 115, (byte) 32, (byte) 102, (byte) 111, (byte) 117, (byte) 110, (byte) 100, (byte) 10, (byte) 10};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Used as the reply body whenever quote catches an exception.
     */
    private static String errorMessage() {
        byte[] bytes = new byte[]{(byte) 69, (byte) 114, (byte) 114, (byte) 111, (byte) 114, (byte) 32, (byte) 79, (byte) 99, (byte) 99, (byte) 117, (byte) 114, (byte) 114, (byte) 101, (byte) 100, (byte) 46, (byte) 32, (byte) 67, (byte) 104, (byte) 101, (byte) 99, (byte) 107, (byte) 32, (byte) 121, (byte) 111, (byte) 117, (byte) 114, (byte) 32, (byte) 105, (byte) 110, (byte) 116, (byte) 101, (byte) 114, (byte) 110, (byte) 101, (byte) 116, (byte) 32, (byte) 99, (byte) 111, (byte) 110, (byte) 110, (byte) 101, (byte) 99, (byte) 116, (byte) 105, (byte) 111, (byte) 110, (byte) 46};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Passed to URLEncoder.encode as the charset name. A name the platform does not support throws
     * UnsupportedEncodingException, which quote catches.
     */
    private static String urlCharset() {
        byte[] bytes = new byte[]{(byte) 85, (byte) 84, (byte) 70, (byte) 45, (byte) 56};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * quote appends this after every line it reads, and parse treats input containing it as
     * already answered.
     */
    private static String lineSeparator() {
        byte[] bytes = new byte[]{(byte) 10};
        byte[] bytes2 = bytes;
        String decryptedString = "";
        for (byte b : bytes2) {
            switch (b) {
                case 48:
                    break;
                case 127:
                    decryptedString = decryptedString + "\u03c0";
                    break;
                default:
                    decryptedString = decryptedString + Character.toString((char) b);
                    break;
            }
        }
        return decryptedString;
    }

    /**
     * Returns a reply String in every case. Network, URL, encoding and JSON failures all end in
     * the catch below instead of reaching the caller.
     */
    private static String quote(String query) throws IOException, JSONException {
        String word = query;
        try {
            // Encoding keeps spaces and reserved characters from breaking the URL; for example,
            // "star wars" becomes "star+wars".
            URL url = new URL(searchUrlPrefix() + URLEncoder.encode(word, urlCharset()) + searchUrlSuffix());
            URLConnection connection = url.openConnection();
            // A server that never answers fails the lookup instead of holding the task's executor.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            StringBuilder sb = new StringBuilder();
            // Try-with-resources closes the reader even when reading fails. readLine strips line
            // endings, so each line gets lineSeparator() appended to rebuild the body.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line).append(lineSeparator());
                }
            }
            // A body that is not a JSON object throws JSONException here and produces the error
            // reply.
            JSONObject json = new JSONObject(sb.toString());
            // getString throws when the field is missing, so a response without it gets the error
            // reply, not the not-found reply.
            String exists = json.getString(foundKey());
            if (!exists.equals(foundValue()))
                return replyPrefix() + query + replyHeaderEnd() + notFoundMessage();
            // Any of the three fields missing from a found response also throws and falls through
            // to the error reply.
            return replyPrefix() + query + replyHeaderEnd() + json.getString(headlineKey()) + summaryLabel() + (json.getString(summaryKey())).trim() + detailsLabel() + json.getString(detailsKey());
        } catch (Exception e) {
            return replyPrefix() + query + replyHeaderEnd() + errorMessage();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        String word;
        String query = args[0];
        try {
            word = quote(query);
        } catch (IOException | JSONException e) {
            // If quote did throw a checked exception, the task would return the query unchanged.
            word = query;
        }
        return word;
    }

    /**
     * Blocking entry point that returns either the input unchanged or the reply built by quote.
     */
    public static String parse(String word) throws InterruptedException, ExecutionException, TimeoutException {
        // Text containing lineSeparator() is returned as it is, without a lookup.
        if (!word.contains(lineSeparator())) {
            // Drops the first six characters, so "abcdefTitanic" is looked up as "Titanic"; input
            // shorter than six characters throws StringIndexOutOfBoundsException.
            word = word.substring(6);
            // A new task object is built for every call because an AsyncTask instance can be
            // executed only once.
            AsyncTask asyncTask = new imdb().execute(word);
            final int TIME_OUT_MS = 5000;
            // Blocks the caller for up to 5000 ms. On timeout, TimeoutException reaches the caller;
            // the task ends on its connection's own timeouts.
            word = (String) asyncTask.get(TIME_OUT_MS, TimeUnit.MILLISECONDS);
        }
        // This is either the unchanged input or the reply returned by the task.
        return word;
    }
}
