/*
 * The camera scanner calls onCodeScanned, and the first code is kept in scanCode, which makes
 * later codes and resumeScanning do nothing until resetScanState or openConversation clears it.
 * lookupCode picks a ScanManager lookup by the code's kind, registers the promise through
 * trackPromise so onDestroy can cancel any still pending, and attaches the matching callback.
 * onResume and onPause go through pauseState, which is given PauseForwarder and ResumeForwarder in
 * onCreate; handlePause stops the scanner and handleResume restarts scanning. Errors reach the
 * screen through showError, and showRetryableError first points the retry button at the same code.
 */
package lynx.dark.scan.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kik.android.AppComponent;
import com.kik.events.Promise;
import com.kik.events.PromiseListener;
import com.kik.scan.CodeScanner;
import com.kik.scan.GroupKikCode;
import com.kik.scan.KikCode;
import com.kik.scan.UsernameKikCode;

import java.util.ArrayList;
import java.util.List;

import kik.base.data.BlockList;
import kik.core.manager.ScanManager;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import kik.core.settings.UserSettings;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.chat.activity.lookup.LookupHolder;
import lynx.dark.chat.fragment.KikChatFragment;
import lynx.dark.chat.fragment.KikScopedDialogFragment;
import lynx.dark.chat.settings.ChatSettings;
import lynx.dark.lifecycle.LifecycleNotifier;
import lynx.dark.scan.ScanSettings;
import lynx.dark.scan.result.ScanRecord;
import lynx.dark.scan.result.ScanResult;
import lynx.dark.scan.widget.ScanFinderView;
import lynx.dark.util.ViewUtils;

/**
 * The code scanner. The camera hands it each code it sees; the code is looked up in the chat
 * service and its conversation opens, or the error panel offers a retry or another scan.
 */
