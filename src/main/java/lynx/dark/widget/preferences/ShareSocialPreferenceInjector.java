package lynx.dark.widget.preferences;

import javax.inject.Provider;

import a.a_2;
import kik.core.services.UserAccount;

public final class ShareSocialPreferenceInjector implements a_2
{
  private final a_2 membersInjector;
  private final Provider userProvider;
  
  @Override
  public final void a(Object obj)
  {
    ShareSocialPreference shareSocialPreference = (ShareSocialPreference)obj;
    if (shareSocialPreference == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.a(shareSocialPreference);
    shareSocialPreference.userSession = (UserAccount)userProvider.get();
  }
  
  private ShareSocialPreferenceInjector(a_2 membersInjector2, Provider provider)
  {
    assert (membersInjector2 != null);
    membersInjector = membersInjector2;
    assert (provider != null);
    userProvider = provider;
  }
  
  public static a_2 create(a_2 membersInjector2, Provider provider)
  {
    return new ShareSocialPreferenceInjector(membersInjector2, provider);
  }
}
