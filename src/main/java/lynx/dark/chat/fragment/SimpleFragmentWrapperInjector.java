package lynx.dark.chat.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import kik.core.ClientSession;

/**
 * Injects the client session into a SimpleFragmentWrapperActivity after running membersInjector.
 */
public final class SimpleFragmentWrapperInjector
  implements MembersInjector
{
  private final MembersInjector membersInjector;
  private final Provider sessionProvider;
  
  private SimpleFragmentWrapperInjector(MembersInjector paramInjector, Provider paramProvider)
  {
    // These asserts run only when assertions are enabled. Otherwise a null provider gets through
    // until injection.
    assert paramInjector != null;
    this.membersInjector = paramInjector;
    assert paramProvider != null;
    this.sessionProvider = paramProvider;
  }
  
  public static MembersInjector create(MembersInjector paramInjector, Provider paramProvider)
  {
    return new SimpleFragmentWrapperInjector(paramInjector, paramProvider);
  }
  
  public final void injectMembers(Object paramObject)
  {
    SimpleFragmentWrapperActivity paramSimpleFragmentWrapperActivity = (SimpleFragmentWrapperActivity)paramObject;
    // A null target fails fast rather than being passed on.
    if (paramSimpleFragmentWrapperActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.membersInjector.injectMembers(paramSimpleFragmentWrapperActivity);
    paramSimpleFragmentWrapperActivity.clientSession = ((ClientSession)this.sessionProvider.get());
  }
}
