/*
 * Declares one permission name as a string constant inside a nested permission holder class.
 */
package com.zenvezo.scdcg;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.zenvezo.zgfz.openadsdk.permission.TT_PANGOLIN";
    }
}
