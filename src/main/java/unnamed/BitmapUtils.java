/*
 * Bitmap helpers that convert between dp and px, decode images at a reduced sample size, scale,
 * crop, round corners and save as JPEG. The decoders work in two passes: a bounds-only pass reads
 * the image size, the sample size is taken from the longer side, and then the real decode runs.
 * The scaling helpers recycle their input whenever they return a new bitmap, so callers must use
 * only the returned bitmap afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class BitmapUtils {

	public static float pxToDp(Context ctx,int px){
		// Rounds to the nearest whole dp before widening back to float: 45 px at density 2.0 gives
		// 22.5 + 0.5, so 23.
		return (int)((px / ctx.getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	public static int dpToPx(Context ctx,float dp){
		// Rounds to the nearest px: 20 dp at density 1.5 gives 30.5, truncated to 30.
		return (int)((dp * ctx.getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	/**
	 * width and height are in dp. Returns null only when the URI cannot be opened.
	 */
	public static Bitmap decodeSampledUri(Context context,Uri uri,int width, int height) {
		InputStream is = null;
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = false;
		try {
			is = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		BitmapFactory.decodeStream(is, null, opts);
		
		try {
			// The bounds pass consumed the stream, so it is closed and opened again for the pixel
			// decode.
			is.close();
			is = null;
			is = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		opts.inJustDecodeBounds = false;
		int inSampleSize = 0;

		if (opts.outWidth > opts.outHeight) {
			// Integer division on the longer side: a 3000x2000 image with width 100 dp at density
			// 3 (300 px) gives a sample size of 10.
			inSampleSize = opts.outWidth / dpToPx(context,width);
		} else {
			inSampleSize = opts.outHeight / dpToPx(context,height);
		}

		// A target larger than the image gives 0, which is raised to 1 so the image decodes at
		// full size.
		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}
		opts.inSampleSize = inSampleSize;
		return BitmapFactory.decodeStream(is, null, opts);
	}
	
	public static Bitmap toRoundedCorners(Bitmap bitmap,int pixels){
		Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float radius = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps the source pixels only where the rounded rectangle was drawn, so the
		// corners stay transparent. Only the paint's alpha matters here.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		return roundedBitmap;
	}
	
	/**
	 * 裁接位图
	 * @param src 原位图，宽度超过最大宽度时先缩放
	 * @param maxWidth 最大宽度
	 * @param heightRatio 高宽比
	 */
	public static Bitmap cropBitmap(Bitmap src,int maxWidth,float heightRatio){
		if(src.getWidth() > maxWidth){
			// scaleToWidth recycles the caller's bitmap when it scales it.
			src = BitmapUtils.scaleToWidth(src, maxWidth);
		}
		
		int maxHeight = (int) (src.getWidth() * heightRatio);
		
		if(src.getHeight() > maxHeight){
			// Keeps the top part: 1000x1500 with maxWidth 500 and ratio 1.0 is scaled to 500x750,
			// then cut to 500x500.
			src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), maxHeight);
		}
	    return src;
	}
	
	public static Bitmap resizeBitmap(Bitmap bm, int wantWidth, int wantHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        
        float scaleWidth = ((float) wantWidth) / width;
        float scaleHeight = ((float) wantHeight) / height;
        
        // A non-positive wanted size leaves that axis unscaled.
        if(scaleWidth <= 0){
        	scaleWidth = 1;
        }
        if(scaleHeight <= 0){
        	scaleHeight = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}
	
	public static Bitmap decodeFileScaled(String path , int maxSize){
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = false;
		Bitmap bmp = BitmapFactory.decodeFile(path,opts);
		
		if(opts.outWidth > maxSize){
			// Integer sample size, so 2500 px wide with maxSize 1000 gives 2. The result can still
			// be wider than maxSize.
			int scale = opts.outWidth / maxSize;
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = scale;
			bmp = BitmapFactory.decodeFile(path,opts);
		}else{
			// Small enough images are decoded a second time with default options instead of
			// reusing the bounds pass.
			bmp = BitmapFactory.decodeFile(path);
		}
		
		return bmp;
	}
	
	public static Bitmap decodeFileSampled(final String filePath,final int requestWidth,final int requestHeight) {
		
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        options.inDither = false;
        BitmapFactory.decodeFile(filePath, options);
        
        options.inJustDecodeBounds = false;
        
        int inSampleSize = 0;
        if(options.outWidth > options.outHeight){
        	// requestWidth and requestHeight are in px and must be non-zero, or this division
        	// throws ArithmeticException.
        	inSampleSize = options.outWidth / requestWidth;
        }else{
        	inSampleSize = options.outHeight / requestHeight;
        }
        
        if(inSampleSize <= 0){
        	inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }
	
	public static Bitmap decodeByteArraySampled(byte[] data,int requestWidth,int requestHeight){
		final Options options = new Options();
        options.inJustDecodeBounds = true;
        options.inDither = false;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        
        int inSampleSize = 0;
        if(options.outWidth > options.outHeight){
        	inSampleSize = options.outWidth / requestWidth;
        }else{
        	inSampleSize = options.outHeight / requestHeight;
        }
        
        if(inSampleSize <= 0){
        	inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length,options);
	}
	
	public static void saveBitmap(String filePath,Bitmap bitmap) throws IOException {
		// A null or empty path is ignored silently, and nothing is written.
		if(null == filePath || "".equals(filePath)){
			return;
		}
		
        File file = new File(filePath); 
        FileOutputStream fos = null;
        try {  
             if(!file.exists()){  
                  file.createNewFile(); 
             }  
             fos = new FileOutputStream(file);
             bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (FileNotFoundException e) {  
             e.printStackTrace();  
        } catch(IOException e){
        	 throw e;
        } finally{
        	if(fos != null){
        		try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
	}
	
	public static Bitmap scaleToMax(Bitmap bmp , float maxsize){
		if(bmp == null){
			return null;
		}
		
		float width = bmp.getWidth();
		float height = bmp.getHeight();
		if(width > maxsize || height > maxsize){
			if(width > height){
				// Fits the longer side to maxsize and keeps the aspect ratio: 2000x1000 with max
				// 500 becomes 500x250.
				height = (maxsize / width) * height;
				width = maxsize;
			}else{
				width = (maxsize / height) * width;
				height = maxsize;
			}
			
			Bitmap newbmp = Bitmap.createScaledBitmap(bmp, (int)width, (int)height, false);
			bmp.recycle();
			return newbmp;
		}
		
		// Bitmaps already within bounds are returned as the same instance, not recycled.
		return bmp;
	}
	
	public static Bitmap scaleToWidth(Bitmap bmp , float maxsize){
		if(bmp == null){
			return null;
		}
		
		float width = bmp.getWidth();
		float height = bmp.getHeight();
		if(width > maxsize){
			// 800x600 with max 400 becomes 400x300; only the width is limited.
			height = (maxsize / width) * height;
			width = maxsize;
			Bitmap newbmp = Bitmap.createScaledBitmap(bmp, (int)width, (int)height, false);
			bmp.recycle();
			return newbmp;
		}
		
		return bmp;
	}
	
	public static void saveAndRecycle(String filepath,Bitmap bmp) throws IOException{
		saveBitmap(filepath,bmp);
		// If saveBitmap throws, this recycle is skipped. After an empty path it still runs.
		if(null != bmp && !bmp.isRecycled()){
			bmp.recycle();
		}
	}
}
