package lynx.dark.chat.fragment;

import kik.core.interfaces.UserAccount;

import javax.inject.Provider;

/**
 * Injects the fragment's user account after the delegate's members. A null instance throws before
 * the delegate runs.
 */
public final class KikPickUsersFragmentInjector implements a.a_2 {
	private final a.a_2 delegate;
	private final Provider provider;

	@Override
	public final void a(Object instance) {
		KikPickUsersFragment fragment = (KikPickUsersFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.a(fragment);
			fragment.userAccount = (UserAccount)this.provider.get();
		}
	}

	private KikPickUsersFragmentInjector(a.a_2 delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static a.a_2 create(a.a_2 delegate, Provider provider) {
		return new KikPickUsersFragmentInjector(delegate, provider);
	}
}
