/*
 * One stored tip record for a package, converted to and from the text form package|timestamp|flag
 * that AbuseConfigStore joins with *.
 */
package com.cmcm.swiper.notify;

final class AbuseEntry {

    String packageName = null;
    long timestamp = 0;
    boolean permanent = false;

    AbuseEntry() {
    }

    /**
     * Needs exactly three pieces, so "a|1|" splits into two and yields null. Number format errors
     * also yield null. Any non-zero flag means permanent, so "a|5|2" is permanent.
     */
    public static AbuseEntry parse(final String raw) {
        String[] segs = raw.split("\\|");
        if (segs != null && segs.length == 3) {
            try {
                AbuseEntry ret = new AbuseEntry();
                ret.packageName = segs[0];
                ret.timestamp = Long.parseLong(segs[1]);
                ret.permanent = (Integer.parseInt(segs[2]) != 0);
                return ret;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // package | timestamp | permanent-or-not
        final StringBuilder sb = new StringBuilder();
        sb.append(this.packageName).append("|");
        sb.append(this.timestamp).append("|");
        sb.append(this.permanent ? "1" : "0");
        return sb.toString();
    }
}
