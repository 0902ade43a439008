package lynx.dark.chat;

import android.app.Application;
import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

import kik.core.ClientSession;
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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app_LYNX = this;
        clientSession = new ClientSession();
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
    }
}
