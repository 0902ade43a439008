/*
 * Fills a ScanFragment's dependencies for Dagger. A supertype injector runs first, then six fields
 * are set from their providers. Each provider's get is called on every injection, so the
 * providers' own scoping decides whether fragments share instances. Instances come only from
 * create, which passes its arguments straight to the private constructor.
 */
package lynx.dark.scan.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.kik.android.AppComponent;
import kik.base.data.BlockList;
import kik.core.model.UserInfo;
import kik.core.settings.UserSettings;
import lynx.dark.chat.settings.ChatSettings;
import lynx.dark.scan.ScanSettings;

public final class ScanFragmentMembersInjector implements MembersInjector {
    private final Provider blockListProvider;
    private final Provider chatSettingsProvider;
    private final Provider userSettingsProvider;
    private final Provider appComponentProvider;
    private final MembersInjector membersInjector;
    private final Provider scanSettingsProvider;
    private final Provider userInfoProvider;

    @Override
    public final void injectMembers(Object instance) {
        ScanFragment scanFragment = (ScanFragment) instance;
        // A null instance is rejected before the delegate or any provider is touched, so no field
        // is set.
        if (scanFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The delegate runs before the six assignments below; if it throws, none of them happen.
        this.membersInjector.injectMembers(scanFragment);
        // Each cast assumes the provider yields exactly that type; a mismatch throws
        // ClassCastException during injection, not at create time.
        scanFragment.appComponent = (AppComponent) this.appComponentProvider.get();
        scanFragment.chatSettings = (ChatSettings) this.chatSettingsProvider.get();
        scanFragment.userInfo = (UserInfo) this.userInfoProvider.get();
        scanFragment.scanSettings = (ScanSettings) this.scanSettingsProvider.get();
        scanFragment.userSettings = (UserSettings) this.userSettingsProvider.get();
        scanFragment.blockList = (BlockList) this.blockListProvider.get();
    }

    private ScanFragmentMembersInjector(MembersInjector membersInjector, Provider appComponentProvider, Provider chatSettingsProvider, Provider userInfoProvider, Provider scanSettingsProvider, Provider userSettingsProvider, Provider blockListProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider is
        // stored and throws NullPointerException once injectMembers calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert chatSettingsProvider != null;
        this.chatSettingsProvider = chatSettingsProvider;
        assert userInfoProvider != null;
        this.userInfoProvider = userInfoProvider;
        assert scanSettingsProvider != null;
        this.scanSettingsProvider = scanSettingsProvider;
        assert userSettingsProvider != null;
        this.userSettingsProvider = userSettingsProvider;
        assert blockListProvider != null;
        this.blockListProvider = blockListProvider;
    }

    /**
     * Arguments are positional, and the order must match the constructor.
     */
    public static MembersInjector create(MembersInjector membersInjector, Provider appComponentProvider, Provider chatSettingsProvider, Provider userInfoProvider, Provider scanSettingsProvider, Provider userSettingsProvider, Provider blockListProvider) {
        // Example: passing the userSettings provider in the scanSettings slot compiles, since all
        // are raw Provider, but injectMembers then throws ClassCastException when casting to
        // ScanSettings.
        return new ScanFragmentMembersInjector(membersInjector, appComponentProvider, chatSettingsProvider, userInfoProvider, scanSettingsProvider, userSettingsProvider, blockListProvider);
    }
}
