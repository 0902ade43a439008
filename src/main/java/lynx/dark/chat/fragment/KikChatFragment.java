/*
 * Shows one conversation with a list of messages, an input row, a media tray and suggested
 * replies. onCreate takes its services from the KikApplication singleton and resolves the contact
 * from the query argument. onCreateView binds the views, adapters and click listeners, then
 * subscribes to conversation, topic and contact events, and onDestroyView removes those
 * subscriptions. Change events and scroll or layout changes are posted as numbered codes to a
 * ChatHandler. The messages list is the only data the MessageAdapter reads, and refreshMessageList
 * either extends it or rebuilds it. Many helpers are static and take the fragment explicitly; they
 * read and write the same fields as the instance methods.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.kik.cache.CacheManager;
import com.kik.data.entity.model.Entity;
import com.kik.events.Event;
import com.kik.events.EventListener;
import com.kik.events.PromiseListener;
import com.kik.metrics.Metrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import kik.core.ClientSession;
import kik.core.content.ContentStorage;
import kik.core.interfaces.UserAccount;
import kik.core.manager.ContactManager;
import kik.core.manager.ConversationManager;
import kik.core.model.ChatMessage;
import kik.core.model.ConversationInfo;
import kik.core.model.SuggestedResponse;
import kik.core.model.content.MessageItem;
import lynx.dark.R;
import lynx.dark.chat.ItemPositionListener;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.data.store.FileUrlStore;
import lynx.dark.emoji.EmojiProvider;
import lynx.dark.util.GalleryUtils;
import lynx.dark.util.LayoutUtils;
import lynx.dark.util.ViewUtils;
import lynx.dark.widget.ChatBar;
import lynx.dark.widget.SelectionPopup;

/**
 * The chat screen: the conversation with one contact or group.
 */
public class KikChatFragment extends KikScopedDialogFragment implements SuggestedResponseAdapter.SuggestedResponseListener {
    /**
     * EXTRA_QUERY carries the jid that onCreate resolves to the contact. EXTRA_ANIMATED decides
     * whether onCreateView runs LayoutUtils.animateIn.
     */
    public static final String EXTRA_QUERY = "KikChatFragment.EXTRA_QUERY";
    public static final String EXTRA_ANIMATED = "KikChatFragment.EXTRA_ANIMATED";
    /**
     * Request code for the gallery pick started in selectTab; onActivityResult ignores results
     * carrying any other code.
     */
    static final int PICK_IMAGE = 1;
    /**
     * The entries' order gives the tab indices. selectTab compares the labels with the literal
     * strings "Gallery" and "Camera", so renaming an entry here changes which action a tab starts.
     */
    static final String[] TRAY_TABS = {"Gallery", "Camera"};
    /** The message list must be this tall (dp) for a bar above it. */
    static final int MIN_LIST_HEIGHT_FOR_BARS = 120;

    /** Opens the chat for a query: the jid of a contact or group. */
    public static class ChatFragmentBuilder extends LaunchBundle {
        public ChatFragmentBuilder() {
            super(KikChatFragment.class);
        }

        /**
         * Each setter returns the builder so calls chain, e.g. new
         * ChatFragmentBuilder().setQuery(jid).setAnimated(true).
         */
        public ChatFragmentBuilder setQuery(String query) {
            args.putString(EXTRA_QUERY, query);
            return this;
        }

        public ChatFragmentBuilder setAnimated(boolean animated) {
            args.putBoolean(EXTRA_ANIMATED, animated);
            return this;
        }
    }

    /**
     * setInputMode stores Simple as mediaTrayMode 0 and Media as 1.
     */
    enum InputMode { Simple, Media }

    /**
     * The settled size of the tray, read by isTrayMinimized and written by setTrayState and
     * resetMediaTray.
     */
    enum TrayState { MAXIMIZED, MINIMIZED }

    /**
     * Unlike TrayState, this also covers the in-between states while the tray resizes. It is
     * written through setTrayAnimationState and resetMediaTray.
     */
    enum TrayAnimationState { MINIMIZING, MINIMIZED, MAXIMIZING, MAXIMIZED }

