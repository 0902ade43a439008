/*
 * Fills the dependency fields of a multiselect contacts list fragment. injectMembers first runs
 * the delegate injector on the same object, then sets the cache manager and the app component from
 * their providers. Each injection calls get() again, so whether fragments share instances depends
 * on the provider. Instances are built only through create(), because the constructor is private.
 */
package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikMultiselectContactsListFragmentInjector implements MembersInjector {
	private final MembersInjector delegate;
	private final Provider cacheProvider;
	private final Provider appComponentProvider;

	@Override
	public final void injectMembers(Object instance) {
		// The cast comes before the null check. A null input passes the cast and reaches the
		// check, but an object of another type throws ClassCastException here.
		KikMultiselectContactsListFragment fragment = (KikMultiselectContactsListFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.injectMembers(fragment);
			fragment.cacheManager = (CacheManager)this.cacheProvider.get();
			fragment.appComponent = (AppComponent)this.appComponentProvider.get();
		}
	}

	/**
	 * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
	 * fails later, when injectMembers calls get() on it.
	 */
	private KikMultiselectContactsListFragmentInjector(MembersInjector delegate, Provider cacheProvider, Provider appComponentProvider) {
		assert delegate != null;

		this.delegate = delegate;
		assert cacheProvider != null;

		this.cacheProvider = cacheProvider;
		assert appComponentProvider != null;

		this.appComponentProvider = appComponentProvider;
	}

	public static MembersInjector create(MembersInjector delegate, Provider cacheProvider, Provider appComponentProvider) {
		return new KikMultiselectContactsListFragmentInjector(delegate, cacheProvider, appComponentProvider);
	}
}
