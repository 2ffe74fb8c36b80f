// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the served library
// decodes only in native Android code, which the JVM host cannot load. This one checks the GIF
// signature, shows the first frame (decoded by BitmapFactory) and keeps whether it is running.
package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running;

    public GifDrawable(byte[] bytes) throws IOException {
        super(null, BitmapFactory.decodeByteArray(bytes, 0, bytes == null ? 0 : bytes.length));
        String signature = bytes == null || bytes.length < 6 ? "" : new String(bytes, 0, 6, StandardCharsets.US_ASCII);
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            throw new IOException("not a GIF");
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
