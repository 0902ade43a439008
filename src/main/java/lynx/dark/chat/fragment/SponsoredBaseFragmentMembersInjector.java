/*
 * Dagger members injector for the sponsored base fragment: injectMembers runs the parent injector,
 * then fills the image cache, sponsored helper and app component from three providers, casting
 * each result. The constructor checks are assert statements, so they run only when Java assertions
 * are enabled.
 */
package lynx.dark.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import lynx.dark.util.SponsoredHelper;

public final class SponsoredBaseFragmentMembersInjector implements MembersInjector {
    /**
     * Injector for inherited members; it runs before the three assignments below, which therefore
     * take precedence.
     */
    private final MembersInjector membersInjector;
    private final Provider cacheProvider;
    private final Provider sponsoredHelperProvider;
    private final Provider appProvider;

    private SponsoredBaseFragmentMembersInjector(MembersInjector membersInjector, Provider cacheProvider, Provider sponsoredHelperProvider, Provider appProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert sponsoredHelperProvider != null;
        this.sponsoredHelperProvider = sponsoredHelperProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // Null is rejected with a NullPointerException before any injection starts.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // An object of any other type throws a ClassCastException here, before any field is set.
        KikSponsoredBaseFragment kiksponsoredbasefragment = (KikSponsoredBaseFragment)instance;
        membersInjector.injectMembers(kiksponsoredbasefragment);
        kiksponsoredbasefragment.imageCache = (CacheManager)cacheProvider.get();
        kiksponsoredbasefragment.sponsoredHelper = (SponsoredHelper)sponsoredHelperProvider.get();
        kiksponsoredbasefragment.appComponent = (AppComponent)appProvider.get();
    }

    /**
     * Argument order is membersInjector, cache, sponsoredHelper, app. Swapping two providers makes a cast in
     * injectMembers throw.
     */
    public static MembersInjector create(MembersInjector membersInjector, Provider cacheProvider, Provider sponsoredHelperProvider, Provider appProvider) {
        return new SponsoredBaseFragmentMembersInjector(membersInjector, cacheProvider, sponsoredHelperProvider, appProvider);
    }
}
