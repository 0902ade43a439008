package lynx.dark.chat.fragment;

import kik.core.interfaces.DataStore;

import javax.inject.Provider;

/**
 * Injects the fragment's data store after the delegate's members. A null instance throws before
 * the delegate is called.
 */
public final class KikPickContactFragmentInjector implements a.a_2 {
	private final a.a_2 delegate;
	private final Provider provider;

	@Override
	public final void a(Object instance) {
		KikPickContactFragment fragment = (KikPickContactFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.a(fragment);
			fragment.dataStore = (DataStore)this.provider.get();
		}
	}

	private KikPickContactFragmentInjector(a.a_2 delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static a.a_2 create(a.a_2 delegate, Provider provider) {
		return new KikPickContactFragmentInjector(delegate, provider);
	}
}
