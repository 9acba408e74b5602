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
    /**
     * context and inflater are transient, so after deserialization only packageName is set.
     * loadSkin must run before inflate.
     */
    private transient LayoutInflater inflater;
    private transient Context context;

    private SkinPackage() {
    }

    SkinPackage(Context context1) {
        context = context1;
        packageName = BaseApplication.getInstance().getPackageName();
        inflater = LayoutInflater.from(context);
    }

    public View inflate(int i, ViewGroup viewgroup) {
        // The view is attached to the parent only when one is given.
        return inflateView(i, viewgroup, viewgroup != null);
    }

    View inflateView(int i, ViewGroup viewgroup, boolean flag) {
        return inflater.inflate(i, viewgroup, flag);
    }

    void loadSkin(Context context1) {
        if (packageName != null && !"".equals(packageName.trim())) {
            try {
                // Flag 2 is Context.CONTEXT_IGNORE_SECURITY.
                context = context1.createPackageContext(packageName, 2);
            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                Log.e("Skin", (new StringBuilder(String.valueOf(packageName))).append(" is not exist!").toString());
                context = context1;
                packageName = BaseApplication.getInstance().getPackageName();
            }
        } else {
            context = context1;
            packageName = BaseApplication.getInstance().getPackageName();
        }
        inflater = LayoutInflater.from(context);
    }
}
