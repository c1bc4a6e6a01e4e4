// Stub of PictureSelector 2.x (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Media kinds to pick.
 */
public final class PictureMimeType {
    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
