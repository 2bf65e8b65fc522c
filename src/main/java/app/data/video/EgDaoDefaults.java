/*
 * Removes a video by three DAO delete calls in order: by video id, then video course id, then
 * l2Id.
 */
package app.data.video;

import com.app.EdugorillaTest1.DAO.EG_DAO;

public final class EgDaoDefaults {

    public static void deleteVideoInTransaction(EG_DAO dao, int videoId, int videoCourseId, int l2Id) {
        dao.deleteVideoById(videoId);
        dao.deleteVideoCourseById(videoCourseId);
        dao.deleteL2IdById(l2Id);
    }
}
