/*
 * Injects the user account into the pick-users fragment. The delegate injector runs first on the
 * same object, then the one field is set from the provider. A null fragment throws
 * NullPointerException, and create() builds instances through the private constructor.
 */
package lynx.dark.chat.fragment;

import kik.core.interfaces.UserAccount;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikPickUsersFragmentInjector implements MembersInjector {
	private final MembersInjector delegate;
	private final Provider provider;

	@Override
	public final void injectMembers(Object instance) {
		KikPickUsersFragment fragment = (KikPickUsersFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.injectMembers(fragment);
			// Each call fetches a value from the provider again; the cast fails if the provider
			// yields another type.
			fragment.userAccount = (UserAccount)this.provider.get();
		}
	}

	private KikPickUsersFragmentInjector(MembersInjector delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static MembersInjector create(MembersInjector delegate, Provider provider) {
		return new KikPickUsersFragmentInjector(delegate, provider);
	}
}
