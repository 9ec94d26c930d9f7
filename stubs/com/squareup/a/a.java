/*
 * Stand-in for a library singleton that no registry serves under this name: the app only takes
 * its one instance at start-up.
 */
package com.squareup.a;

public final class a {

    public static final a a = new a();

    private a() {
    }
}
