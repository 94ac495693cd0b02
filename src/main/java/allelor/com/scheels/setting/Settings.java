package allelor.com.scheels.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.ScheelsApplication;

import org.joda.time.DateTime;

/**
 * Holds app settings in one private preferences file; each value has its own key in
 * SettingsContract.
 */
public class Settings {

    /**
     * Contract class to hide visibility of constant fields
     */
    private static final class SettingsContract {
        public static final String FILE_NAME = "";
        public static final String STORE_ID = "STORE_ID";
        public static final String STORE_CHANGE_REQUEST = "STORE_CHANGE_REQUEST";
        public static final String IS_STORE_EXPLICIT = "EXPLICT STORE SELECTION";
    }

    private static final int DEFAULT_STORE_VALUE = 1;
    private static Settings settings = null;

    private final SharedPreferences sharedPreferences;

    /**
     * Available as singleton
     */
    public static Settings getInstance() {
        // Created lazily on first call, so ScheelsApplication.get() must already return the
        // application by then.
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    /**
     * Create shared preferences lookup
     */
    private Settings() {
        sharedPreferences = ScheelsApplication.get().getSharedPreferences(SettingsContract.FILE_NAME, Context.MODE_PRIVATE);
    }

    // Store settings

    /**
     * Returns the selected store id. Defaults to the default store if not set
     */
    public int getStoreId() {
        // Returns store 1 when no store has ever been saved.
        return sharedPreferences.getInt(SettingsContract.STORE_ID, DEFAULT_STORE_VALUE);
    }

    /**
     * Sets the stored selected store id.
     *
     * @param storeId    New store id value.
     * @param isExplicit True if stored value is the result of user selection action. False for all others
     */
    @SuppressLint("CommitPrefEdits")
    public void setStoreId(int storeId, boolean isExplicit) {
        // Id and explicit flag go into one edit, so they are always saved together.
        SharedPreferences.Editor transaction = sharedPreferences.edit();
        transaction.putInt(SettingsContract.STORE_ID, storeId);
        transaction.putBoolean(SettingsContract.IS_STORE_EXPLICIT, isExplicit);
        // commit() writes synchronously; the lint warning is suppressed because the edit is
        // committed here.
        transaction.commit();
    }

    /**
     * Did someone use the store selection mechanism to explicitly pick a store ?
     */
    public boolean isStoreExplicit() {
        // False until setStoreId has been called with isExplicit true.
        return sharedPreferences.getBoolean(SettingsContract.IS_STORE_EXPLICIT, false);
    }

    /**
     * Get the last time a store change was requested. Null until modified
     */
    @Nullable
    public DateTime getStoreChangeRequest() {
        String time = sharedPreferences.getString(SettingsContract.STORE_CHANGE_REQUEST, null);
        // The string was written with DateTime.toString(), so it parses back into the same
        // instant.
        return (time != null) ? new DateTime(time) : null;
    }

    /**
     * Set the last store change request
     */
    @SuppressLint("CommitPrefEdits")
    public void setStoreChangeRequest(@NonNull DateTime time) {
        // Stored as DateTime's ISO string so getStoreChangeRequest can parse it back.
        sharedPreferences.edit()
                .putString(SettingsContract.STORE_CHANGE_REQUEST, time.toString())
                .commit();
    }
}
