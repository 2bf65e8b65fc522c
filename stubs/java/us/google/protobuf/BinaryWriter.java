/*
 * Stand-in for the binary writer of the meeting SDK's relocated protobuf runtime (no served build
 * under this package, and protobuf's own is not public). Like protobuf's, it writes back to front,
 * so a length prefix and a tag can follow the bytes they describe.
 */
package us.google.protobuf;

public class BinaryWriter {
    private byte[] buffer = new byte[64];
    private int pos = buffer.length;

    public int getTotalBytesWritten() {
        return buffer.length - pos;
    }

    public void writeVarint32(int value) {
        byte[] bytes = new byte[5];
        int n = 0;
        while ((value & ~0x7F) != 0) {
            bytes[n++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        bytes[n++] = (byte) value;
        if (pos < n) {
            byte[] grown = new byte[buffer.length * 2 + n];
            System.arraycopy(buffer, pos, grown, grown.length - getTotalBytesWritten(), getTotalBytesWritten());
            pos = grown.length - getTotalBytesWritten();
            buffer = grown;
        }
        pos -= n;
        System.arraycopy(bytes, 0, buffer, pos, n);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }
}
