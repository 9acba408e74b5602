/*
 * Lazily created singleton that owns the current SkinPackage. Its constructor makes sure a skins
 * directory exists under the app cache path, then tries to restore a serialized SkinPackage from
 * the package-named _skin.cls file there and rebinds it with loadSkin. A missing file or any read
 * error falls back to a fresh package for the app itself.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static SkinManager instance;
    private Context context;
    private String skinDir;
    private SkinPackage skin;
    private List listeners;
    private ResourceCache cache;

    private SkinManager(Context context) {
        listeners = new ArrayList();
        cache = new ResourceCache();
        this.context = context;
        skinDir = AppEnvironment.getCachePath() + "skins/";
        File file = new File(skinDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(skinDir + BaseApplication.getInstance().getPackageName() + "_skin.cls");
        if (file.exists()) {
            try {
                FileInputStream fileStream = new FileInputStream(file);
                ObjectInputStream objectStream = new ObjectInputStream(fileStream);
                skin = (SkinPackage) objectStream.readObject();
                objectStream.close();
                fileStream.close();
                // loadSkin is needed because context and inflater are transient and are null after
                // deserialization.
                skin.loadSkin(context);
            } catch (Exception exception) {
                Log.e("SkinManager", String.valueOf(exception));
                skin = new SkinPackage(context);
            }
            return;
        } else {
            skin = new SkinPackage(context);
            return;
        }
    }

    public static SkinManager getInstance(Context context) {
        if (instance == null) {
            // Only the context from the first call is kept; later calls return the same instance
            // whatever context they pass.
            instance = new SkinManager(context);
        }
        return instance;
    }

    public SkinPackage createSkin(Context context) {
        // Returns a new package for the app's own package without replacing the managed one.
        return new SkinPackage(context);
    }
}
