/*
 * Interface extending ClassNamesProvider that adds no members of its own.
 */
package com.mivorio.dev687157.app716610;

public interface ActivityClassNamesProvider extends ClassNamesProvider {
}
