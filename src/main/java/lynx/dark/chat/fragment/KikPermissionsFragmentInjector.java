/*
 * Fills the dependency fields of the permissions fragment: the user account, two cache managers
 * and the app component. injectMembers runs the delegate injector on the fragment first and then
 * assigns each field from its own provider in a fixed order. A new get() is made on every
 * injection. The private constructor checks the providers only when assertions are enabled, and
 * create() is the public way to build one.
 */
package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import kik.core.interfaces.UserAccount;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikPermissionsFragmentInjector implements MembersInjector {
    private final MembersInjector delegate;
    private final Provider userAccountProvider;
    private final Provider cacheManagerProvider;
    private final Provider chatCacheManagerProvider;
    private final Provider appComponentProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Casting before the null check means a wrong type throws ClassCastException, while null
        // reaches the explicit NullPointerException below.
        KikPermissionsFragment fragment = (KikPermissionsFragment)instance;
        if(fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.delegate.injectMembers(fragment);
            fragment.userAccount = (UserAccount)this.userAccountProvider.get();
            fragment.cacheManager = (CacheManager)this.cacheManagerProvider.get();
            // The chat cache manager comes from a separate provider. Although it has the same type
            // as the field above, the two fields may hold different instances.
            fragment.chatCacheManager = (CacheManager)this.chatCacheManagerProvider.get();
            fragment.appComponent = (AppComponent)this.appComponentProvider.get();
        }
    }

    /**
     * Each assert guards one argument, but only when assertions are enabled. Without them a null
     * provider is stored and fails at injection time.
     */
    private KikPermissionsFragmentInjector(MembersInjector delegate, Provider userAccountProvider, Provider cacheManagerProvider, Provider chatCacheManagerProvider, Provider appComponentProvider) {
        assert delegate != null;

        this.delegate = delegate;
        assert userAccountProvider != null;

        this.userAccountProvider = userAccountProvider;
        assert cacheManagerProvider != null;

        this.cacheManagerProvider = cacheManagerProvider;
        assert chatCacheManagerProvider != null;

        this.chatCacheManagerProvider = chatCacheManagerProvider;
        assert appComponentProvider != null;

        this.appComponentProvider = appComponentProvider;
    }

    /**
     * Argument order must match the constructor's: delegate, user account, cache manager, chat
     * cache manager, app component. Swapping the two cache providers would compile but fill the
     * wrong fields.
     */
    public static MembersInjector create(MembersInjector delegate, Provider userAccountProvider, Provider cacheManagerProvider, Provider chatCacheManagerProvider, Provider appComponentProvider) {
        return new KikPermissionsFragmentInjector(delegate, userAccountProvider, cacheManagerProvider, chatCacheManagerProvider, appComponentProvider);
    }
}
