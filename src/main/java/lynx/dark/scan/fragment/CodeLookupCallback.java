/*
 * Listens on a conversation lookup for a scan record. On success it opens the resolved
 * conversation through ScanFragment.openConversation, passing a result that ScanResultFactory
 * builds from the stored record; on failure it reports the stored code instead.
 */
package lynx.dark.scan.fragment;

import com.kik.events.PromiseListener;
import com.kik.scan.KikCode;

import kik.core.model.ConversationInfo;
import lynx.dark.scan.result.ScanRecord;
import lynx.dark.scan.result.ScanResultFactory;

final class CodeLookupCallback extends PromiseListener {
    final ScanFragment fragment;
    final ScanRecord scanResult;
    final KikCode scanCode;

    CodeLookupCallback(ScanFragment fragment, ScanRecord scanResult, KikCode scanCode) {
        this.fragment = fragment;
        this.scanResult = scanResult;
        this.scanCode = scanCode;
    }

    @Override
    public final void succeeded(Object result) {
        // The cast assumes the promise resolves with a ConversationInfo; any other value type
        // throws ClassCastException here before openConversation runs.
        ConversationInfo conversation = (ConversationInfo) result;
        ScanFragment.openConversation(this.fragment, conversation, ScanResultFactory.create(this.scanResult));
    }

    @Override
    public final void failed(Throwable error) {
        // Any failure goes to showLookupFailed with the code, the same path used for an unusable scan
        // result.
        ScanFragment.showLookupFailed(this.fragment, this.scanCode);
    }
}
