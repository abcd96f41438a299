/*
 * Callback that hands onClick one of four positions: TOP, BOTTOM, LEFT or RIGHT.
 */
package com.crm.posapplication.utilities;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
