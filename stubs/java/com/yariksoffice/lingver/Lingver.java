// Stand-in for Lingver (com.github.YarikSOffice:lingver, JitPack only): sets the app's locale and
// keeps it. The choice (a language with its country, or "follow the system") is stored in SharedPreferences, applied
// to the application's and each new activity's resources, and applied again at the next start.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class Lingver {

    private static final String PREFS = "lingver";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_FOLLOW_SYSTEM = "follow_system";

    private static Lingver sInstance;

    private final SharedPreferences mPrefs;
    private final Locale mSystemLocale;

    private Lingver(Application application, Locale systemLocale) {
        mPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mSystemLocale = systemLocale;
    }

    /** Starts Lingver; with no stored choice yet, the app starts in {@code defaultLanguage}. */
    public static synchronized Lingver init(Application application, String defaultLanguage) {
        if (sInstance != null) {
            return sInstance;
        }
        Lingver lingver = new Lingver(application, Locale.getDefault());
        if (!lingver.mPrefs.contains(KEY_LANGUAGE)) {
            lingver.mPrefs.edit().putString(KEY_LANGUAGE, defaultLanguage).apply();
        }
        sInstance = lingver;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                lingver.apply(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        lingver.apply(application);
        return lingver;
    }

    public static Lingver getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Lingver.init(Application, String) has not run");
        }
        return sInstance;
    }

    /** The app uses the device's locale from now on. */
    public void setFollowSystemLocale(Context context) {
        mPrefs.edit().putBoolean(KEY_FOLLOW_SYSTEM, true).apply();
        apply(context);
    }

    /** The app uses {@code language} from now on. */
    public void setLocale(Context context, String language) {
        setLocale(context, new Locale(language));
    }

    /** The app uses {@code locale} (language and country) from now on. */
    public void setLocale(Context context, Locale locale) {
        mPrefs.edit().putBoolean(KEY_FOLLOW_SYSTEM, false).putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry()).apply();
        apply(context);
    }

    private Locale currentLocale() {
        if (mPrefs.getBoolean(KEY_FOLLOW_SYSTEM, false)) {
            return mSystemLocale;
        }
        String language = mPrefs.getString(KEY_LANGUAGE, null);
        return language == null || language.isEmpty() ? mSystemLocale
                : new Locale(language, mPrefs.getString(KEY_COUNTRY, ""));
    }

    private void apply(Context context) {
        Locale locale = currentLocale();
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            update(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
