/*
 * Exercises ZmAnnoViewModel's collaborator and contact handling. User callbacks index into the
 * controller's user list, and observers are notified only when an entry is really added, removed
 * or changed. Share and permanence requests are passed to the controller in order. Contact
 * responses replace the list, skip null entries and are ignored when empty. release clears users
 * and contacts.
 */
package com.belrozo.annotate.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.protos.AnnotationProtos.AnnoUserInfo;
import com.belrozo.annotate.protos.AnnotationProtos.CloudWBContact;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZmAnnoViewModelTest {
    /**
     * Counts every notification on the view model's live data of the given type, observed without
     * a lifecycle owner.
     */
    private static AtomicInteger count(ZmAnnoViewModel viewModel, ZmAnnoLiveDataType type) {
        AtomicInteger count = new AtomicInteger();
        viewModel.getLiveDataImpl().getOrCreateNewWhiteboardLiveData(type).observeForever(value -> count.incrementAndGet());
        return count;
    }

    @Test
    public void collaboratorsChangeOnlyOnRealChangesAndRequestsReachTheController() {
        ZmAnnoViewModel viewModel = new ZmAnnoViewModel();
        AnnoUIControllerMgr controller = ZmAnnotationMgr.getInstance().getAnnoUIControllerMgr();
        controller.setDCSUsers(Arrays.asList(new AnnoUserInfo("a", "Ann", 1), new AnnoUserInfo("b", "Bob", 2)));
        AtomicInteger listChanged = count(viewModel, ZmAnnoLiveDataType.AnnoNewUserDataListChanged);
        AtomicInteger avatarChanged = count(viewModel, ZmAnnoLiveDataType.AnnoNewDcsAvatarChanged);

        // Indexes 0 and 1 add Ann and Bob. The repeated 0 and the out-of-range 5 add nothing, so
        // there are two notifications.
        viewModel.onUserJoined(0);
        viewModel.onUserJoined(1);
        viewModel.onUserJoined(0);
        viewModel.onUserJoined(5);
        assertEquals(2, listChanged.get());
        assertEquals(2, viewModel.getAnnoUserData().getUserList().size());

        controller.setDCSUsers(Arrays.asList(new AnnoUserInfo("a", "Ann", 3), new AnnoUserInfo("b", "Bob", 2)));
        // Only the first call sees Ann's role change from 1 to 3. The repeat and Bob's unchanged
        // role notify nothing.
        viewModel.onUserRoleChanged(0);
        viewModel.onUserRoleChanged(0);
        viewModel.onUserRoleChanged(1);
        assertEquals(1, avatarChanged.get());
        assertEquals(3, viewModel.getAnnoUserData().getUserList().get(0).getRole());

        viewModel.onUserLeft(1);
        // The second leave finds no user at index 1, so the list change count rises only to 3.
        viewModel.onUserLeft(1);
        assertEquals(3, listChanged.get());
        assertEquals("a", viewModel.getAnnoUserData().getUserList().get(0).getUserId());

        viewModel.requestShare(Arrays.asList("x@example.com", "y@example.com"), 2);
        viewModel.requestShareLink(1, 3);
        viewModel.makePermanent();
        // The controller records the three requests in call order; only the last three entries are
        // compared.
        assertEquals(Arrays.asList("share 0 [x@example.com, y@example.com] role 2", "shareLink 0 scope 1 role 3", "makePermanent"),
                controller.requests.subList(controller.requests.size() - 3, controller.requests.size()));

        AtomicInteger contactsChanged = count(viewModel, ZmAnnoLiveDataType.AnnoNewContactListChanged);
        viewModel.onAsyncRespondQueryUsers(Arrays.asList(new CloudWBContact("c1", "Cara", "c@example.com", 1, 0),
                new CloudWBContact("g1", "Group", "", 2, 7)));
        // An empty response keeps the previous two contacts and sends no notification. The count
        // of 2 below comes from the first and third responses.
        viewModel.onAsyncRespondQueryUsers(Collections.emptyList());
        assertEquals(2, viewModel.getContactList().size());
        // The group entry keeps its member count of 7.
        assertEquals(7, viewModel.getContactList().get(1).getMemberCount());
        // A null entry is skipped; the contacts after it still come, and observers hear of them.
        viewModel.onAsyncRespondQueryUsers(Arrays.asList(new CloudWBContact("d1", "Dev", "d@example.com", 1, 0),
                null, new CloudWBContact("e1", "Eve", "e@example.com", 1, 0)));
        // With the null entry skipped, "e1" is second, after "d1".
        assertEquals("e1", viewModel.getContactList().get(1).getId());
        assertEquals(2, contactsChanged.get());

        // release empties both the contact list and the user data.
        viewModel.release();
        assertTrue(viewModel.getContactList().isEmpty());
        assertFalse(viewModel.getAnnoUserData().hasUser());
    }
}
