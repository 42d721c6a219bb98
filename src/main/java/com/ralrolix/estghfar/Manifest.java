/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.ralrolix.estghfar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ralrolix.estghfar.permission.C2D_MESSAGE";
    }
}
