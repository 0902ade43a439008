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

/**
 * Fills the injected fields of a SendToFragment. create takes providers in this order: contact
 * store, user settings, conversation store, group store, message store, app component, cache
 * manager. The types are only cast at injection, so a wrong order fails there.
 */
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
  
  private SendToFragmentInjector(MembersInjector paramInjector, Provider paramProvider1, Provider paramProvider2, Provider paramProvider3, Provider paramProvider4, Provider paramProvider5, Provider paramProvider6, Provider paramProvider7)
  {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails on the first injection.
    assert paramInjector != null;
    this.membersInjector = paramInjector;
    assert paramProvider1 != null;
    this.contactStoreProvider = paramProvider1;
    assert paramProvider2 != null;
    this.userSettingsProvider = paramProvider2;
    assert paramProvider3 != null;
    this.conversationStoreProvider = paramProvider3;
    assert paramProvider4 != null;
    this.groupStoreProvider = paramProvider4;
    assert paramProvider5 != null;
    this.messageStoreProvider = paramProvider5;
    assert paramProvider6 != null;
    this.appProvider = paramProvider6;
    assert paramProvider7 != null;
    this.cacheProvider = paramProvider7;
  }
  
  public static MembersInjector create(MembersInjector paramInjector, Provider paramProvider1, Provider paramProvider2, Provider paramProvider3, Provider paramProvider4, Provider paramProvider5, Provider paramProvider6, Provider paramProvider7)
  {
    return new SendToFragmentInjector(paramInjector, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
  }
  
  public final void injectMembers(Object paramObject)
  {
    SendToFragment paramSendToFragment = (SendToFragment)paramObject;
    if (paramSendToFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // membersInjector runs first, so the fields set below override anything it assigned to them.
    this.membersInjector.injectMembers(paramSendToFragment);
    // get() is called on every injection, so each fragment receives whatever the provider hands
    // out at that moment.
    paramSendToFragment.contactStore = ((ContactStore)this.contactStoreProvider.get());
    paramSendToFragment.userSettings = ((UserSettings)this.userSettingsProvider.get());
    paramSendToFragment.conversationStore = ((ConversationStore)this.conversationStoreProvider.get());
    paramSendToFragment.groupStore = ((GroupStore)this.groupStoreProvider.get());
    paramSendToFragment.messageStore = ((MessageStore)this.messageStoreProvider.get());
    paramSendToFragment.appComponent = ((AppComponent)this.appProvider.get());
    paramSendToFragment.cacheManager = ((CacheManager)this.cacheProvider.get());
  }
}
