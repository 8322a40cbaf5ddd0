// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper, not on Maven Central).
// Channels are written into a release APK by VasDolly's packaging tool; this build writes none,
// so there is never a channel to read and the answer is null, as the library gives for an APK
// without one.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {}

    public static String getChannel(Context context) {
        return null;
    }
}
