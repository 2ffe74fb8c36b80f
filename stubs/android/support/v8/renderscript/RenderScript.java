// Stand-in for the support RenderScript (android.support.v8.renderscript), which no registry
// serves: a renderer, so a plain stand-in; the context of the Allocations and scripts.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
