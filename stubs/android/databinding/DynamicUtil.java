// Stand-in for android.databinding.DynamicUtil of the later data binding runtime (not served):
// only the safeUnbox forms that the bindings call; the served 1.3.1 runtime keeps them elsewhere.
package android.databinding;

public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
