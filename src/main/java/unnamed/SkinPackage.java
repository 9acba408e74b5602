/*
 * Inflates layouts through a LayoutInflater bound to the context of a named package. Only
 * packageName survives Java serialization, so a restored instance must get loadSkin before
 * inflating. loadSkin tries a context for that package and falls back to the host context and the
 * app's own package name when the name is blank or not installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.io.Serializable;

public class SkinPackage implements Serializable {
    private String packageName;
    private transient LayoutInflater inflater;
    private transient Context context;

    private SkinPackage() {
    }

    SkinPackage(Context context) {
        this.context = context;
        packageName = BaseApplication.getInstance().getPackageName();
        inflater = LayoutInflater.from(context);
    }

    public View inflate(int layoutResId, ViewGroup parent) {
        // A view is attached to the parent only when a parent is given.
        return inflateView(layoutResId, parent, parent != null);
    }

    View inflateView(int layoutResId, ViewGroup parent, boolean attachToParent) {
        return inflater.inflate(layoutResId, parent, attachToParent);
    }

    void loadSkin(Context hostContext) {
        if (packageName != null && !"".equals(packageName.trim())) {
            try {
                // Layouts then come from that package's resources.
                context = hostContext.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Skin", packageName + " is not exist!");
                context = hostContext;
                packageName = BaseApplication.getInstance().getPackageName();
            }
        } else {
            context = hostContext;
            packageName = BaseApplication.getInstance().getPackageName();
        }
        inflater = LayoutInflater.from(context);
    }
}
