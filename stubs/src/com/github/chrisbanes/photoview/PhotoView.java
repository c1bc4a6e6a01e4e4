// Stub of PhotoView (com.github.chrisbanes.photoview): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView without zoom. A click counts as a tap on the photo's centre.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Always false: this view does not zoom. */
    public boolean isZoomEnabled() {
        return false;
    }

    /**
     * Returns whether there is a photo to apply a matrix to. Without zoom the photo keeps its
     * fitted place, so the matrix itself is not applied.
     */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        return getDrawable() != null;
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(this, 0.5f, 0.5f));
    }
}
