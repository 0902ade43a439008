/*
 * Builds the app's shared services once at start-up and hands them to screens by injection.
 * onCreate stores the instance in two static fields, opens the local database, builds the
 * ChatServer on it and then the other services, many of which take that server. The static helpers
 * and inject all read the stored instance, so they need onCreate to have run first. inject tests a
 * screen against each screen class in separate if statements and, for each match, builds a Dagger
 * MembersInjector whose Providers return the stored services, so a screen that matches more than
 * one class is injected once per match.
 */
package lynx.dark.chat;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import com.kik.metrics.Metrics;
import com.kik.scan.CodeScanner;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kik.base.data.BlockList;
import kik.core.ChatServer;
import kik.core.ClientSession;
import kik.core.content.ContentStorage;
import kik.core.interfaces.ChatStore;
import kik.core.interfaces.DataStore;
import kik.core.interfaces.UserAccount;
import kik.core.interfaces.UserStore;
import kik.core.manager.CodeService;
import kik.core.manager.ContactManager;
import kik.core.manager.ConversationManager;
import kik.core.manager.GroupManager;
import kik.core.manager.ScanManager;
import kik.core.manager.StorageManager;
import kik.core.managers.SettingsStore;
import kik.core.net.Communicator;
import kik.core.network.Connection;
import kik.core.services.ContactStore;
import kik.core.services.ConversationStore;
import kik.core.services.GroupStore;
import kik.core.services.MessageStore;
import kik.core.settings.PreferenceStore;
import kik.core.settings.UserSettings;
import lynx.dark.R;
import lynx.dark.chat.fragment.ABTestsFragment;
import lynx.dark.chat.fragment.ABTestsMembersInjector;
import lynx.dark.chat.fragment.BaseChatInfoFragment;
import lynx.dark.chat.fragment.BaseChatInfoMembersInjector;
import lynx.dark.chat.fragment.ChatInfoFragmentMembersInjector;
import lynx.dark.chat.fragment.KikChatInfoFragment;
import lynx.dark.chat.fragment.KikMultiselectContactsListFragment;
import lynx.dark.chat.fragment.KikMultiselectContactsListFragmentInjector;
import lynx.dark.chat.fragment.KikPermissionsFragment;
import lynx.dark.chat.fragment.KikPermissionsFragmentInjector;
import lynx.dark.chat.fragment.KikPickContactFragment;
import lynx.dark.chat.fragment.KikPickContactFragmentInjector;
import lynx.dark.chat.fragment.KikPickUsersFragment;
import lynx.dark.chat.fragment.KikPickUsersFragmentInjector;
import lynx.dark.chat.fragment.KikPreferenceLaunchpad;
import lynx.dark.chat.fragment.KikPreferenceLaunchpadInjector;
import lynx.dark.chat.fragment.KikPromotedChatsFragment;
import lynx.dark.chat.fragment.KikPromotedChatsFragmentInjector;
import lynx.dark.chat.fragment.KikRegistrationFragment;
import lynx.dark.chat.fragment.RegistrationFragmentMembersInjector;
import lynx.dark.chat.fragment.SendToFragment;
import lynx.dark.chat.fragment.SendToFragmentInjector;
import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.dark.chat.fragment.SimpleFragmentWrapperInjector;
import lynx.dark.chat.fragment.SponsoredBaseFragmentMembersInjector;
import lynx.dark.chat.settings.ChatSettings;
import lynx.dark.scan.ScanSettings;
import lynx.dark.scan.fragment.ScanFragment;
import lynx.dark.scan.fragment.ScanFragmentMembersInjector;
import lynx.dark.util.ImageLoader;
import lynx.dark.util.SponsoredHelper;
import lynx.dark.widget.preferences.ShareSocialPreference;
import lynx.dark.widget.preferences.ShareSocialPreferenceInjector;
import lynx.dark.widget.preferences.UsernamePreference;
import lynx.dark.widget.preferences.UsernamePreferenceInjector;

/**
 * The application: creates the services once and injects each screen through its injector.
 */
public class KikApplication extends Application {
    /**
     * Both statics are set to this application in onCreate and are null until then.
     */
    public static Context app_LYNX;
    private static KikApplication instance;

    /**
     * An injector that fills nothing, passed as the parent injector wherever no parent injector is
     * chained in front.
     */
    private static final MembersInjector NO_SUPERTYPE = target -> { };

