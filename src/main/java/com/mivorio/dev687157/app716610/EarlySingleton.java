package com.mivorio.dev687157.app716610;

/**
 * Created on the first read of Holder.INSTANCE, which MivorioApplication makes before ad setup.
 */
final class EarlySingleton {

    static final class Holder {
        static final EarlySingleton INSTANCE = new EarlySingleton();
    }
}
