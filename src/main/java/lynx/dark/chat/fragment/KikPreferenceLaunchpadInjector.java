/*
 * Fills the dependency fields of the preference launchpad: the preference store, user store, data
 * store and cache manager. injectMembers runs the delegate injector on the launchpad first and
 * then assigns each field from its own provider, calling get() anew each time. A null launchpad
 * throws NullPointerException.
 */
package lynx.dark.chat.fragment;

import com.kik.cache.CacheManager;
import kik.core.interfaces.DataStore;
import kik.core.interfaces.UserStore;
import kik.core.settings.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikPreferenceLaunchpadInjector implements MembersInjector {
	private final MembersInjector delegate;
	private final Provider preferenceStoreProvider;
	private final Provider userStoreProvider;
	private final Provider dataStoreProvider;
	private final Provider cacheManagerProvider;

	@Override
	public final void injectMembers(Object instance) {
		// The cast precedes the null check, so a wrong type throws ClassCastException before the
		// check runs.
		KikPreferenceLaunchpad launchpad = (KikPreferenceLaunchpad)instance;
		if(launchpad == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.injectMembers(launchpad);
			launchpad.preferenceStore = (PreferenceStore)this.preferenceStoreProvider.get();
			launchpad.userStore = (UserStore)this.userStoreProvider.get();
			launchpad.dataStore = (DataStore)this.dataStoreProvider.get();
			launchpad.cacheManager = (CacheManager)this.cacheManagerProvider.get();
		}
	}

	/**
	 * Asserts check for null providers only when assertions are enabled. Otherwise a null is
	 * stored and surfaces as a NullPointerException on the first injection.
	 */
	private KikPreferenceLaunchpadInjector(MembersInjector delegate, Provider preferenceStoreProvider, Provider userStoreProvider, Provider dataStoreProvider, Provider cacheManagerProvider) {
		assert delegate != null;

		this.delegate = delegate;
		assert preferenceStoreProvider != null;

		this.preferenceStoreProvider = preferenceStoreProvider;
		assert userStoreProvider != null;

		this.userStoreProvider = userStoreProvider;
		assert dataStoreProvider != null;

		this.dataStoreProvider = dataStoreProvider;
		assert cacheManagerProvider != null;

		this.cacheManagerProvider = cacheManagerProvider;
	}

	/**
	 * The parameter order (preference store, user store, data store, cache manager) must line up
	 * with the constructor's. The providers are untyped, so a swapped pair would compile and fail
	 * only at the casts in injectMembers.
	 */
	public static MembersInjector create(MembersInjector delegate, Provider preferenceStoreProvider, Provider userStoreProvider, Provider dataStoreProvider, Provider cacheManagerProvider) {
		return new KikPreferenceLaunchpadInjector(delegate, preferenceStoreProvider, userStoreProvider, dataStoreProvider, cacheManagerProvider);
	}
}
