/*
 * How capable the device is, as ZmDeviceUtils ranks it by its memory.
 */
package us.zoom.androidlib.data;

public enum DeviceModelRank {
    Low,
    Medium,
    High
}