    /** The media tray's tabs. */
    static final class TrayTabAdapter extends ArrayAdapter<String> {
        /**
         * One simple_list_item_1 row per TRAY_TABS entry. onCreateView builds each tab view from
         * getView and adds it to trayTabs.
         */
        TrayTabAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, TRAY_TABS);
        }

        String getTabName(int index) {
            return getItem(index);
        }
    }

    /** The rows of the message list. */
    static final class MessageAdapter extends BaseAdapter {
        /**
         * The adapter keeps no list of its own and reads fragment.messages directly. Any change to
         * that list must therefore be followed by a notify call or a positionListener call before
         * the ListView lays out again, or ListView reports that the adapter changed without
         * notice.
         */
        final KikChatFragment fragment;

        MessageAdapter(KikChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.messages.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return fragment.messages.get(position);
        }

        /**
         * Positions here are adapter positions, which leave out the list's header view.
         */
        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a TextView from simple_list_item_1, so a recycled convertView can be
            // cast back to TextView.
            TextView row = convertView != null ? (TextView) convertView
                    : (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            ChatMessage message = getItem(position);
            MessageItem item = message.getItem();
            // A message without an item shows its body. A message with an item shows a label: the
            // video string when the app id equals APP_ID_VIDEO, otherwise the picture string.
            row.setText(item == null ? message.getBody()
                    : fragment.getString(MessageItem.APP_ID_VIDEO.equals(item.getAppId()) ? R.string.chat_video : R.string.chat_picture));
            // Outgoing messages align to the end of the row and incoming messages to the start.
            row.setGravity(message.isOutgoing() ? Gravity.END : Gravity.START);
            return row;
        }

        /**
         * Both notify methods ignore the position and refresh the whole list.
         */
        void notifyItemAdded(int position) {
            notifyDataSetChanged();
        }

        void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        /**
         * Uses ChatMessage.equals and returns -1 when the message is absent. Callers add
         * getHeaderViewsCount to turn the result into a ListView position.
         */
        int getPosition(ChatMessage message) {
            return fragment.messages.indexOf(message);
        }
    }

    /**
     * All services are assigned in onCreate. communicator and networkService hold the same
     * clientSession object.
     */
    Metrics metrics;
    ContactManager contactManager;
    ConversationManager conversationService;
    ContentStorage contentStorage;
    FileUrlStore fileUrlStore;
    CacheManager imageCache;
    Map<String, Entity> entityCache;
    ClientSession communicator;
    ClientSession networkService;
    UserAccount profileService;

    ConversationInfo contact;
    /**
     * Stays null until the first refreshMessageList. That first run sets the last-read marker
     * instead of counting new messages.
     */
    String currentConversation;
    /**
     * The list the adapter reads. An index here equals the ListView position minus the header
     * count.
     */
    final List<ChatMessage> messages = new ArrayList<>();
    MessageAdapter messageAdapter;
    /**
     * The message just before the first unread incoming message at first load. clearUnreadMarker
     * sets it back to null.
     */
    ChatMessage lastReadMessage;
    /**
     * Written by updateLastReadVisible: true while the marker's row lies between the first and
     * last visible positions.
     */
    boolean lastReadVisible;
    ChatHandler handler;
    ItemPositionListener positionListener;
    AbsListView.OnScrollListener scrollListener;
    boolean suppressScrollEvents;
    boolean closing;
    boolean jumpedToNewMessages;
    int lastFirstVisibleItem;
    int lastFirstItemTop;
    int lastVisibleBottom;
    /**
     * Counts incoming messages that arrived while the list was away from the bottom.
     * updateNewMessageCount lowers it, and markReadAtBottom and resetNewMessageCount zero it.
     */
    int newMessageCount;
    boolean hidingNewMessagesButton;

    /**
     * 0 while the tray is closed (Simple) and 1 while it is open (Media). A nonzero value keeps
     * suggestions hidden, keeps the attach button selected and lets logMediaTrayAction log.
     */
    int mediaTrayMode;
    boolean keyboardWasShowing;
    /**
     * Tracked only by showKeyboard and hideKeyboard, not read back from the input method.
     */
    boolean keyboardShowing;
    boolean trayAnimating;
    TrayState trayState = TrayState.MINIMIZED;
    TrayAnimationState trayAnimationState = TrayAnimationState.MINIMIZED;
    TrayTabAdapter trayTabAdapter;
    int currentTabIndex;
    /**
     * The tray's declared layout height from onCreateView. It is the minimized height and the
     * distance the media layout slides in from.
     */
    int trayHeight;
    boolean cameraActive;
    SelectionPopup attachPopup;
    /**
     * openMediaTray fires this event, and onCreateView registers TrayShowListener on it.
     */
    final Event trayOpened = new Event();

    /**
     * These flags are checked before a fade starts, so a second fade is not started while one is
     * flagged as running.
     */
    boolean hidingSuggestions;
    boolean showingSuggestions;
    boolean suggestionsHidden;
    SuggestedResponseAdapter suggestedAdapter;
    /**
     * The message whose suggestions the adapter currently holds. The adapter is refilled only when
     * the last message differs from it.
     */
    ChatMessage suggestionsFor;
    final EmojiProvider emojiProvider = new EmojiProvider();

    View rootView;
    TextView titleView;
    TextView topicView;
    ListView messageList;
    EditText messageInput;
    View attachButton;
    View tray;
    LinearLayout trayTabs;
    View _mediaItemArea;
    View _mediaLayout;
    View _mediaModeButton;
    View _mediaShadow;
    TextView _newMessagesButton;
    View _scrollToLastReadButton;
    RecyclerView _suggestedRecyclerView;
    /**
     * Both bars live in the list header inflated in onCreateView, not directly in rootView.
     */
    ChatBar bugmeBar;
    ChatBar botInfoBar;

    /**
     * Only events for the open contact's jid post code 4; changes in other conversations are
     * dropped here.
     */
    private final EventListener messagesListener = new EventListener() {
        @Override
        public void onEvent(Object sender, Object jid) {
            if (contact.getJid().equals(jid)) {
                handler.sendEmptyMessage(4);
            }
        }
    };
    /**
     * Passes the jid as the message object with code 3, and only for this contact.
     */
    private final EventListener contactListener = new EventListener() {
        @Override
        public void onEvent(Object sender, Object jid) {
            if (contact.getJid().equals(jid)) {
                handler.obtainMessage(3, jid).sendToTarget();
            }
        }
    };
    /**
     * No jid filter: every topic change is posted with code 2 together with its payload.
     */
    private final EventListener topicListener = new EventListener() {
        @Override
        public void onEvent(Object sender, Object topicChange) {
            handler.obtainMessage(2, topicChange).sendToTarget();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KikApplication app = KikApplication.get();
        metrics = app.metrics;
        contactManager = app.contactManager;
        conversationService = app.conversationManager;
        contentStorage = app.contentStorage;
        fileUrlStore = new FileUrlStore(app.server.database);
        imageCache = app.cacheManager;
        entityCache = contactManager.entities;
        communicator = app.clientSession;
        networkService = app.clientSession;
        profileService = app.userAccount;
        contact = contactManager.getContact(getArguments().getString(EXTRA_QUERY), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        titleView = (TextView) rootView.findViewById(R.id.chat_title);
        topicView = (TextView) rootView.findViewById(R.id.chat_topic);
        messageList = (ListView) rootView.findViewById(R.id.chat_message_list);
        messageInput = (EditText) rootView.findViewById(R.id.chat_message_input);
        attachButton = rootView.findViewById(R.id.chat_attach);
        tray = rootView.findViewById(R.id.chat_tray);
        trayTabs = (LinearLayout) rootView.findViewById(R.id.chat_tray_tabs);
        _mediaItemArea = rootView.findViewById(R.id.chat_media_item_area);
        _mediaLayout = rootView.findViewById(R.id.chat_media_layout);
        _mediaModeButton = rootView.findViewById(R.id.chat_tray_size);
        _mediaShadow = rootView.findViewById(R.id.chat_media_shadow);
        _newMessagesButton = (TextView) rootView.findViewById(R.id.chat_new_messages);
        _scrollToLastReadButton = rootView.findViewById(R.id.chat_scroll_to_last_read);
        _suggestedRecyclerView = (RecyclerView) rootView.findViewById(R.id.chat_suggested_responses);
        // The header is inflated against messageList for its layout params and added with null
        // data and isSelectable false. It shifts every ListView position by getHeaderViewsCount,
        // which is why position arithmetic throughout adds or subtracts that count.
        View header = inflater.inflate(R.layout.chat_list_header, messageList, false);
        bugmeBar = (ChatBar) header.findViewById(R.id.chat_bugme_bar);
        botInfoBar = (ChatBar) header.findViewById(R.id.chat_bot_info_bar);
        bugmeBar.contact = contact;
        messageList.addHeaderView(header, null, false);

        // The handler, position listener and adapter are created before refreshMessageList runs at
        // the end of this method, because that call uses all three.
        handler = new ChatHandler(this);
        positionListener = new ChatItemPositionListener(this);
        messageAdapter = new MessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        // This listener posts code 6 on every scroll callback. The list itself is given a
        // ChatScrollListener below.
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
                handler.sendEmptyMessage(6);
            }
        };
        messageList.setOnScrollListener(new ChatScrollListener(this));
        // Posts code 6 only when the list's height changes. For example, a keyboard shrinking the
        // list from 1200 to 700 px posts it, while a move that keeps the height posts nothing.
        messageList.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (b - t != oldB - oldT) {
                handler.sendEmptyMessage(6);
            }
        });
        // The position includes the header; with one header, row position 3 maps to
        // messages.get(2).
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            showMessageMenu(view, messages.get(position - messageList.getHeaderViewsCount()));
            return true;
        });
        suggestedAdapter = new SuggestedResponseAdapter().setListener(this);
        _suggestedRecyclerView.setAdapter(suggestedAdapter);

        // Tapping the title opens the info screen for this contact's jid.
        titleView.setOnClickListener(v -> ActivityLauncher.from(new KikChatInfoFragment.FragmentBundle().setContactJid(contact.getJid()), getActivity()).start());
        rootView.findViewById(R.id.chat_send).setOnClickListener(v -> sendText());
        messageInput.setOnClickListener(new MessageClickListener(this));
        attachPopup = new SelectionPopup(new DeselectListener(this));
        attachButton.setOnClickListener(v -> openMediaTray());
        trayOpened.add(new TrayShowListener(this));
        rootView.findViewById(R.id.chat_tray_close).setOnClickListener(new CloseClickListener(this));
        _mediaModeButton.setOnClickListener(new MediaTrayClickListener(this));
        _newMessagesButton.setOnClickListener(new NewMessagesClickListener(this));
        _scrollToLastReadButton.setOnClickListener(new UnreadMessagesClickListener(this));
        // Read from the layout params because the view has not been measured yet inside
        // onCreateView.
        trayHeight = tray.getLayoutParams().height;
        trayTabAdapter = new TrayTabAdapter(getActivity());
        // Each tab's lambda captures its own effectively final copy of i. Width 0 with weight 1
        // splits the row equally among the tabs.
        for (int i = 0; i < trayTabAdapter.getCount(); i++) {
            View tab = trayTabAdapter.getView(i, null, trayTabs);
            int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            trayTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        // Subscribed only after the handler exists, because the listeners post to it.
        // onDestroyView removes these same three listeners.
        conversationService.messagesChanged.add(messagesListener);
        conversationService.topicChanged.add(topicListener);
        KikApplication.get().server.contactChanged.add(contactListener);
        // First load: currentConversation is still null here, so this call sets the last-read
        // marker.
        refreshMessageList();
        if (getArguments().getBoolean(EXTRA_ANIMATED)) {
            LayoutUtils.animateIn(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes 1 and 7 are queued in that order and run after onResume returns.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(7);
    }

    @Override
    public void onDestroyView() {
        // closing is set first so that isClosing reports true to anything still running.
        // removeCallbacksAndMessages(null) drops every pending code and runnable, so none of them
        // runs after the views are gone.
        closing = true;
        conversationService.messagesChanged.remove(messagesListener);
        conversationService.topicChanged.remove(topicListener);
        KikApplication.get().server.contactChanged.remove(contactListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick with a uri reaches attachImage; cancelled picks and other
        // request codes are ignored. Camera results arrive through the promise in selectTab
        // instead.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            attachImage(data.getData());
        }
    }

    // The conversation

    void updateHeader() {
        titleView.setText(contact.getDisplayName());
    }

    /**
     * Hands the contact to the bar again, redraws the title and posts code 7.
     */
    void onContactUpdated() {
        bugmeBar.contact = contact;
        updateHeader();
        handler.sendEmptyMessage(7);
    }

    /** Loads the conversation; rows new since the last load are added one by one. */
    void refreshMessageList() {
        // Read before any rows are appended: appended rows would leave the last visible position
        // short of the new count.
        boolean atBottom = isScrolledToBottom();
        List<ChatMessage> loaded = conversationService.getMessages(contact.getJid());
        int incoming = 0;
        // The load extends the list when its first messages.size() entries equal the current ones.
        // For example, with 10 current rows and a load of 12 sharing those 10, rows 10 and 11 are
        // appended, and each is reported at i plus the header count. Any other difference,
        // including a deletion or a shorter load, rebuilds the whole list.
        if (loaded.size() >= messages.size() && loaded.subList(0, messages.size()).equals(messages)) {
            for (int i = messages.size(); i < loaded.size(); i++) {
                messages.add(loaded.get(i));
                positionListener.onItemAdded(i + messageList.getHeaderViewsCount());
                // Only appended messages that are not outgoing count as incoming.
                incoming += loaded.get(i).isOutgoing() ? 0 : 1;
            }
        } else {
            messages.clear();
            messages.addAll(loaded);
            messageAdapter.notifyDataSetChanged();
        }
        // The scan starts at index 1, so an unread message at index 0 has no predecessor and is
        // skipped. For [out, read in, unread in, unread in] the first hit is i=2 and the marker
        // becomes index 1. If nothing is unread, the marker stays null.
        if (currentConversation == null) {
            for (int i = 1; i < messages.size(); i++) {
                if (!messages.get(i).isOutgoing() && !messages.get(i).isRead()) {
                    lastReadMessage = messages.get(i - 1);
                    break;
                }
            }
            currentConversation = contact.getJid();
        } else if (incoming > 0 && !atBottom) {
            newMessageCount += incoming;
            showNewMessagesButton(this);
        }
        updateSuggestions();
    }

    /**
     * Text that is empty after trim is ignored and left in the input. Otherwise the input is
     * cleared before sending.
     */
    void sendText() {
        String text = messageInput.getText().toString();
        if (!text.trim().isEmpty()) {
            messageInput.setText("");
            sendMessage(text);
        }
    }

    /** Sends a text; "!imdb title" sends the movie lookup's reply instead. */
    void sendMessage(String text) {
        // The prefix includes the trailing space.
        if (text.startsWith("!imdb ")) {
            try {
                text = imdb.parse(text);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                // No reply in time: the text goes as typed.
            }
        }
        // A null item sends plain text. Code 5 is posted after the send.
        conversationService.send(contact.getJid(), text, null);
        handler.sendEmptyMessage(5);
    }

    void showMessageMenu(View anchor, ChatMessage message) {
        MessageItem item = message.getItem();
        PopupMenu menu = new PopupMenu(getActivity(), anchor);
        // Save is offered only for messages with an item; Delete is always offered. Menu item ids
        // reuse the string resource ids, so the click test compares against R.string.chat_save and
        // anything else is treated as delete.
        if (item != null) {
            menu.getMenu().add(0, R.string.chat_save, 0, R.string.chat_save);
        }
        menu.getMenu().add(0, R.string.chat_delete, 0, R.string.chat_delete);
        menu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.string.chat_save) {
                saveContent(item);
            } else {
                // Deletion waits for the confirmation dialog; the same listener handles both of
                // its buttons.
                DeleteMessageDialogListener listener = new DeleteMessageDialogListener(this, message, item);
                showDialog(new KikDialogFragment.Builder(getResources()).setMessage(getString(R.string.chat_delete_message))
                        .setPositiveButton(R.string.chat_delete, listener).setNegativeButton(getString(android.R.string.cancel), listener).build());
            }
            return true;
        });
        menu.show();
    }

    void saveContent(MessageItem item) {
        // The app id decides between video and image. saveToGallery's result gets the matching
        // callback.
        boolean video = MessageItem.APP_ID_VIDEO.equals(item.getAppId());
        File file = new File(String.valueOf(item.getString(ConversationManager.LOCAL_FILE)));
        GalleryUtils.saveToGallery(file, video).add(video ? new SaveVideoCallback(this, item, true) : new SaveImageCallback(this, item, true));
    }

    static void logMessageEvent(KikChatFragment fragment, String event, ChatMessage message, MessageItem item) {
        // "App ID" is logged as null when the message has no item.
        fragment.metrics.event(event).put("Outgoing", message.isOutgoing()).put("App ID", item == null ? null : item.getAppId()).send();
    }

    /** Deletes the message from the store and the list. */
    static void deleteMessage(KikChatFragment fragment, ChatMessage message, MessageItem item) {
        // Computed before the removal, because indexOf returns -1 once the message is gone. The
        // header count is added because positionListener works in ListView positions. The store
        // delete comes last.
        int position = fragment.messageAdapter.getPosition(message) + fragment.messageList.getHeaderViewsCount();
        fragment.messages.remove(message);
        fragment.positionListener.onItemRemoved(position);
        fragment.conversationService.delete(message);
    }

    static void showTopic(KikChatFragment fragment, String topic) {
        fragment.topicView.setText(topic);
        fragment.topicView.setVisibility(View.VISIBLE);
    }

    /** Updates the bars above the list. */
    static void updateBars(KikChatFragment fragment) {
        new BugmeBarUpdateRunnable(fragment).run();
    }

    /** Whether the list is tall enough for a bar above it. */
    static boolean isTallEnoughForBars(KikChatFragment fragment, int listHeight) {
        // 120 dp is converted to pixels for the screen's density; for example, a 2x screen needs a
        // list height of 240 px.
        return listHeight >= KikApplication.dipToPixels(MIN_LIST_HEIGHT_FOR_BARS);
    }

    // Scrolling, new messages and the last-read marker

    boolean isClosing() {
        // Also true once the fragment has no activity or its activity is finishing.
        return closing || getActivity() == null || getActivity().isFinishing();
    }

    boolean isScrolledToBottom() {
        // getCount includes the header, so the comparison is done in ListView positions.
        return messageList.getLastVisiblePosition() >= messageList.getCount() - 1;
    }

    void scrollToBottom(boolean smooth) {
        if (smooth) {
            messageList.smoothScrollToPosition(messageList.getCount() - 1);
        } else {
            messageList.setSelection(messageList.getCount() - 1);
        }
    }

    boolean hasUnreadMessages() {
        for (ChatMessage message : messages) {
            if (!message.isRead()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the whole conversation read in the store, then flips the local flags so that
     * hasUnreadMessages sees the change.
     */
    void markMessagesRead() {
        conversationService.markRead(contact.getJid());
        for (ChatMessage message : messages) {
            message.setRead(true);
        }
    }

    /** At the bottom: everything is read and no message is new. */
    static void markReadAtBottom(KikChatFragment fragment) {
        // markMessagesRead is called only when something is unread, so repeated calls at the
        // bottom skip the store call.
        if (fragment.hasUnreadMessages()) {
            fragment.markMessagesRead();
        }
        fragment.newMessageCount = 0;
    }

    /** Hides the new-messages button. */
    static void hideNewMessagesButton(KikChatFragment fragment) {
        // Fades alpha from 1 to 0 only when the button is shown and no hide is flagged.
        // NewMessagesVisibilityListener receives the animation's events.
        if (!ViewUtils.isHidden(fragment._newMessagesButton) && !fragment.hidingNewMessagesButton) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(fragment._newMessagesButton, View.ALPHA, 1f, 0f);
            hide.addListener(new NewMessagesVisibilityListener(fragment));
            hide.start();
        }
    }

    /** Away from the bottom: the new-messages button shows how many arrived. */
    static void showNewMessagesButton(KikChatFragment fragment) {
        // A zero count does nothing. Otherwise the label is updated even while the button is
        // visible, and the slide up from 40 dp runs only when it is hidden.
        if (fragment.newMessageCount > 0) {
            fragment._newMessagesButton.setText(fragment.getResources().getQuantityString(R.plurals.chat_new_messages, fragment.newMessageCount, fragment.newMessageCount));
            if (ViewUtils.isHidden(fragment._newMessagesButton)) {
                ObjectAnimator show = ObjectAnimator.ofFloat(fragment._newMessagesButton, View.TRANSLATION_Y, KikApplication.dipToPixels(40), 0f);
                show.addListener(new NewMessagesFadeListener(fragment));
                show.start();
            }
        }
    }

    static void resetNewMessageCount(KikChatFragment fragment) {
        fragment.newMessageCount = 0;
    }

    /** New messages scrolled into view no longer count. */
    static void updateNewMessageCount(KikChatFragment fragment, int visibleBottom) {
        // below is the number of rows under visibleBottom, and the count only ever falls to it.
        // For example, with 5 new messages, getCount 50 and visibleBottom 47, below is 3, so the
        // count and the label become 3. Math.max keeps the count from going negative when
        // visibleBottom passes the count.
        int below = fragment.messageList.getCount() - visibleBottom;
        if (below < fragment.newMessageCount) {
            fragment.newMessageCount = Math.max(below, 0);
            fragment._newMessagesButton.setText(fragment.getResources().getQuantityString(R.plurals.chat_new_messages, fragment.newMessageCount, fragment.newMessageCount));
        }
    }

    ChatMessage getLastReadMessage() {
        return lastReadMessage;
    }

    void clearUnreadMarker() {
        lastReadMessage = null;
    }

    /** Notes whether the last-read message is on screen. */
    static void updateLastReadVisible(KikChatFragment fragment) {
        // -1 means there is no marker. Visibility is checked inclusively against the first and
        // last visible ListView positions.
        int position = fragment.lastReadMessage == null ? -1
                : fragment.messageAdapter.getPosition(fragment.lastReadMessage) + fragment.messageList.getHeaderViewsCount();
        fragment.lastReadVisible = position >= fragment.messageList.getFirstVisiblePosition() && position <= fragment.messageList.getLastVisiblePosition();
    }

    boolean shouldShowScrollToLastRead() {
        // True only when a marker exists, its row is off screen and the button is not already
        // visible.
        return lastReadMessage != null && !lastReadVisible && !isScrollToLastReadShown();
    }

    boolean isScrollToLastReadShown() {
        return _scrollToLastReadButton.getVisibility() == View.VISIBLE;
    }

    /** Shows the scroll-to-last-read button: it fades in, then bounces once. */
    static void showScrollToLastRead(KikChatFragment fragment) {
        // The view is made visible before the fade starts. The bounce scales to 1.1 over 150 ms
        // and reverses once, and it is handed to the fade's listener instead of being started
        // here.
        fragment._scrollToLastReadButton.setVisibility(View.VISIBLE);
        Animation bounce = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
        bounce.setDuration(150);
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setRepeatCount(1);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        fadeIn.setAnimationListener(new ScrollToLastReadAnimationListener(fragment, bounce));
        fragment._scrollToLastReadButton.startAnimation(fadeIn);
    }

    void hideScrollToLastRead() {
        // A 200 ms fade; the view's visibility is left to HideScrollToLastReadListener.
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new HideScrollToLastReadListener(this));
        _scrollToLastReadButton.startAnimation(fadeOut);
    }

    // Suggested responses

    /** The last message's suggestions, when it is incoming and the tray is closed, show above the input. */
    void updateSuggestions() {
        // Suggestions show only when a last message exists, it is incoming, it has suggestions and
        // the tray is closed (mode 0). In every other case they are hidden.
        ChatMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (last != null && !last.isOutgoing() && !last.getSuggestedResponses().isEmpty() && mediaTrayMode == 0) {
            // The adapter is refilled only when the last message changes, using a copy of its
            // suggestion list.
            if (!last.equals(suggestionsFor)) {
                suggestionsFor = last;
                suggestedAdapter.setItems(new ArrayList<>(last.getSuggestedResponses()), getActivity(), emojiProvider);
                suggestedAdapter.notifyDataSetChanged();
            }
            // Fades in from alpha 0 only when the view is hidden and no show is flagged.
            if (ViewUtils.isHidden(_suggestedRecyclerView) && !showingSuggestions) {
                ObjectAnimator show = ObjectAnimator.ofFloat(_suggestedRecyclerView, View.ALPHA, 0f, 1f);
                show.addListener(new SuggestedHideAnimatorListener(this));
                show.start();
            }
        } else {
            hideSuggestions();
        }
    }

    void hideSuggestions() {
        // Fades out only when the view is shown and no hide is flagged.
        if (!ViewUtils.isHidden(_suggestedRecyclerView) && !hidingSuggestions) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(_suggestedRecyclerView, View.ALPHA, 1f, 0f);
            hide.addListener(new SuggestedRecyclerAnimatorListener(this));
            hide.start();
        }
    }

    @Override
    public void onSuggestionClicked(String text, View view) {
        // A tapped suggestion goes through sendMessage, so the "!imdb " prefix applies to it as
        // well.
        sendMessage(text);
    }

    @Override
    public void onSuggestionSelected(String body) {
        metrics.event("Suggested Response Tapped").put("Body", body).send();
    }

    @Override
    public boolean onSuggestionTouched(MotionEvent event, int position) {
        // Returns false so the touch is not consumed.
        return false;
    }

    // The input row and the media tray

    boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    void showKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        keyboardShowing = true;
    }

    void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        keyboardShowing = false;
    }

    /**
     * Selects the attach button and popup, then fires trayOpened with this fragment as the sender.
     */
    void openMediaTray() {
        attachButton.setSelected(true);
        attachPopup.select();
        trayOpened.fire(this, null);
    }

    /** The tray opens: media input, no suggestions, its content slides in. */
    static void onTrayOpened(KikChatFragment fragment) {
        // Saved before the input mode changes. Media mode sets mediaTrayMode to 1, so suggestions
        // stay hidden, and the media layout slides up by trayHeight pixels over 200 ms.
        fragment.keyboardWasShowing = fragment.keyboardShowing;
        setInputMode(fragment, InputMode.Media, true);
        fragment.hideSuggestions();
        Animation slideIn = new TranslateAnimation(0, 0, fragment.trayHeight, 0);
        slideIn.setDuration(200);
        slideIn.setAnimationListener(new MediaLayoutAnimationListener(fragment));
        fragment._mediaLayout.startAnimation(slideIn);
    }

    void selectTab(int index) {
        clearMediaSelection();
        currentTabIndex = index;
        trayTabs.getChildAt(index).setSelected(true);
        if ("Gallery".equals(trayTabAdapter.getTabName(index))) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else if ("Camera".equals(trayTabAdapter.getTabName(index))) {
            ActivityLauncher.from(new CameraFragment.FragmentBundle(), getActivity()).startForResult().add(new PromiseListener() {
                @Override
                public void succeeded(Object result) {
                    String path = ((Bundle) result).getString("photoUrl");
                    if (path.endsWith(".mp4")) {
                        trimAndSendVideo(path);
                    } else {
                        attachImage(Uri.fromFile(new File(path)));
                    }
                }
            });
        }
    }

    /** A recorded video opens in the trimming screen; what it hands back is sent. */
    void trimAndSendVideo(String path) {
        // The trimming result's "photoUrl" becomes the LOCAL_FILE of a new video item with a
        // random UUID uid, sent with an empty body.
        ActivityLauncher.from(new VideoTrimmingFragment.FragmentBundle().setVideoUrl(path), getActivity()).startForResult().add(new PromiseListener() {
            @Override
            public void succeeded(Object result) {
                MessageItem item = new MessageItem(MessageItem.APP_ID_VIDEO);
                item.setUid(UUID.randomUUID().toString());
                item.putString(ConversationManager.LOCAL_FILE, ((Bundle) result).getString("photoUrl"));
                conversationService.send(contact.getJid(), "", item);
            }
        });
    }

    void attachImage(Uri uri) {
        // The progress dialog is shown before loading starts. ImageAttachCallback receives an
        // AttachmentContext that bundles this fragment, a new image item and a message with id 0
        // and an empty body.
        showProgressDialog(getString(R.string.chat_attaching), false);
        ChatMessage message = new ChatMessage(0, contact.getJid(), "", true, true, null);
        imageCache.loadImage(getActivity(), uri, new ImageAttachCallback(new AttachmentContext(this, new MessageItem(MessageItem.APP_ID_IMAGE), message)));
    }

    /** Shows the attach error on the UI thread. */
    static void showAttachError(KikChatFragment fragment, String message) {
        // Posted to the UI thread, so callers on other threads can report errors.
        fragment.runOnUiThread(new ShowErrorRunnable(fragment, message));
    }

    void onAttachFailed() {
        metrics.event("Attach Failed").send();
    }

    boolean isTransitioning() {
        return trayAnimating;
    }

    boolean isTrayMinimized() {
        return trayState == TrayState.MINIMIZED;
    }

    void dismissPopups() {
        attachPopup.deselect();
    }

    void clearMediaSelection() {
        for (int i = 0; i < trayTabs.getChildCount(); i++) {
            trayTabs.getChildAt(i).setSelected(false);
        }
    }

    void refreshInputState() {
        // The attach button is selected exactly while mediaTrayMode is nonzero.
        attachButton.setSelected(mediaTrayMode != 0);
    }

    void closeMediaTray() {
        // The mode becomes Simple at once, while hiding the views is posted to rootView and runs
        // on a later pass of the UI loop.
        setInputMode(this, InputMode.Simple, true);
        rootView.post(new HideMediaRunnable(this));
    }

    /** Closes the tray and the keyboard that it opened. */
    static void closeTrayAndKeyboard(KikChatFragment fragment, View input) {
        // refreshInputState runs after closeMediaTray has set the mode to 0, so the attach button
        // ends up unselected.
        fragment.closeMediaTray();
        fragment.hideKeyboard(input);
        fragment.refreshInputState();
    }

    static void setInputMode(KikChatFragment fragment, InputMode mode, boolean animate) {
        // Only the two modes are stored here; the tray's size and animation state live in separate
        // fields.
        fragment.mediaTrayMode = mode == InputMode.Simple ? 0 : 1;
    }

    /** Logs how the user left the open tray. */
    static void logMediaTrayAction(KikChatFragment fragment, String action) {
        // Logs only while the tray is open (mode nonzero); once the tray has closed, calls log
        // nothing.
        if (fragment.mediaTrayMode != 0) {
            fragment.metrics.event("Media Tray Action").put("Action", action).send();
        }
    }

    void resetMediaTray() {
        // Both the settled and the animation state return to minimized, and the tab index returns
        // to 0, the first TRAY_TABS entry.
        trayState = TrayState.MINIMIZED;
        trayAnimationState = TrayAnimationState.MINIMIZED;
        currentTabIndex = 0;
    }

    static void hideTray(KikChatFragment fragment) {
        // GONE removes the tray's space, while INVISIBLE keeps the media layout's size.
        fragment.tray.setVisibility(View.GONE);
        fragment._mediaLayout.setVisibility(View.INVISIBLE);
        fragment._mediaShadow.setVisibility(View.GONE);
    }

    void updateInputLayout() {
        // Restores the tray to its declared height and shows the size button.
        ViewUtils.setHeight(tray, trayHeight);
        _mediaModeButton.setVisibility(View.VISIBLE);
    }

    static void refreshSuggestions(KikChatFragment fragment) {
        fragment.updateSuggestions();
    }

    /** The camera tab's preview runs only while the tray is maximized on it. */
    static void setCameraActive(KikChatFragment fragment, boolean active) {
        fragment.cameraActive = active;
    }

    /** A tray animation starts: popups close. */
    static void onTrayAnimationStart(KikChatFragment fragment) {
        fragment.dismissPopups();
    }

    static void setTrayAnimationState(KikChatFragment fragment, TrayAnimationState state) {
        fragment.trayAnimationState = state;
    }

    static void setTrayState(KikChatFragment fragment, TrayState state) {
        fragment.trayState = state;
    }

    /** Maximizes the tray to three quarters of the screen. */
    static void maximizeTray(KikChatFragment fragment, boolean animate, boolean fromUser) {
        // The target is three quarters of the root height, using integer division; for example, a
        // root of 1920 px gives 1440 px.
        fragment.resizeTray(fragment.rootView.getHeight() * 3 / 4, animate, new MediaModeAnimatorListener(fragment));
    }

    static void minimizeTray(KikChatFragment fragment, boolean animate) {
        // Returns the tray to the height read in onCreateView.
        fragment.resizeTray(fragment.trayHeight, animate, new TrayAnimatorListener(fragment));
    }

    void resizeTray(int height, boolean animate, Animator.AnimatorListener listener) {
        // Animates from the tray's current measured height to the target and sets its layout
        // height on each frame. Whether the list was at the bottom is captured now, before the
        // resize moves the list, and passed to ScrollToEndAnimatorListener. With animate false the
        // duration is 0, yet the change still runs through the animator, so both listeners are
        // still notified.
        ValueAnimator animator = ValueAnimator.ofInt(tray.getHeight(), height);
        animator.addUpdateListener(a -> ViewUtils.setHeight(tray, (Integer) a.getAnimatedValue()));
        animator.addListener(listener);
        animator.addListener(new ScrollToEndAnimatorListener(this, isScrolledToBottom()));
        animator.setDuration(animate ? 250 : 0);
        animator.start();
    }
}
