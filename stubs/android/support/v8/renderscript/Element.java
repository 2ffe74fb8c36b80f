// Stand-in for the support RenderScript's Element (see RenderScript.java): the pixel format.
package android.support.v8.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
