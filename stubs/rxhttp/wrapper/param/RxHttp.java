package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * Stand-in for the RxHttp class that RxHttp generates, which no registry here serves: hands the
 * client and the debug flag to RxHttpPlugins.
 */
public class RxHttp {
    public static void init(OkHttpClient okHttpClient) {
        RxHttpPlugins.init(okHttpClient);
    }

    /**
     * segmentPrint (long logs in pieces) has no effect here: nothing is logged.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.setDebug(debug);
    }
}
