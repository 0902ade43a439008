package lynx.dark.widget.preferences;

import javax.inject.Provider;

import a.a_2;
import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import kik.core.services.UserAccount;

public final class UsernamePreferenceInjector implements a_2
{
  private final a_2 membersInjector;
  private final Provider sessionProvider;
  private final Provider appProvider;
  private final Provider cacheProvider;
  
  @Override
  public final void a(Object obj)
  {
    UsernamePreference usernamePreference = (UsernamePreference)obj;
    if (usernamePreference == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.a(usernamePreference);
    usernamePreference.userSession = (UserAccount)sessionProvider.get();
    usernamePreference.userPreferences = (AppComponent)appProvider.get();
    usernamePreference.contactImageCache = (CacheManager)cacheProvider.get();
  }
  
  private UsernamePreferenceInjector(a_2 membersInjector2, Provider provider, Provider provider2, Provider provider3)
  {
    assert (membersInjector2 != null);
    membersInjector = membersInjector2;
    assert (provider != null);
    sessionProvider = provider;
    assert (provider2 != null);
    appProvider = provider2;
    assert (provider3 != null);
    cacheProvider = provider3;
  }
  
  public static a_2 create(a_2 membersInjector2, Provider provider, Provider provider2, Provider provider3)
  {
    return new UsernamePreferenceInjector(membersInjector2, provider, provider2, provider3);
  }
}
