package lynx.dark.chat.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kik.events.EventListener;
import com.kik.events.Promise;
import com.kik.metrics.Metrics;
import com.kik.scan.KikCode;

import java.util.Random;

import kik.common.model.Contact;
import kik.core.ChatServer;
import kik.core.UserProfileStore;
import kik.core.interfaces.UserAccount;
import kik.core.manager.CodeService;
import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.LayoutUtils;
import lynx.dark.util.ViewUtils;
import lynx.dark.widget.KikCodeView;

/**
 * The code screen: the user's own code, or a group's, that others scan to start a chat. A tap
 * inside the code gives it the next colour, which is kept; the code can be shared as a picture.
 */
public class KikCodeFragment extends KikScopedDialogFragment {
    public static final String EXTRA_GROUP_JID = "KikCodeFragment.EXTRA_GROUP_JID";
    static final String PREFERENCES = "kik_code";
    static final String KEY_COLOUR = "colour";
    /**
     * One generator shared by every instance for code nonces.
     */
    static final Random NONCES = new Random();

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikCodeFragment.class);
        }

        /** Shows the code of this group instead of the user's own. */
        public FragmentBundle setGroupJid(String jid) {
            args.putString(EXTRA_GROUP_JID, jid);
            return this;
        }
    }

    /** A step the user can run again; by default it loads the user's own code. */
    class CodeCallback {
        CodeCallback(byte unused) {
        }

        void retry() {
            setCode(generateCode());
        }

        /**
         * Unless a subclass overrides retry, the action loads a fresh code of the user's own.
         */
        void onAction() {
            retry();
        }
    }

    KikCodeView _drawArea;
    View _fakeCode;
    View _tellAFriendImage;
    View _codeInfo;
    View _scanText;
    View _errorHolder;
    View _retryImage;
    View _spinner;
    View _wipeContainer;
    View codeContainer;
    View _picture;

    UserAccount profile;
    UserAccount kikCode;
    ChatServer storage;
    UserProfileStore contacts;
    CodeService codeService;
    Metrics analytics;
    final Handler handler = new Handler(Looper.getMainLooper());

    Group group;
    /** The group whose code this is, as a contact; null for the user's own code. */
    Contact watched;
    int chat;
    int currentColor;
    boolean acceptsAllTouches;
    boolean colorChangeDisabled;
    int tapCount;
    ObjectAnimator idleAnimation;

    final View.OnTouchListener codeTouchListener = new CodeTouchListener(this);
    /** Releases the press when the finger lifts. */
    final View.OnTouchListener tapTouchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
        }
        return false;
    };
    final CodeCallback retryTask = new CodeCallback((byte) 0);
    /** The retry of the last failed load. */
    CodeCallback pendingRetry;
    /** Runs when a scan of the code started a chat: the used code is replaced. */
    CodeCallback listener = new ResetCodeCallback(this);
    EventListener updates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KikApplication app = KikApplication.get();
        profile = app.userAccount;
        kikCode = app.userAccount;
        storage = app.server;
        contacts = UserProfileStore.from(app.server);
        codeService = app.codeService;
        analytics = app.metrics;
        String groupJid = getArguments().getString(EXTRA_GROUP_JID);
        if (groupJid != null) {
            // an unknown group's code load fails, and the error state offers a retry
            group = storage.groups.getOrDefault(groupJid, new Group(groupJid, null, null));
            watched = contacts.getContact(groupJid, false);
        }
        // Starts at 0 when no colour was ever stored. chat keeps the stored colour; currentColor
        // may run ahead of it until persistColor.
        chat = currentColor = preferences().getInt(KEY_COLOUR, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.code_screen, container, false);
        _drawArea = view.findViewById(R.id.code_draw_area);
        _fakeCode = view.findViewById(R.id.code_fake_code);
        _tellAFriendImage = view.findViewById(R.id.code_share);
        _codeInfo = view.findViewById(R.id.code_info);
        _scanText = view.findViewById(R.id.code_scan_text);
        _errorHolder = view.findViewById(R.id.code_error_holder);
        _retryImage = view.findViewById(R.id.code_retry_image);
        _spinner = view.findViewById(R.id.code_spinner);
        _wipeContainer = view.findViewById(R.id.code_wipe_container);
        // the background reveal grows in the wipe container's background
        codeContainer = _wipeContainer;
        _picture = view.findViewById(R.id.code_picture);
        _tellAFriendImage.setOnClickListener(new ShareCodeAction(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        runOnUiThread(new RefreshCodeRunnable(this));
        handler.post(new RevealBackgroundRunnable(this));
        // Ten steps, 30 ms apart: step 1 posts 10 at 30 ms, step 3 posts 30 at 90 ms, step 10
        // posts 100 at 300 ms.
        for (int step = 1; step <= 10; step++) {
            handler.postDelayed(new UpdateCodeBackgroundRunnable(this, step * 10), step * 30);
        }
        if (group != null) {
            // Without a known contact for the group there is nothing to watch, and updates stays
            // null.
            if (watched != null) {
                updates = new ContactUpdateCallback(this, watched);
                storage.contactChanged.add(updates);
            }
            loadGroupCode(this, group);
        } else {
            // Only the user's own code listens for scans, so a used code can be replaced.
            updates = new CodeResultCallback(this);
            codeService.codeScanned.add(updates);
            setCode(generateCode());
        }
    }

    @Override
    public void onDestroyView() {
        // updates was added to at most one of these two lists; removing it from both covers either
        // mode.
        storage.contactChanged.remove(updates);
        codeService.codeScanned.remove(updates);
        stopIdleAnimation();
        super.onDestroyView();
    }

    SharedPreferences preferences() {
        return KikApplication.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A new code: its nonce. */
    static Promise generateCode() {
        Promise promise = new Promise();
        promise.resolve(NONCES.nextInt(0x10000));
        return promise;
    }

    void setCode(Promise nonce) {
        // The spinner shows until the callback draws the code.
        ViewUtils.show(_spinner);
        nonce.add(new CodeGenerationCallback(this, 0));
    }

    void reset() {
        stopIdleAnimation();
        _drawArea.setCode(null);
    }

    void retryLoad() {
        ViewUtils.show(_spinner);
        pendingRetry.retry();
    }

    void persistColor() {
        // chat follows the stored value; apply writes the preference in the background.
        chat = currentColor;
        preferences().edit().putInt(KEY_COLOUR, currentColor).apply();
    }

    /** Shows whose code it is; their picture opens on a tap. */
    void updateView() {
        ViewUtils.setText(watched == null ? profile.getUserInfo().username : watched.getDisplayName(), _codeInfo);
        _picture.setOnClickListener(watched == null ? new ViewPictureClickListener(this) : new OpenPictureClickListener(this, watched));
    }

    void stopIdleAnimation() {
        if (idleAnimation != null) {
            // end() leaves the code at the animation's final scale of 1, so it does not stay
            // enlarged.
            idleAnimation.end();
            idleAnimation = null;
        }
    }

    void showCode(KikCode code) {
        _drawArea.setCode(code);
        // Once a code shows, a touch on the placeholder no longer runs a retry.
        _fakeCode.setOnTouchListener(null);
        ViewUtils.hide(_spinner, _fakeCode);
        LayoutUtils.animateIn(_drawArea, _tellAFriendImage);
        // a code came: the error state of a failed load gives way, and its dialog closes
        new ScheduleErrorHide(this).run();
        replaceDialog(null);
        // The check keeps repeated loads from starting a second animation. It scales 1 to 1.04 and
        // back every 1500 ms until stopIdleAnimation.
        if (tapCount == 0 && idleAnimation == null) {
            // until the first tap the code breathes, to invite one
            idleAnimation = ObjectAnimator.ofPropertyValuesHolder(_drawArea, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.04f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.04f, 1f));
            idleAnimation.setDuration(1500);
            idleAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            idleAnimation.start();
        }
    }

    void showError(CodeCallback retry) {
        // While in error, a touch on the placeholder runs this retry as well as the dialog's
        // button.
        _fakeCode.setOnTouchListener(new FakeCodeTouchListener(this, retry));
        replaceDialog(new KikDialogFragment.Builder(getResources()).setTitle(getString(R.string.title_error))
                .setMessage(getString(R.string.code_load_failed)).setPositiveButton(R.string.retry, new RetryClickListener(this)).build());
    }

    /** The finger moved on the code: the press follows it. */
    static void movePressHotspot(KikCodeFragment fragment, MotionEvent event) {
        fragment._drawArea.drawableHotspotChanged(event.getX(), event.getY());
    }

    /** A scan of the code started the chat named by the result. */
    static void openScannedChat(KikCodeFragment fragment, String result) {
        fragment.runOnUiThread(new OpenChatRunnable(fragment, result));
    }

    static void updateWatchedContact(KikCodeFragment fragment, Contact contact) {
        fragment.watched = contact;
        fragment.runOnUiThread(new RefreshCodeRunnable(fragment));
    }

    /** The load failed: the error state, and a retry. */
    static void onCodeLoadFailed(KikCodeFragment fragment, CodeCallback retry) {
        // Stored first, so retryLoad from the dialog's button runs the retry of this failure.
        fragment.pendingRetry = retry;
        fragment.runOnUiThread(new ViewStateUpdater(fragment));
        fragment.runOnUiThread(() -> fragment.showError(retry));
    }

    static void onCodeLoaded(KikCodeFragment fragment, KikCode code) {
        fragment.runOnUiThread(() -> fragment.showCode(code));
    }

    static void loadGroupCode(KikCodeFragment fragment, Group group) {
        fragment.codeService.fetchGroupCode(group).add(new GroupCodeCallback(fragment, group));
    }

    /** A press on the code. */
    static void pressCode(KikCodeFragment fragment) {
        fragment._drawArea.setPressed(true);
    }

    static void performPressFeedback(KikCodeFragment fragment) {
        fragment._drawArea.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    static void stopIdleAnimation(KikCodeFragment fragment) {
        fragment.stopIdleAnimation();
    }

    static void animateCodeOut(KikCodeFragment fragment) {
        fragment.handler.post(new AnimateOutRunnable(fragment));
    }
}
