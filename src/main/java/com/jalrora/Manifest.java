/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.jalrora;

public final class Manifest {
    public final static class permission {
        public final static java.lang.String C2D_MESSAGE = "com.jalrora.permission.C2D_MESSAGE";
    }
}
