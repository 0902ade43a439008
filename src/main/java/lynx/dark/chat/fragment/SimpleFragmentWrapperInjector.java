/*
 * Injects a SimpleFragmentWrapperActivity for Dagger: the base injector runs first, then
 * clientSession is set from the provider. Both constructor arguments are asserted non-null, which
 * only takes effect with assertions enabled.
 */
package lynx.dark.chat.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import kik.core.ClientSession;

public final class SimpleFragmentWrapperInjector
  implements MembersInjector
{
  private final MembersInjector membersInjector;
  private final Provider sessionProvider;
  
  private SimpleFragmentWrapperInjector(MembersInjector membersInjector, Provider sessionProvider)
  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }
  
  public static MembersInjector create(MembersInjector membersInjector, Provider sessionProvider)
  {
    return new SimpleFragmentWrapperInjector(membersInjector, sessionProvider);
  }
  
  public final void injectMembers(Object instance)
  {
    // A null instance passes this cast and reaches the explicit check below; an object of another
    // type throws ClassCastException here.
    SimpleFragmentWrapperActivity activity = (SimpleFragmentWrapperActivity)instance;
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.membersInjector.injectMembers(activity);
    activity.clientSession = (ClientSession)this.sessionProvider.get();
  }
}
