/*
 * Wraps a Context and answers package queries through its PackageManager, fetching the manager
 * again on each call. No results are cached. When the named package is not installed,
 * NameNotFoundException propagates to the caller.
 */
package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 通过Context的PackageManager查询包信息
 */
public class PackageInfoHelper {
    public final Context context;
    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取指定包名的ApplicationInfo
     * @param packageName 包名
     * @param flags 设置获取的标识
     * @return ApplicationInfo对象
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Makes two manager lookups: first the ApplicationInfo with flags 0, then the label resolved
     * from that info.
     */
    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0)
        );
    }

    /**
     * 指定flag获取PackageInfo
     *
     * @param flags 设置获取的标识
     * @return PackageInfo 对象
     */
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
