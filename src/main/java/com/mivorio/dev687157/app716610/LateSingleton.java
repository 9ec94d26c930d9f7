package com.mivorio.dev687157.app716610;

/**
 * Created on the first read of Holder.INSTANCE, which MivorioApplication makes after ad setup.
 */
final class LateSingleton {

    static final class Holder {
        static final LateSingleton INSTANCE = new LateSingleton();
    }
}
