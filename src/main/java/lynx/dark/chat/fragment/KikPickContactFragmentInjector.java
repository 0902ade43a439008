/*
 * Injects the data store into the pick-contact fragment. The delegate injector runs first on the
 * same object, then the field is set from the single provider. A null fragment throws
 * NullPointerException, and create() is the only way to build an instance.
 */
package lynx.dark.chat.fragment;

import kik.core.interfaces.DataStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikPickContactFragmentInjector implements MembersInjector {
	private final MembersInjector delegate;
	private final Provider provider;

	@Override
	public final void injectMembers(Object instance) {
		KikPickContactFragment fragment = (KikPickContactFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.injectMembers(fragment);
			// Each injection calls get() again, so sharing depends on how the provider is scoped.
			fragment.dataStore = (DataStore)this.provider.get();
		}
	}

	private KikPickContactFragmentInjector(MembersInjector delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static MembersInjector create(MembersInjector delegate, Provider provider) {
		return new KikPickContactFragmentInjector(delegate, provider);
	}
}
