package lynx.dark.chat.fragment;

import kik.core.interfaces.ChatStore;

import javax.inject.Provider;

/**
 * Injects the chat store after the delegate's members. A null instance throws before anything is
 * injected.
 */
public final class KikPromotedChatsFragmentInjector implements a.a_2 {
	private final a.a_2 delegate;
	private final Provider provider;

	@Override
	public final void a(Object instance) {
		KikPromotedChatsFragment fragment = (KikPromotedChatsFragment)instance;
		if(fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			this.delegate.a(fragment);
			fragment.chatStore = (ChatStore)this.provider.get();
		}
	}

	private KikPromotedChatsFragmentInjector(a.a_2 delegate, Provider provider) {
		assert delegate != null;

		this.delegate = delegate;
		assert provider != null;

		this.provider = provider;
	}

	public static a.a_2 create(a.a_2 delegate, Provider provider) {
		return new KikPromotedChatsFragmentInjector(delegate, provider);
	}
}
