/*
 * Dagger members injector for ShareSocialPreference. It runs the wrapped supertype injector first,
 * then fills the userSession field from the provider. The constructor is private, so create is the
 * only way to build one.
 */
package lynx.dark.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.interfaces.UserAccount;

public final class ShareSocialPreferenceInjector implements MembersInjector
{
  private final MembersInjector membersInjector;
  private final Provider userProvider;
  
  @Override
  public final void injectMembers(Object obj)
  {
    ShareSocialPreference shareSocialPreference = (ShareSocialPreference)obj;
    // A null target fails here, before either injection step runs.
    if (shareSocialPreference == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so userSession is assigned last.
    membersInjector.injectMembers(shareSocialPreference);
    shareSocialPreference.userSession = (UserAccount)userProvider.get();
  }
  
  private ShareSocialPreferenceInjector(MembersInjector membersInjector2, Provider provider)
  {
    assert (membersInjector2 != null);
    membersInjector = membersInjector2;
    assert (provider != null);
    userProvider = provider;
  }
  
  public static MembersInjector create(MembersInjector membersInjector2, Provider provider)
  {
    return new ShareSocialPreferenceInjector(membersInjector2, provider);
  }
}
