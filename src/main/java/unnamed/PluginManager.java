/*
 * Collects plugin configurations from the host package and from installed packages that share its
 * sharedUserId and have a fixed plugin name prefix. Each package's plugins/plugin.json asset is
 * read through a context created for that package. loadInstalledPlugins must run first; until then
 * getEnabledPlugins and getDisabledPlugins return null. Those two split the list by the default
 * flag and sort each part by index, using this object as the comparator.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginManager implements Comparator{
	
	private List plugins; 
	
	/**
	 * Reads the named asset as JSON and parses each entry of its plugins array, adding whatever
	 * parse returns, null included. An exception stops parsing and returns the entries gathered so
	 * far.
	 */
	public static ArrayList loadPlugins(Context context,String config){
		ArrayList plugins = new ArrayList();
		try {
			InputStream inputStream = context.getAssets().open(config);
			JSONObject json = new JSONObject(StreamUtil.readString(inputStream));
			JSONArray pluginArray = json.optJSONArray("plugins");
			int pluginCount = pluginArray.length();
			for(int i=0;i<pluginCount;i++){
				PluginConfig plugin = PluginConfig.parse(context, pluginArray.getJSONObject(i));
				plugins.add(plugin);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return plugins;
	}

	/**
	 * A lower index sorts first, e.g. 5 against 1000 gives -1.
	 */
	public int comparePriority(PluginConfig lhs,PluginConfig rhs){
		if(lhs.getIndex()>rhs.getIndex()){
			return 1;
		}
		return -1;
	}
	
	
	
	 //1、通过PackageManager获得所有安装的包信息  
    //2、获取每个包信息的sharedUserId  
    //3、如果包信息中sharedUserId与程序本身的sharedUserId一致且符合包名规则，直接加入结果  
	
 	public void loadInstalledPlugins(Context context) throws PackageManager.NameNotFoundException{
		// Replaced on each call, so loading again does not duplicate entries.
		plugins = new ArrayList();
		//获取PackageManager对象
		PackageManager pm = context.getPackageManager();
		//获取当前程序的包名
		String appPackage = context.getPackageName();
		//获取当前程序的sharedUserId
		String appUserId = pm.getPackageInfo(appPackage, PackageManager.GET_UNINSTALLED_PACKAGES).sharedUserId;
		
		//获取已经安装程序的包信息
		List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		// The host package matches too, so its own plugin.json is loaded along with the external
		// plugins.
		for(PackageInfo packageInfo :installedPackages){
			//检查每个程序的sharedUserId
			if(appUserId.equals(packageInfo.sharedUserId)){
				//符合当前程序的所有程序都需要进行判断
				if(appPackage.equals(packageInfo.packageName) || packageInfo.packageName.startsWith("com.aliyun.pwmob.plugin")){
					//根据这个信息，构建一个插件Context（注意此用法）
					Context pluginContext = context.createPackageContext(packageInfo.packageName,Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
					
					//从插件包中读取插件配置
					plugins.addAll(PluginManager.loadPlugins(pluginContext, "plugins/plugin.json"));
				}
				
			}
		}
	}

	
	/**
	 * Keeps only entries whose default flag is set and logs each entry while scanning.
	 */
	public PluginConfig[] getEnabledPlugins(){
		if(plugins!=null){
			ArrayList  enableds = new ArrayList();
			for(int i=0,len=plugins.size();i<len;i++){
				Log.i("", "plugin:"+((PluginConfig)plugins.get(i)).getName()+"; "+((PluginConfig)plugins.get(i)).isDefault());
				if(((PluginConfig)plugins.get(i)).isDefault()){
					enableds.add(plugins.get(i));
				}
			}
			PluginConfig enabledPlugins[] = (PluginConfig[]) enableds.toArray(new PluginConfig[0]);
			Arrays.sort(enabledPlugins, this);
			return enabledPlugins;
		}
		return null;
	}
	
	/**
	 * The complement of getEnabledPlugins, sorted the same way.
	 */
	public PluginConfig[] getDisabledPlugins(){
		if(plugins!=null){
			ArrayList  disableds = new ArrayList();
			for(int i=0,len=plugins.size();i<len;i++){
				if(!((PluginConfig)plugins.get(i)).isDefault()){
					disableds.add(plugins.get(i));
				}
			}
			PluginConfig disabledPlugins[] = (PluginConfig[]) disableds.toArray(new PluginConfig[0]);
			Arrays.sort(disabledPlugins, this);
			return disabledPlugins;
		}
		return null;
	}


	@Override
	public int compare(Object lhs, Object rhs) {
		return comparePriority((PluginConfig)lhs,(PluginConfig)rhs);
	}
	
	
}
