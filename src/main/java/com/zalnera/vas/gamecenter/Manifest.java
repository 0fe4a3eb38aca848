/*
 * Holds an empty nested permission class and declares no constants.
 */
package com.zalnera.vas.gamecenter;

public final class Manifest {
    public static final class permission {
    }
}
