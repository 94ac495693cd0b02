package allelor.com.scheels.util.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs bitmaps with RenderScript's intrinsic Gaussian blur.
 */
public class BlurBuilder {

    /**
     * ScriptIntrinsicBlur accepts a radius up to 25 pixels.
     */
    private static final float BLUR_RADIUS = 20f;

    private final Context context;

    public BlurBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns a blurred ARGB_8888 copy; the source bitmap is left untouched.
     */
    public Bitmap blurRenderScript(Bitmap source) {
        Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);

        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, blurred);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(BLUR_RADIUS);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(blurred);
        renderScript.destroy();

        return blurred;
    }
}
