/*
 * Fills the dependencies of an ABTestsFragment. create wraps a supertype injector and a provider.
 * injectMembers first runs the supertype injector on the instance, then sets its appComponent from
 * one provider get call.
 */
package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ABTestsMembersInjector implements MembersInjector {
    private final MembersInjector supertypeInjector;
    private final Provider provider;

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException for any other type. A null passes the cast and is
        // rejected by the check that follows.
        ABTestsFragment member = (ABTestsFragment) instance;
        if (member == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.supertypeInjector.injectMembers(member);
        member.appComponent = (AppComponent) this.provider.get();
    }

    private ABTestsMembersInjector(MembersInjector delegate, Provider provider) {
        assert delegate != null;
        this.supertypeInjector = delegate;
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector create(MembersInjector delegate, Provider provider) {
        return new ABTestsMembersInjector(delegate, provider);
    }
}
