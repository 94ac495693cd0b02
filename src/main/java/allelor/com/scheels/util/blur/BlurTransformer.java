/*
 * Adapts a BlurBuilder to Picasso's Transformation, so images loaded through Picasso come out
 * blurred by its blurRenderScript method.
 */
package allelor.com.scheels.util.blur;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BlurTransformer implements Transformation {

    private final BlurBuilder blurBuilder;

    public BlurTransformer(BlurBuilder blurBuilder) {
        this.blurBuilder = blurBuilder;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap blurred = blurBuilder.blurRenderScript(source);
        // After this, the input bitmap is recycled and must not be drawn or read again.
        source.recycle();
        return blurred;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so every instance shares one cache key.
        return "renderscript-blur-transformation";
    }
}
