/*
 * Dagger members injector for the registration fragment: create stores one parent injector and
 * eight providers, and injectMembers runs the parent injector first, then assigns each field from
 * its provider with a cast. The constructor checks are assert statements, so they run only when
 * Java assertions are enabled. Providers must be passed in the order each field expects, because a
 * provider in the wrong place fails with a ClassCastException at the first injection, not at
 * construction.
 */
package lynx.dark.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import com.kik.android.AppComponent;
import kik.core.Session;
import kik.core.services.ContactStore;
import kik.core.interfaces.DataStore;
import kik.core.services.MessageStore;
import kik.core.managers.SettingsStore;
import kik.core.interfaces.UserAccount;
import kik.core.network.Connection;

public final class RegistrationFragmentMembersInjector implements MembersInjector {
    /**
     * Injector for the fragment's inherited members; it runs before this class's own field
     * assignments.
     */
    private final MembersInjector membersInjector;
    private final Provider appProvider;
    private final Provider connectionProvider;
    private final Provider dataStoreProvider;
    private final Provider chatStoreProvider;
    private final Provider contactStoreProvider;
    private final Provider messageStoreProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;

    /**
     * The parameter order differs from the field declaration order; create passes its arguments
     * through in this same order.
     */
    private RegistrationFragmentMembersInjector(MembersInjector membersInjector, Provider appProvider, Provider dataStoreProvider, Provider contactStoreProvider, Provider chatStoreProvider, Provider settingsProvider, Provider messageStoreProvider, Provider connectionProvider, Provider sessionProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert contactStoreProvider != null;
        this.contactStoreProvider = contactStoreProvider;
        assert chatStoreProvider != null;
        this.chatStoreProvider = chatStoreProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert messageStoreProvider != null;
        this.messageStoreProvider = messageStoreProvider;
        assert connectionProvider != null;
        this.connectionProvider = connectionProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null instance is rejected with an explicit message rather than failing later inside
        // the cast.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Any object that is not the registration fragment throws a ClassCastException here,
        // before any field is set.
        KikRegistrationFragment kikregistrationfragment = (KikRegistrationFragment)instance;
        // Inherited members are injected first, so the assignments below win wherever both set the
        // same field.
        membersInjector.injectMembers(kikregistrationfragment);
        // get is called on every injection, so whether fragments share an instance depends on each
        // provider's own scoping.
        kikregistrationfragment.appComponent = (AppComponent)appProvider.get();
        kikregistrationfragment.dataStore = (DataStore)dataStoreProvider.get();
        kikregistrationfragment.contactStore = (ContactStore)contactStoreProvider.get();
        // userAccount is filled from the provider passed as chatStoreProvider, so that argument
        // must supply a UserAccount.
        kikregistrationfragment.userAccount = (UserAccount)chatStoreProvider.get();
        kikregistrationfragment.settingsStore = (SettingsStore)settingsProvider.get();
        kikregistrationfragment.messageStore = (MessageStore)messageStoreProvider.get();
        kikregistrationfragment.connection = (Connection)connectionProvider.get();
        kikregistrationfragment.session = (Session)sessionProvider.get();
    }

    /**
     * Static factory standing in for the private constructor; the arguments go to it unchanged and
     * in the same order.
     */
    public static MembersInjector create(MembersInjector membersInjector, Provider appProvider, Provider dataStoreProvider, Provider contactStoreProvider, Provider chatStoreProvider, Provider settingsProvider, Provider messageStoreProvider, Provider connectionProvider, Provider sessionProvider) {
        return new RegistrationFragmentMembersInjector(membersInjector, appProvider, dataStoreProvider, contactStoreProvider, chatStoreProvider, settingsProvider, messageStoreProvider, connectionProvider, sessionProvider);
    }
}
