/*
 * Fills the dependency fields of a SendToFragment for Dagger. create stores a base members
 * injector and seven providers. injectMembers first runs the base injector on the instance, then
 * assigns each field from a new provider.get() call. The providers must be passed in the exact
 * constructor order, because each result is cast to the type of the field it feeds, and a mismatch
 * fails with ClassCastException at injection time.
 */
package lynx.dark.chat.fragment;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import kik.core.services.ContactStore;
import kik.core.services.ConversationStore;
import kik.core.services.GroupStore;
import kik.core.services.MessageStore;
import kik.core.settings.UserSettings;

public final class SendToFragmentInjector
  implements MembersInjector
{
  private final MembersInjector membersInjector;
  private final Provider contactStoreProvider;
  private final Provider userSettingsProvider;
  private final Provider conversationStoreProvider;
  private final Provider groupStoreProvider;
  private final Provider messageStoreProvider;
  private final Provider appProvider;
  private final Provider cacheProvider;
  
  private SendToFragmentInjector(MembersInjector membersInjector, Provider contactStoreProvider, Provider userSettingsProvider, Provider conversationStoreProvider, Provider groupStoreProvider, Provider messageStoreProvider, Provider appProvider, Provider cacheProvider)
  {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and only fails later, inside injectMembers, with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contactStoreProvider != null;
    this.contactStoreProvider = contactStoreProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert conversationStoreProvider != null;
    this.conversationStoreProvider = conversationStoreProvider;
    assert groupStoreProvider != null;
    this.groupStoreProvider = groupStoreProvider;
    assert messageStoreProvider != null;
    this.messageStoreProvider = messageStoreProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }
  
  public static MembersInjector create(MembersInjector membersInjector, Provider contactStoreProvider, Provider userSettingsProvider, Provider conversationStoreProvider, Provider groupStoreProvider, Provider messageStoreProvider, Provider appProvider, Provider cacheProvider)
  {
    return new SendToFragmentInjector(membersInjector, contactStoreProvider, userSettingsProvider, conversationStoreProvider, groupStoreProvider, messageStoreProvider, appProvider, cacheProvider);
  }
  
  public final void injectMembers(Object instance)
  {
    // The cast comes before the null check: a null instance passes the cast and reaches the
    // explicit check, while an object of another type throws ClassCastException here.
    SendToFragment fragment = (SendToFragment)instance;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the base injector first, so anything it sets on the fragment is in place before the
    // fields below are assigned.
    this.membersInjector.injectMembers(fragment);
    fragment.contactStore = (ContactStore)this.contactStoreProvider.get();
    fragment.userSettings = (UserSettings)this.userSettingsProvider.get();
    fragment.conversationStore = (ConversationStore)this.conversationStoreProvider.get();
    fragment.groupStore = (GroupStore)this.groupStoreProvider.get();
    fragment.messageStore = (MessageStore)this.messageStoreProvider.get();
    fragment.appComponent = (AppComponent)this.appProvider.get();
    fragment.cacheManager = (CacheManager)this.cacheProvider.get();
  }
}
