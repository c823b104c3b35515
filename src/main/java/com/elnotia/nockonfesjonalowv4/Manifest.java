/*
 * Holds the name of the app's own maps-receive permission as a constant.
 */
package com.elnotia.nockonfesjonalowv4;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.elnotia.nockonfesjonalowv4.permission.MAPS_RECEIVE";
    }
}
