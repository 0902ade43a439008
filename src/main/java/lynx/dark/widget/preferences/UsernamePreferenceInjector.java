/*
 * Dagger members injector for UsernamePreference. It runs the wrapped supertype injector, then
 * sets three fields from separate providers: the user session, the app component and the cache
 * manager. Instances come only from create, because the constructor is private.
 */
package lynx.dark.widget.preferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import kik.core.interfaces.UserAccount;

public final class UsernamePreferenceInjector implements MembersInjector
{
  private final MembersInjector membersInjector;
  private final Provider sessionProvider;
  private final Provider appProvider;
  private final Provider cacheProvider;
  
  @Override
  public final void injectMembers(Object obj)
  {
    UsernamePreference usernamePreference = (UsernamePreference)obj;
    if (usernamePreference == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the three subclass fields below.
    membersInjector.injectMembers(usernamePreference);
    // Each provider is queried once per injection, in the order session, app component, cache
    // manager.
    usernamePreference.userSession = (UserAccount)sessionProvider.get();
    usernamePreference.appComponent = (AppComponent)appProvider.get();
    usernamePreference.cacheManager = (CacheManager)cacheProvider.get();
  }
  
  /**
   * The asserts check for null arguments only when Java assertions are enabled.
   */
  private UsernamePreferenceInjector(MembersInjector membersInjector2, Provider provider, Provider provider2, Provider provider3)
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
  
  public static MembersInjector create(MembersInjector membersInjector2, Provider provider, Provider provider2, Provider provider3)
  {
    return new UsernamePreferenceInjector(membersInjector2, provider, provider2, provider3);
  }
}
