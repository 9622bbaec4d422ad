package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's DeviceInfo (no registry here serves ExoPlayer); only a listener argument type. */
public final class DeviceInfo {
}
