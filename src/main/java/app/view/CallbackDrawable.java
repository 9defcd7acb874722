/*
 * Abstract drawable that also acts as a drawable callback and DrawableOwner.
 */
package app.view;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, DrawableOwner {
    public abstract void onDrawableChanged(Drawable drawable);
}
