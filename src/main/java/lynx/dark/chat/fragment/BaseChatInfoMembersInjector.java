/*
 * Injects a BaseChatInfoFragment's fields. create stores a supertype injector and three providers.
 * injectMembers runs the supertype injector first, then sets userSettings, appComponent and
 * cacheManager, with one get call on each provider per injection.
 */
package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import dagger.MembersInjector;
import com.kik.cache.CacheManager;

import javax.inject.Provider;

import kik.core.settings.UserSettings;

public final class BaseChatInfoMembersInjector implements MembersInjector {
    private final MembersInjector supertypeInjector;
    private final Provider userSettingsProvider;
    private final Provider appComponentProvider;
    private final Provider cacheProvider;

    @Override
    public final void injectMembers(Object instance) {
        BaseChatInfoFragment member = (BaseChatInfoFragment) instance;
        if (member == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The delegate runs before the three assignments below, so inherited fields are filled
        // first and this class's fields are written last.
        this.supertypeInjector.injectMembers(member);
        member.userSettings = (UserSettings) this.userSettingsProvider.get();
        member.appComponent = (AppComponent) this.appComponentProvider.get();
        member.cacheManager = (CacheManager) this.cacheProvider.get();
    }

    /**
     * The asserts check for null only when Java assertions are enabled. With assertions off, a
     * null provider is stored and fails later with a NullPointerException when injectMembers calls
     * it.
     */
    private BaseChatInfoMembersInjector(MembersInjector delegate, Provider userSettingsProvider, Provider appComponentProvider, Provider cacheProvider) {
        assert delegate != null;
        this.supertypeInjector = delegate;
        assert userSettingsProvider != null;
        this.userSettingsProvider = userSettingsProvider;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector create(MembersInjector delegate, Provider userSettingsProvider, Provider appComponentProvider, Provider cacheProvider) {
        return new BaseChatInfoMembersInjector(delegate, userSettingsProvider, appComponentProvider, cacheProvider);
    }
}
