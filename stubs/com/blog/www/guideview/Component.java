// Stand-in for the guideview library's Component (no package registry serves it): a view shown
// on the guide's mask next to the highlighted target (see Guide.java).
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** Below the target. */
    int ANCHOR_BOTTOM = 4;
    /** Above the target. */
    int ANCHOR_TOP = 3;

    View getView(LayoutInflater inflater);

    /** ANCHOR_BOTTOM or ANCHOR_TOP. */
    int getAnchor();

    /** Offsets from the anchor point (the target's left edge), in dp. */
    int getXOffset();

    int getYOffset();
}
