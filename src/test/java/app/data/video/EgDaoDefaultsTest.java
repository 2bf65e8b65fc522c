/*
 * Checks that EG_DAO.deleteVideoInTransaction removes exactly one row from each of three tables,
 * picked by its three id arguments, and leaves the rest alone. The test writes the rows straight
 * into the DAO's SQLite file through a second connection and reads them back with ids. It builds
 * EG_DAO first because openDatabase with flags 0 does not create a missing file.
 */
package app.data.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.EdugorillaTest1.DAO.EG_DAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EgDaoDefaultsTest {
    /**
     * Joins the column's integers in ascending order with commas, so rows 200 and 100 read back as
     * "100,200".
     */
    private static String ids(SQLiteDatabase db, String table, String column) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + table + " ORDER BY " + column, null)) {
            while (c.moveToNext()) {
                sb.append(sb.length() == 0 ? "" : ",").append(c.getInt(0));
            }
        }
        return sb.toString();
    }

    @Test
    public void deletesOneVideoWithItsCourseAndL2RowOnly() {
        Context context = RuntimeEnvironment.getApplication();
        EG_DAO dao = new EG_DAO(context);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(EG_DAO.DB_NAME).getPath(), null, 0);
        db.execSQL("INSERT INTO video (id, title) VALUES (1, 'Algebra'), (2, 'Geometry')");
        db.execSQL("INSERT INTO video_course (id, title) VALUES (10, 'Maths'), (20, 'Physics')");
        db.execSQL("INSERT INTO video_l2 (l2_id) VALUES (100), (200)");

        // The arguments pick video 1, course 20 and level-two row 100, so each table keeps only
        // its other row.
        dao.deleteVideoInTransaction(1, 20, 100);

        assertEquals("2", ids(db, "video", "id"));
        assertEquals("10", ids(db, "video_course", "id"));
        assertEquals("200", ids(db, "video_l2", "l2_id"));
        db.close();
    }
}
