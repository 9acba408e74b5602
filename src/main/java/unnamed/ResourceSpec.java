/*
 * Parses a resource reference of the form scheme:rest. http and file references keep the whole
 * string as the path. res references are resolved by reflection to an integer ID from the
 * package's generated R classes. No scheme, or a leading colon, gives the no-resource type.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class ResourceSpec {
	private SourceType type;
	private String path;
	private int resId;
	public ResourceSpec(Context context, String res) {


	
		int colon = res.indexOf(":");
		// A colon at index 0 or no colon at all means no scheme, e.g. "" or ":x".
		if(colon<=0){
			type = SourceType.no;
			
		}else{
			String scheme = res.substring(0, colon);
			// The scheme must equal an enum constant name exactly; any other scheme leaves type
			// null.
			if(SourceType.http.name().equals(scheme)){
				type = SourceType.http;
				path = res;
			}if(SourceType.file.name().equals(scheme)){
				type = SourceType.file;
				path = res;
			}if(SourceType.res.name().equals(scheme)){
				type = SourceType.res;
				try {
					// Skips the colon and the two characters after it; a lookup failure leaves
					// resId at 0.
					resId = resolveResId(context,res.substring(colon+3));
					Log.i("", SourceType.res.name() +";"+res.substring(colon+3) +"   R:"+resId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The name must start with R, e.g. package p.q and "R.drawable.icon" gives
	 * "p.q.R.drawable.icon". The last segment is then cut to leave "p.q.R.drawable", and the last
	 * dot becomes $, giving "p.q.R$drawable" with field "icon".
	 */
	public static int resolveResId(Context context, String resName)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException {
		StringBuffer sb = new StringBuffer(context.getPackageName());
		sb.append(".").append(resName);
		sb.delete(sb.lastIndexOf("."), sb.length());

		// 把最后一个“.”换成“$”，得到R的内部类名
		int p = sb.lastIndexOf(".");
		sb.replace(p, p + 1, "$");

		Class<?> rClass = Class.forName(sb.toString());

		String fieldName = resName.substring(resName.lastIndexOf(".") + 1);

		Field itemId = rClass.getField(fieldName);

		// The field is static, so the object argument plays no part in reading it.
		return itemId.getInt(rClass);
	}
	
	public int getResId(){
		return resId;
	}
	
	
}
