package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class ResourceSpec {
	private SourceType type;
	private String path;
	private int resId;
	public ResourceSpec(Context context, String res) {


	
		int p = res.indexOf(":");
		if(p<=0){
			type = SourceType.no;
			
		}else{
			String rr = res.substring(0, p);
			if(SourceType.http.name().equals(rr)){
				type = SourceType.http;
				path = res;
			}if(SourceType.file.name().equals(rr)){
				type = SourceType.file;
				path = res;
			}if(SourceType.res.name().equals(rr)){
				type = SourceType.res;
				try {
					resId = resolveResId(context,res.substring(p+3));
					Log.i("", SourceType.res.name() +";"+res.substring(p+3) +"   R:"+resId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Example: "R.drawable.icon" in package "com.x" becomes class "com.x.R$drawable" and field
	 * "icon". The id must therefore start with "R.".
	 */
	public static int resolveResId(Context context, String resId)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException {
		StringBuffer sb = new StringBuffer(context.getPackageName());
		sb.append(".").append(resId);
		sb.delete(sb.lastIndexOf("."), sb.length());

		// 把最后一个“.”换成“$”，得到R的内部类名
		int p = sb.lastIndexOf(".");
		sb.replace(p, p + 1, "$");

		Class<?> R_SUB_CLASS = Class.forName(sb.toString());

		String FieldName = resId.substring(resId.lastIndexOf(".") + 1);

		Field itemId = R_SUB_CLASS.getField(FieldName);

		return itemId.getInt(R_SUB_CLASS);
	}
	
	public int getResId(){
		return resId;
	}
	
	
}
