package adnetwork;

import com.telbenex.business.sdk.INativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad network SDK that the business SDK's search ads come from. No ad network is
 * rebuilt: a request answers the ads this stand-in holds, none unless some were supplied to it.
 */
public final class AdNetwork {

    private static final List<INativeAd> available = new ArrayList<INativeAd>();

    private AdNetwork() {
    }

    /**
     * Makes these ads the ones that later requests answer.
     */
    public static synchronized void supply(List<? extends INativeAd> ads) {
        available.clear();
        available.addAll(ads);
    }

    /**
     * Up to count of the held ads, in order.
     */
    public static synchronized List<INativeAd> loadNativeAds(int count) {
        return new ArrayList<INativeAd>(available.subList(0, Math.min(count, available.size())));
    }
}
