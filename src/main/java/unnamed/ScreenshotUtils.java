/*
 * Captures an activity's window as a bitmap, stamps fixed text into its bottom-right corner and
 * saves the result as a JPEG. captureScreen draws the decor view into a full-size bitmap, then
 * crops it to the visible display frame below the status bar. saveWatermarkedBitmap sizes and
 * measures the text for the display density and places it on a copy through drawWatermark. It
 * writes to external storage when the helper reports it available, and to app-private storage
 * otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalvotra.daidai.R;
import com.soltabex.share.util.Helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

    public static Bitmap captureScreen(Activity activity)
    {
        // The decor view must already be laid out; a width or height of 0 makes createBitmap
        // throw.
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap b1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b1);
        view.draw(c);

        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, so the crop starts just
        // below it.
        int statusBarHeight = frame.top;

        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, frame.width(), frame.height());
        b1.recycle();

        return b;
    }
    
    public static boolean saveWatermarkedBitmap(Bitmap bitmap, Context context, String fileName)
	{
		
		if (bitmap == null || context == null)
			throw new RuntimeException("Helper.saveBitmap met null point");

		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		Paint paint = new Paint();
		Rect rect = new Rect();
		float fontHeight = 14;
        String waterMark = "site.example";
        float width = 5;
        float height = 10;
        
		// The text size is 14 scaled pixels converted with scaledDensity, so it follows the user's
		// font scale. getTextBounds then measures the text for placement.
		paint.setTextSize(fontHeight * dm.scaledDensity);
		paint.setColor(context.getResources().getColor(R.color.grey666));
        paint.setAntiAlias(true);
        paint.getTextBounds(waterMark, 0, waterMark.length(), rect);
        
		// The text starts 5 dp left of its width from the right edge, with its baseline 10 dp plus
		// the text height above the bottom. For example, on a 1080x1920 bitmap at density 3 with
		// 200x40 px text, the text starts at x 865 with baseline y 1850.
		Bitmap markedBitmap = drawWatermark(bitmap, waterMark, 
				bitmap.getWidth() - width * dm.density - rect.width(),
                bitmap.getHeight() - rect.height() - height * dm.density, 
                0, 0, paint);
		
        FileOutputStream out = null;
		try
		{
			if (Helper.isSDCardAvailable())
			{
                File f = Helper.createLanrovanFile(context, fileName);
				out = new FileOutputStream(f);
			} else
			{
                out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			}

			// JPEG at quality 100; a false return from compress reports failure, and the finally
			// block still closes the stream.
			if (!markedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
				return false;
		} catch (FileNotFoundException e)
		{
			// Only a file that cannot be opened turns into false; other runtime exceptions
			// propagate after the stream is closed.
			return false;
		} finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
				}
			}
		}

		return true;
	}
    
    public static Bitmap drawWatermark(Bitmap bitmap, String waterMark, float width, float height,
            float left, float top, Paint paint)
    {
        if (bitmap != null)
        {
            if (waterMark != null)
            {
                // Draws onto a new bitmap of the same size and config, leaving the input
                // untouched. A null watermark returns the input itself, and a null bitmap returns
                // null.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap
                        .getConfig());
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(bitmap, left, top, null);
                canvas.drawText(waterMark, width, height, paint);
                return newBitmap;
            }
            return bitmap;
        }

        return null;
    }
}
