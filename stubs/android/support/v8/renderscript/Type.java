// Stand-in for the support RenderScript's Type (see RenderScript.java): the size of an Allocation.
package android.support.v8.renderscript;

public class Type {

    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
