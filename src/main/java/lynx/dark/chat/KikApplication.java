package lynx.dark.chat;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import com.kik.metrics.Metrics;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kik.core.ChatServer;
import kik.core.ClientSession;
import kik.core.content.ContentStorage;
import kik.core.interfaces.UserAccount;
import kik.core.manager.ContactManager;
import kik.core.manager.ConversationManager;
import lynx.dark.R;
import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.dark.chat.fragment.SimpleFragmentWrapperInjector;

/**
 * The application: creates the services once and injects each screen through its injector.
 */
public class KikApplication extends Application {
    public static Context app_LYNX;
    private static KikApplication instance;

    private static final MembersInjector NO_SUPERTYPE = target -> { };

    public ClientSession clientSession;
    public ChatServer server;
    public Metrics metrics;
    public UserAccount userAccount;
    public AppComponent appComponent;
    public CacheManager cacheManager;
    // chat (issue 5)
    public ContactManager contactManager;
    public ConversationManager conversationManager;
    public ContentStorage contentStorage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app_LYNX = this;
        clientSession = new ClientSession();
        server = new ChatServer(openDatabase());
        metrics = new Metrics();
        userAccount = new UserAccount(server);
        appComponent = new AppComponent();
        cacheManager = new CacheManager();
        // chat (issue 5)
        contactManager = new ContactManager(server);
        conversationManager = new ConversationManager(server);
        contentStorage = new ContentStorage(this);
    }

    /** The app's database, kikDatabase.db, with the schema from res/raw/kik_schema.sql. */
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase database = openOrCreateDatabase("kikDatabase.db", MODE_PRIVATE, null);
        try (InputStream in = getResources().openRawResource(R.raw.kik_schema)) {
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return database;
    }

    public static KikApplication get() {
        return instance;
    }

    public static String getStringResource(int resId) {
        return instance.getString(resId);
    }

    public static int getColorValue(int resId) {
        return instance.getColor(resId);
    }

    public static int dipToPixels(int dip) {
        return Math.round(dip * instance.getResources().getDisplayMetrics().density);
    }

    private static Provider provider(Object service) {
        return () -> service;
    }

    /** Runs the injector of the given screen, if it has one. */
    public static void inject(Object screen) {
        KikApplication app = instance;
        if (screen instanceof SimpleFragmentWrapperActivity) {
            SimpleFragmentWrapperInjector.create(NO_SUPERTYPE, provider(app.clientSession)).injectMembers(screen);
        }

        // registration and home (issue 3)

        // settings (issue 4)

        // chat (issue 5)

        // sharing, pickers, suggested chats (issue 6)

        // chat info, start group (issue 7)

        // code screen (issue 8)

        // scanning (issue 9)

        // camera, video trimming (issue 10)
    }
}
