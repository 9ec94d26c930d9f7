/*
 * Ad placements; AdController passes a placement's ordinal to each handler as the slot number.
 */
package com.mivorio.dev687157.app716610;

final class AdConfig {

    enum AdPlacement {
        CONTENT
    }
}