public class ScanFragment extends KikScopedDialogFragment implements CodeScanner.Listener {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            // Passes this fragment's class to LaunchBundle, so the bundle launches a ScanFragment.
            super(ScanFragment.class);
        }
    }

    AppComponent appComponent;
    ChatSettings chatSettings;
    UserInfo userInfo;
    ScanSettings scanSettings;
    UserSettings userSettings;
    BlockList blockList;

    /**
     * Set in onCreate from the application; it serves every username, group and conversation
     * lookup, group joins and code resolution here.
     */
    ScanManager scanManager;
    /**
     * Started with this fragment as its listener in resumeScanning, and stopped on pause and by
     * stopScanner.
     */
    CodeScanner scanner;
    final LifecycleNotifier pauseState = new LifecycleNotifier();
    /**
     * Guarded by its own monitor: trackPromise and onDestroy both lock it, since promises may be
     * added from callbacks on other threads.
     */
    final List<Promise> pendingPromises = new ArrayList<>();
    /**
     * The finder's centre in its own coordinates, updated on every layout change; a finder laid
     * out 600 by 600 pixels gives (300, 300), wherever it sits on screen.
     */
    final Point finderCenter = new Point();
    /** The code being handled; null while scanning. */
    KikCode scanCode;

    View _animationContainer;
    View _cameraErrorCover;
    View _progress;
    View _errorImage;
    View _errorRetryButton;
    View _errorText;
    View _errorTitle;
    View _callToActionTextView;
    ViewGroup _loadingContainer;
    ScanFinderView _scanFinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both come from the application object before any view exists, and resumeScanning relies
        // on scanner being set by the time onResume runs.
        scanManager = KikApplication.get().scanManager;
        scanner = KikApplication.get().codeScanner;
        pauseState.add(new PauseForwarder(this));
        pauseState.add(new ResumeForwarder(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_fragment, container, false);
        _animationContainer = view.findViewById(R.id.scan_animation_container);
        _cameraErrorCover = view.findViewById(R.id.scan_camera_error_cover);
        _progress = view.findViewById(R.id.scan_progress);
        _errorImage = view.findViewById(R.id.scan_error_image);
        _errorRetryButton = view.findViewById(R.id.scan_error_retry);
        _errorText = view.findViewById(R.id.scan_error_text);
        _errorTitle = view.findViewById(R.id.scan_error_title);
        _callToActionTextView = view.findViewById(R.id.scan_call_to_action);
        _loadingContainer = view.findViewById(R.id.scan_loading_container);
        _scanFinder = view.findViewById(R.id.scan_finder);
        // Uses only the new width and height: right 700 and left 100 give an x of 300, whatever
        // the view's offset in its parent.
        _scanFinder.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> finderCenter.set((right - left) / 2, (bottom - top) / 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes after the base class, so the fragment is fully resumed before scanning restarts.
        pauseState.resume();
    }

    @Override
    public void onPause() {
        // Pauses before the base class, so the camera stops while the fragment is still in its
        // resumed state.
        pauseState.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        List<Promise> pending;
        // Copies under the lock and cancels outside it, so cancel listeners that change
        // pendingPromises neither deadlock nor disturb the loop.
        synchronized (pendingPromises) {
            pending = new ArrayList<>(pendingPromises);
        }
        for (Promise promise : pending) {
            promise.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeScanned(KikCode code) {
        // Only the first code is taken; codes seen while one is being handled are dropped.
        if (scanCode == null) {
            scanCode = code;
            runOnUiThread(new FadeInBackgroundRunnable(this, code));
        }
    }

    void handlePause() {
        // Leaves scanCode alone, so a code being handled when the screen pauses is still held on
        // resume.
        scanner.stop();
    }

    void handleResume() {
        resumeScanning();
    }

    /** Back to scanning with the finder shown, unless a code still holds the screen. */
    void resumeScanning() {
        // A held code keeps the camera off, so a resume during a lookup does not start scanning
        // over the result.
        if (scanCode != null) {
            return;
        }
        // start returns whether the scanner began; only then are the views reset and the finder
        // shown.
        if (scanner.start(this)) {
            runOnUiThread(new ResetViewsRunnable(this));
            runOnUiThread(new ShowScanFinderRunnable(this));
        } else {
            runOnUiThread(new HideCameraErrorCoverRunnable(this));
        }
    }

    void resetScanState() {
        // Clearing alone does not restart the camera; scanAnotherCode pairs it with
        // resumeScanning.
        scanCode = null;
    }

    void resetAnimation() {
        _animationContainer.setBackgroundDrawable(null);
    }

    void scanAnotherCode() {
        // Must come first: resumeScanning returns at once while scanCode is still set.
        resetScanState();
        resumeScanning();
    }

    /** Keeps the task in pendingPromises until it settles. */
    static void trackPromise(ScanFragment fragment, Promise task) {
        // Locks the same monitor that onDestroy copies under.
        synchronized (fragment.pendingPromises) {
            fragment.pendingPromises.add(task);
        }
        task.add(new UnregisterCallback(fragment, task));
    }

    static Promise joinGroup(ScanFragment fragment, Group group, ScanResult result) {
        // Returns ScanManager's join promise for the caller to attach its own listeners.
        return fragment.scanManager.joinGroup(group);
    }

    /** The error panel for the code, with a retry of it. */
    static void showRetryableError(ScanFragment fragment, KikCode code, String title, String message) {
        // The retry button is relabelled and rebound each time, so it always retries the code
        // passed here.
        ViewUtils.setText(KikApplication.getStringResource(R.string.retry), fragment._errorRetryButton);
        fragment._errorRetryButton.setOnClickListener(new RetryClickListener(fragment, code));
        showError(fragment, message, title);
    }

    static void showError(ScanFragment fragment, String errorText, String errorTitle) {
        // Posts to the UI thread, so it can be called from promise callbacks on any thread.
        fragment.runOnUiThread(new ShowErrorRunnable(fragment, errorText, errorTitle));
    }

    /** Opens the conversation the code led to; scanning may start again. */
    static void openConversation(ScanFragment fragment, ConversationInfo conversation, ScanResult result) {
        // Cleared before the chat opens, so returning to this screen lets onResume pass the null
        // check in resumeScanning and scan again.
        fragment.scanCode = null;
        // The chat is queried by the conversation's jid.
        ActivityLauncher.from(new KikChatFragment.ChatFragmentBuilder().setQuery(conversation.getJid()).setAnimated(true), fragment.getActivity()).start();
    }

    /** The server resolved the code: the conversation it names is looked up. */
    static void lookupRecordConversation(ScanFragment fragment, ScanResult result) {
        // Only the resolveCode path yields a ScanRecord; any other result here throws
        // ClassCastException.
        ScanRecord record = (ScanRecord) result;
        Promise lookup = fragment.scanManager.lookupConversation(record.jid);
        trackPromise(fragment, lookup);
        // Passes the code held at this moment, the one whose record is being looked up.
        lookup.add(new CodeLookupCallback(fragment, record, fragment.scanCode));
    }

    static void showLookupFailed(ScanFragment fragment, KikCode code) {
        showRetryableError(fragment, code, KikApplication.getStringResource(R.string.title_error), KikApplication.getStringResource(R.string.scan_code_lookup_failed));
    }

    /** Looks the code up in the chat service, by its kind. */
    static void lookupCode(ScanFragment fragment, KikCode code) {
        Promise lookup;
        PromiseListener callback;
        // Username codes look up by username, group codes by their data, and any other kind is
        // resolved by the server into a record.
        if (code instanceof UsernameKikCode) {
            lookup = fragment.scanManager.lookupUsername(((UsernameKikCode) code).getUsername());
            callback = new UsernameLookupCallback(fragment, (UsernameKikCode) code);
        } else if (code instanceof GroupKikCode) {
            lookup = fragment.scanManager.lookupGroup(code.getData());
            callback = new GroupLookupCallback(fragment, (GroupKikCode) code);
        } else {
            // A fresh promise that RecordCallback settles, so ScanResultCallback receives a
            // ScanRecord or null instead of the bare jid.
            lookup = new Promise();
            fragment.scanManager.resolveCode(code.getData()).add(new RecordCallback(lookup));
            callback = new ScanResultCallback(fragment, code);
        }
        // Tracked before the callback is attached, so onDestroy can cancel it even if it is still
        // pending.
        trackPromise(fragment, lookup);
        lookup.add(callback);
        fragment.runOnUiThread(new ResolveLookupRunnable(fragment, new LookupHolder(lookup)));
    }

    /** No user has the code's username: says so, and offers to scan another code. */
    static void showUserNotFound(ScanFragment fragment) {
        fragment.showMessageDialog(KikApplication.getStringResource(R.string.scan_code_user_not_found_title), KikApplication.getStringResource(R.string.scan_code_user_not_found));
        // The dialog and the retry state both show; the retry state is posted to the UI thread.
        fragment.runOnUiThread(new ShowRetryStateRunnable(fragment));
    }

    static void showLoading(ScanFragment fragment) {
        fragment.runOnUiThread(new ShowLoadingStateRunnable(fragment));
    }

    /** The camera rests while the code is looked up. */
    static void stopScanner(ScanFragment fragment) {
        fragment.scanner.stop();
    }

    /** Hands the server's answer for a code on as the scan's result: a record of its jid, or null. */
    static final class RecordCallback extends PromiseListener {
        final Promise result;

        RecordCallback(Promise result) {
            this.result = result;
        }

        @Override
        public void succeeded(Object jid) {
            // A null answer resolves with null, meaning no record; any other answer must be a
            // String or the cast throws.
            result.resolve(jid == null ? null : new ScanRecord((String) jid));
        }

        @Override
        public void failed(Throwable error) {
            // Failures pass through unchanged, so the lookup's listeners see the server's error.
            result.fail(error);
        }
    }
}
