/*
 * Describes one plugin entry read from JSON. The scheme of its URL picks the plugin type, and the
 * URL also gives the target and query parameters; the entry adds a name, description, icon and
 * button resources, a sort index and a default-enabled flag. parse builds each instance.
 * createIntent turns action and activity plugins into an Intent that carries the query parameters
 * as string extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PluginConfig {
	private PluginType type;
	private String target;
	private List extras;
	private String name;
	private String description;
	private String url;
	private ResourceSpec icons[];
	private ResourceSpec buttons[];

	
	/**
	 * parse sets it to 1000 when the JSON has no index.
	 */
	private int index;//越小越靠前
	private boolean defaultFlag;//默认插件启用
	
	/**
	 * Returns null when url is missing, empty or has no colon.
	 */
	public static PluginConfig parse(Context context,JSONObject config){
		PluginConfig plugin = null;
		String url = config.optString("url");
		if(url!=null && url.length()>0){
			int colon = url.indexOf(":");
			if(colon<0){
				return null;
			}
			// The text before the first colon is the scheme; any scheme other than those tested
			// leaves the type null.
			String type = url.subSequence(0, colon).toString();
			PluginType pluginType = null;
			if(type.equals("activity")){
				pluginType = PluginType.activity;
			}else if(type.equals("action")){
				pluginType= PluginType.action;
			}if(type.equals("service")){
				pluginType = PluginType.service;
			}if(type.equals("http") || type.equals("https")){
				pluginType= PluginType.web;
			}
			// The search starts at the colon, so a question mark is only found after the scheme.
			int question = url.indexOf("?",colon);
			String target;
			List extras = null;
			String queryString;
			if(question<0){
				target = url.substring(colon+3);
			}else{
				queryString = url.substring(question+1);
				Log.i("", "--------------------------"+queryString);
				// Splitting on &, comma and = makes tokens alternate key and value. Example:
				// "a=1&b=2" gives (a,1),(b,2). A last key with no value gets "".
				String tokens[] = queryString.split("[&,=]");
				Log.i("", "--------------------------"+tokens.length);
				extras = new ArrayList();
				int l = tokens.length;
				for (int i = 0; i < l; i+=2) {
					extras.add(new BasicNameValuePair(tokens[i], i + 1 < l ? tokens[i + 1] : ""));
				}
				target = url.substring(colon+3,question);
			}
			
			
			plugin = new PluginConfig(pluginType,target);
			plugin.url = url;
			plugin.extras = extras;
			plugin.name = config.optString("name");
			plugin.description = config.optString("desc");
			
			JSONArray icons = config.optJSONArray("icon");
			if(icons!=null){
				// Exactly two resources come from the first two array entries; a missing entry
				// gives an empty string and so the no-resource type.
				plugin.icons = new ResourceSpec[]{new ResourceSpec(context,icons.optString(0)),new ResourceSpec(context,icons.optString(1))};
			}
			JSONArray buttons = config.optJSONArray("button");
			if(buttons!=null){
				plugin.buttons = new ResourceSpec[]{new ResourceSpec(context,buttons.optString(0)),new ResourceSpec(context,buttons.optString(1))};
			}
			
			plugin.index = config.optInt("index", 1000);
			plugin.defaultFlag = config.optBoolean("default",false);
		}
		return plugin;
	}
	
	public Intent createIntent(Context context){
		Intent intent = null;
		// Only action and activity build an intent. An action target becomes the intent action; an
		// activity target is loaded as a class by name, and a failed lookup leaves the intent
		// null.
		switch (type) {
		case action:
			intent = new Intent(target);
			break;
		case activity:
			try {
				intent = new Intent(context,Class.forName(target));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case service:
			break;
		case web:
			break;
		default:
			break;
		}
		// Each query pair becomes a string extra, so values are never converted to numbers.
		if(extras!=null && extras.size()>0){
			for(NameValuePair ex :(List<NameValuePair>)extras){
				intent.putExtra(ex.getName(), ex.getValue());
			}
			
		}
		return intent;
	}
	
	/**
	 * Private, so instances come only from parse.
	 */
	private PluginConfig(PluginType type,String target){
		this.type = type;
		this.target = target;
	}
	
	public String getUrl(){
		return url;
	}
	
	public String getName(){
		return name;
	}
	
	public boolean isDefault(){
		return defaultFlag;
	}
	
	public int getIndex(){
		return index;
	}
	
	public ResourceSpec[] getButtons(){
		return buttons;
	}
	public ResourceSpec[] getIcons(){
		return icons;
	}
	
	public PluginType getType(){
		return type;
	}
	
	

}
