/*
 * The meeting engine's native library, as the device would link it: the meeting SDK's native methods
 * bound to the engine stand-ins in stubs/java (CloudWhiteboardEngine, LTTEngine) through Robolectric
 * shadows, which src/test/resources/robolectric.properties registers for every run.
 */
package host;

import com.belrozo.videobox.confapp.CloudWhiteboardEngine;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmConfLTTEventSinkUI;
import com.belrozo.videobox.confapp.LTTEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public class EngineLinks {

    @Implements(CmmCloudDocumentMgr.class)
    public static class CloudDocumentMgr {
        @Implementation
        protected long createWhiteboardViewImpl(byte[] params) {
            return CloudWhiteboardEngine.createView(params);
        }

        @Implementation
        protected boolean destroyWhiteboardViewImpl(long renderHandle) {
            return CloudWhiteboardEngine.destroyView(renderHandle);
        }

        @Implementation
        protected byte[] findCloudDocumentImpl(String docId) {
            return CloudWhiteboardEngine.findDocument(docId);
        }

        @Implementation
        protected String getActiveDocIDImpl() {
            return CloudWhiteboardEngine.getActiveDocId();
        }

        @Implementation
        protected long getActivePresenterImpl() {
            return CloudWhiteboardEngine.getActivePresenter();
        }

        @Implementation
        protected byte[] getActiveSourceImpl() {
            return CloudWhiteboardEngine.getActiveSource();
        }

        @Implementation
        protected int getLastErrorImpl() {
            return CloudWhiteboardEngine.getLastError();
        }

        @Implementation
        protected boolean isCloudWhiteboardEnabledImpl() {
            return CloudWhiteboardEngine.enabled;
        }

        @Implementation
        protected boolean isPresentingWhiteboardImpl() {
            return CloudWhiteboardEngine.isPresenting();
        }

        /** The privilege and permanence of a new document are the server's business; the engine keeps the name. */
        @Implementation
        protected boolean newCloudWhiteboardImpl(String docName, int privilege, boolean bMakePermanent) {
            return CloudWhiteboardEngine.newDocument(docName);
        }

        @Implementation
        protected boolean resetCloudWhiteboardContentImpl(long renderHandle) {
            return CloudWhiteboardEngine.resetContent(renderHandle);
        }

        @Implementation
        protected boolean searchCloudWhiteboardImpl(byte[] params) {
            return CloudWhiteboardEngine.search(params);
        }

        @Implementation
        protected boolean setAndroidJniImpl(byte[] params) {
            return CloudWhiteboardEngine.setAndroidJni(params);
        }

        @Implementation
        protected boolean setDisplayWndImpl(byte[] params) {
            return CloudWhiteboardEngine.setDisplayWnd(params);
        }

        @Implementation
        protected boolean startShareCloudWhiteboardImpl(String docId, int privilege, boolean bMakePermanent) {
            return CloudWhiteboardEngine.startShare(docId);
        }

        @Implementation
        protected boolean stopAllCloudWhiteboardImpl() {
            return CloudWhiteboardEngine.stopAll();
        }

        @Implementation
        protected boolean stopShareCloudWhiteboardImpl(String docId) {
            return CloudWhiteboardEngine.stopShare(docId);
        }

        @Implementation
        protected boolean subCloudWhiteboardContentImpl(long renderHandle, String docId) {
            return CloudWhiteboardEngine.subContent(renderHandle, docId);
        }

        @Implementation
        protected boolean unSubCloudWhiteboardContentImpl(long renderHandle, String docId) {
            return CloudWhiteboardEngine.unSubContent(renderHandle, docId);
        }
    }

    @Implements(CmmConfLTTEventSinkUI.class)
    public static class LTTEventSink {
        @RealObject
        private CmmConfLTTEventSinkUI sink;

        @Implementation
        protected long nativeInit() {
            return LTTEngine.register(sink);
        }

        @Implementation
        protected void nativeUninit(long nativeHandle) {
            LTTEngine.unregister(nativeHandle);
        }
    }
}
