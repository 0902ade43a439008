package lynx.dark.data.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kik.data.entity.model.Entity;

import java.util.Map;

/** The stored location of each content uid (KIKContentTable), and entity lookups. */
public class FileUrlStore {
    final SQLiteDatabase database;

    public FileUrlStore(SQLiteDatabase database) {
        this.database = database;
    }

    public String getFileUrl(String uid) {
        // Only the first matching row is read; no row gives null. The cursor is closed on every
        // path.
        try (Cursor c = database.rawQuery("SELECT uri FROM KIKContentTable WHERE content_id = ?", new String[]{uid})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The entity with this id; null when unknown. */
    public static Entity getEntity(Map<String, Entity> entityCache, String entityId) {
        // Only reads the cache; nothing is loaded or added on a miss.
        return entityCache.get(entityId);
    }
}
