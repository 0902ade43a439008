package lynx.dark.widget.preferences;

import android.database.sqlite.SQLiteDatabase;

import lynx.dark.chat.KikApplication;

public class prefs_LYNX {
    /** Runs the SQL on the app database with the given file name. */
    public static void execSQL_LYNX(String dbFileName, String sql) {
        // Without CREATE_IF_NECESSARY a missing file makes this throw. No database is created
        // here.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(KikApplication.app_LYNX.getDatabasePath(dbFileName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            database.execSQL(sql);
        } finally {
            // Closed in finally, so a failing statement still releases the database.
            database.close();
        }
    }
}
