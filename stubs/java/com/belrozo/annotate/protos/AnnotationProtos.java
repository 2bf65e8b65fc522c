/*
 * Stand-in for the whiteboard engine's protocol messages (protobuf in the meeting SDK): plain values
 * with the fields that the Java side reads.
 */
package com.belrozo.annotate.protos;

public final class AnnotationProtos {
    private AnnotationProtos() {
    }

    /** A whiteboard page: its id and status (1: its snapshot can be shown). */
    public static final class AnnoWbPageInfo {
        private final long pageId;
        private final int pageStatus;

        public AnnoWbPageInfo(long pageId, int pageStatus) {
            this.pageId = pageId;
            this.pageStatus = pageStatus;
        }

        public long getPageId() {
            return pageId;
        }

        public int getPageStatus() {
            return pageStatus;
        }
    }

    /** A collaborator of the whiteboard. */
    public static final class AnnoUserInfo {
        private final String userId;
        private final String userName;
        private final int role;

        public AnnoUserInfo(String userId, String userName, int role) {
            this.userId = userId;
            this.userName = userName;
            this.role = role;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getRole() {
            return role;
        }
    }

    /** A contact the whiteboard can be shared with. */
    public static final class CloudWBContact {
        private final String id;
        private final String displayName;
        private final String email;
        private final int role;
        private final int memberCount;

        public CloudWBContact(String id, String displayName, String email, int role, int memberCount) {
            this.id = id;
            this.displayName = displayName;
            this.email = email;
            this.role = role;
            this.memberCount = memberCount;
        }

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmail() {
            return email;
        }

        public int getRole() {
            return role;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }
}