    /**
     * Each public field gets one instance in onCreate; inject passes these same objects to every
     * screen, so the screens share them.
     */
    public ClientSession clientSession;
    public ChatServer server;
    public Metrics metrics;
    public UserAccount userAccount;
    public AppComponent appComponent;
    public CacheManager cacheManager;
    public UserSettings userSettings;
    public ScanManager scanManager;
    public CodeScanner codeScanner;
    public ContactStore contactStore;
    public MessageStore messageStore;
    public ChatStore chatStore;
    public DataStore dataStore;
    public ConversationStore conversationStore;
    public GroupStore groupStore;
    public SponsoredHelper sponsoredHelper;
    public PreferenceStore preferenceStore;
    public UserStore userStore;
    public ContactManager contactManager;
    public GroupManager groupManager;
    public ConversationManager conversationManager;
    public StorageManager storageManager;
    public Communicator communicator;
    public ImageLoader imageLoader;
    public ScanSettings scanSettings;
    public CodeService codeService;
    public ContentStorage contentStorage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app_LYNX = this;
        clientSession = new ClientSession();
        // The server must be assigned before the services after it, since most of them are
        // constructed with it.
        server = new ChatServer(openDatabase());
        metrics = new Metrics();
        userAccount = new UserAccount(server);
        appComponent = new AppComponent();
        cacheManager = new CacheManager(server);
        userSettings = new UserSettings(server);
        scanManager = new ScanManager(server);
        codeScanner = new CodeScanner();
        contactStore = new ContactStore(server);
        messageStore = new MessageStore(server);
        chatStore = new ChatStore(server);
        dataStore = new DataStore();
        conversationStore = new ConversationStore();
        groupStore = new GroupStore();
        sponsoredHelper = new SponsoredHelper();
        preferenceStore = new PreferenceStore();
        userStore = new UserStore();
        contactManager = new ContactManager(server);
        groupManager = new GroupManager(server);
        conversationManager = new ConversationManager(server);
        storageManager = new StorageManager();
        communicator = new Communicator();
        imageLoader = new ImageLoader();
        scanSettings = new ScanSettings();
        codeService = new CodeService(server);
        // ContentStorage is given the application itself as its Context.
        contentStorage = new ContentStorage(this);
    }

    /** The app's database, kikDatabase.db, with the schema from res/raw/kik_schema.sql. */
    private SQLiteDatabase openDatabase() {
        // The database is opened or created on every start and the schema is run on every start,
        // so each statement must succeed against a database that already has it.
        SQLiteDatabase database = openOrCreateDatabase("kikDatabase.db", MODE_PRIVATE, null);
        try (InputStream in = getResources().openRawResource(R.raw.kik_schema)) {
            // The script is split at every ';': "CREATE TABLE a(x);\nCREATE TABLE b(y);\n" yields
            // three pieces, and the last one, only whitespace, is skipped by the trim check; so a
            // ';' must never occur inside a single statement.
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A failed read is rethrown unchecked, so start-up fails instead of going on without
            // the schema.
            throw new IllegalStateException(e);
        }
        return database;
    }

    /**
     * Returns null if called before onCreate.
     */
    public static KikApplication get() {
        return instance;
    }

    public static String getStringResource(int resId) {
        return instance.getString(resId);
    }

    public static int getColorValue(int resId) {
        return instance.getColor(resId);
    }

    /**
     * Scales by the screen density and rounds: 16 dp at density 2.0 gives 32 px; 15 dp at 1.5
     * gives 22.5, which Math.round makes 23.
     */
    public static int dipToPixels(int dip) {
        return Math.round(dip * instance.getResources().getDisplayMetrics().density);
    }

    /**
     * The Provider returns the same object on every get, the one passed in when inject built it.
     */
    private static Provider provider(Object service) {
        return () -> service;
    }

    /** Runs the injector of the given screen, if it has one. */
    public static void inject(Object screen) {
        KikApplication app = instance;
        if (screen instanceof SimpleFragmentWrapperActivity) {
            // The wrapper activity receives only the client session.
            SimpleFragmentWrapperInjector.create(NO_SUPERTYPE, provider(app.clientSession)).injectMembers(screen);
        }

        if (screen instanceof KikRegistrationFragment) {
            // SettingsStore and Connection are built new on each injection, unlike the shared
            // fields around them.
            RegistrationFragmentMembersInjector.create(NO_SUPERTYPE, provider(app.appComponent), provider(app.dataStore),
                    provider(app.contactStore), provider(app.userAccount), provider(new SettingsStore()),
                    provider(app.messageStore), provider(new Connection(app.server)), provider(app.clientSession)).injectMembers(screen);
        }

        if (screen instanceof KikPreferenceLaunchpad) {
            KikPreferenceLaunchpadInjector.create(NO_SUPERTYPE, provider(app.preferenceStore), provider(app.userStore), provider(app.dataStore), provider(app.cacheManager)).injectMembers(screen);
        }
        if (screen instanceof UsernamePreference) {
            UsernamePreferenceInjector.create(NO_SUPERTYPE, provider(app.userAccount), provider(app.appComponent), provider(app.cacheManager)).injectMembers(screen);
        }
        if (screen instanceof ShareSocialPreference) {
            ShareSocialPreferenceInjector.create(NO_SUPERTYPE, provider(app.userAccount)).injectMembers(screen);
        }

        if (screen instanceof SendToFragment) {
            SendToFragmentInjector.create(NO_SUPERTYPE, provider(app.contactStore), provider(app.userSettings), provider(app.conversationStore),
                    provider(app.groupStore), provider(app.messageStore), provider(app.appComponent), provider(app.cacheManager)).injectMembers(screen);
        }
        if (screen instanceof KikMultiselectContactsListFragment) {
            // A pick-users fragment is also a multiselect fragment, so the multiselect injector is
            // chained as its parent: one call fills the inherited fields and then userAccount; any
            // other multiselect fragment gets only the multiselect injector.
            MembersInjector multiselect = KikMultiselectContactsListFragmentInjector.create(NO_SUPERTYPE, provider(app.cacheManager), provider(app.appComponent));
            (screen instanceof KikPickUsersFragment ? KikPickUsersFragmentInjector.create(multiselect, provider(app.userAccount)) : multiselect).injectMembers(screen);
        }
        if (screen instanceof KikPermissionsFragment) {
            KikPermissionsFragmentInjector.create(NO_SUPERTYPE, provider(app.userAccount), provider(app.cacheManager), provider(app.cacheManager), provider(app.appComponent)).injectMembers(screen);
        }
        if (screen instanceof KikPickContactFragment) {
            KikPickContactFragmentInjector.create(NO_SUPERTYPE, provider(app.dataStore)).injectMembers(screen);
        }
        if (screen instanceof KikPromotedChatsFragment) {
            // The sponsored-base injector runs first as the parent, then the promoted chats
            // injector adds the chat store.
            KikPromotedChatsFragmentInjector.create(SponsoredBaseFragmentMembersInjector.create(NO_SUPERTYPE, provider(app.cacheManager), provider(app.sponsoredHelper),
                    provider(app.appComponent)), provider(app.chatStore)).injectMembers(screen);
        }

        if (screen instanceof BaseChatInfoFragment) {
            // Every chat info screen gets the base fields; KikChatInfoFragment wraps that injector
            // so its own eight services are filled in the same call.
            MembersInjector injector = BaseChatInfoMembersInjector.create(NO_SUPERTYPE, provider(app.userSettings), provider(app.appComponent), provider(app.cacheManager));
            if (screen instanceof KikChatInfoFragment) {
                injector = ChatInfoFragmentMembersInjector.create(injector, provider(app.imageLoader), provider(app.conversationManager), provider(app.contactManager),
                        provider(app.userAccount), provider(app.storageManager), provider(app.communicator), provider(app.groupManager), provider(app.scanSettings));
            }
            injector.injectMembers(screen);
        }
        if (screen instanceof ABTestsFragment) {
            ABTestsMembersInjector.create(NO_SUPERTYPE, provider(app.appComponent)).injectMembers(screen);
        }

        if (screen instanceof ScanFragment) {
            // getUserInfo is called now, so the screen receives the user info as it was at
            // injection time; ChatSettings and BlockList are built new for each injection.
            ScanFragmentMembersInjector.create(NO_SUPERTYPE, provider(app.appComponent), provider(new ChatSettings()), provider(app.userAccount.getUserInfo()), provider(app.scanSettings), provider(app.userSettings), provider(new BlockList())).injectMembers(screen);
        }
    }
}
