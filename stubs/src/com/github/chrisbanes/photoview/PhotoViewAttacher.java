// Stub of PhotoView (com.github.chrisbanes.photoview): only the members this app calls.
package com.github.chrisbanes.photoview;

/**
 * Only used as a field type by this app.
 */
public class PhotoViewAttacher {
}
