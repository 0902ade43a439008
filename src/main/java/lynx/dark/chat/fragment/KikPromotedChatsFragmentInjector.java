/*
 * Injects the chat store into the promoted chats fragment. The delegate injector runs first on the
 * same object, then the field is set from the provider. A null fragment throws
 * NullPointerException, and create() is the public entry point.
 */
package lynx.dark.chat.fragment;

import kik.core.interfaces.ChatStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KikPromotedChatsFragmentInjector implements MembersInjector {
	private final MembersInjector delegate;
	private final Provider provider;

	@Override
	public final void injectMembers(Object instance) {
		KikPromotedChatsFragment fragment = (KikPromotedChatsFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.injectMembers(fragment);
			// A fresh get() on each injection; the cast throws if the provider returns something
			// other than a chat store.
			fragment.chatStore = (ChatStore)this.provider.get();
		}
	}

	private KikPromotedChatsFragmentInjector(MembersInjector delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static MembersInjector create(MembersInjector delegate, Provider provider) {
		return new KikPromotedChatsFragmentInjector(delegate, provider);
	}
}
