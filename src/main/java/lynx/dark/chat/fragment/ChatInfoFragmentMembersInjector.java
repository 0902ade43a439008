/*
 * Dagger members injector for KikChatInfoFragment that is built through create from a wrapped
 * injector and eight providers. Each injectMembers call first runs the wrapped injector. It then
 * assigns the image loader, conversation, contact, user account, storage, communicator, group and
 * scan-settings fields, calling get once on each provider. The providers are raw types, so each
 * value is cast to its field's type as it is assigned.
 */
package lynx.dark.chat.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import kik.core.manager.ContactManager;
import kik.core.manager.ConversationManager;
import kik.core.manager.GroupManager;
import kik.core.manager.StorageManager;
import kik.core.interfaces.UserAccount;
import kik.core.net.Communicator;
import lynx.dark.scan.ScanSettings;
import lynx.dark.util.ImageLoader;

public final class ChatInfoFragmentMembersInjector
    implements MembersInjector
{
    /**
     * Called before the field assignments, so any of these fields it also sets end up holding the
     * providers' values.
     */
    private final MembersInjector injector;
    /**
     * Providers are held instead of values, and get runs on every injection, so whether instances
     * are shared depends on each provider.
     */
    private final Provider imageLoaderProvider;
    private final Provider conversationManagerProvider;
    private final Provider contactManagerProvider;
    private final Provider userAccountProvider;
    private final Provider storageManagerProvider;
    private final Provider communicatorProvider;
    private final Provider groupManagerProvider;
    private final Provider scanSettingsProvider;
    
    @Override
    public final void injectMembers(Object obj)
    {
        // A non-KikChatInfoFragment argument throws ClassCastException here, while null passes the
        // cast and is rejected on the next line.
        KikChatInfoFragment kikchatinfofragment = (KikChatInfoFragment)obj;
        if(kikchatinfofragment == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        injector.injectMembers(kikchatinfofragment);
        // If a provider returns the wrong type, this cast throws, and the fields assigned before
        // it keep their new values.
        kikchatinfofragment.imageLoader = (ImageLoader)imageLoaderProvider.get();
        kikchatinfofragment.conversationManager = (ConversationManager)conversationManagerProvider.get();
        kikchatinfofragment.contactManager = (ContactManager)contactManagerProvider.get();
        kikchatinfofragment.userAccount = (UserAccount)userAccountProvider.get();
        kikchatinfofragment.storageManager = (StorageManager)storageManagerProvider.get();
        kikchatinfofragment.communicator = (Communicator)communicatorProvider.get();
        kikchatinfofragment.groupManager = (GroupManager)groupManagerProvider.get();
        kikchatinfofragment.scanSettings = (ScanSettings)scanSettingsProvider.get();
    }
    
    /**
     * Private, so instances are made only through create.
     */
    private ChatInfoFragmentMembersInjector(MembersInjector membersinjector, Provider imageLoader, Provider conversationManager, Provider contactManager, Provider userAccount, Provider storageManager, Provider communicator, Provider groupManager, Provider scanSettings)
    {
        // These checks are Java assertions and run only when assertions are enabled; otherwise a
        // null provider fails later, inside injectMembers.
        assert membersinjector != null;
        injector = membersinjector;
        assert imageLoader != null;
        imageLoaderProvider = imageLoader;
        assert conversationManager != null;
        conversationManagerProvider = conversationManager;
        assert contactManager != null;
        contactManagerProvider = contactManager;
        assert userAccount != null;
        userAccountProvider = userAccount;
        assert storageManager != null;
        storageManagerProvider = storageManager;
        assert communicator != null;
        communicatorProvider = communicator;
        assert groupManager != null;
        groupManagerProvider = groupManager;
        assert scanSettings != null;
        scanSettingsProvider = scanSettings;
    }
    
    /**
     * Static factory that takes its arguments in the same order as the constructor.
     */
    public static MembersInjector create(MembersInjector membersinjector, Provider imageLoader, Provider conversationManager, Provider contactManager, Provider userAccount, Provider storageManager, Provider communicator, Provider groupManager, Provider scanSettings)
    {
        return new ChatInfoFragmentMembersInjector(membersinjector, imageLoader, conversationManager, contactManager, userAccount, storageManager, communicator, groupManager, scanSettings);
    }
}
