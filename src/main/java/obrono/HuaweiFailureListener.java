/*
 * An OnFailureListener for Huawei hmf tasks that keeps the HWProvider passed at construction.
 */
package obrono;

import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnFailureListener;

public final class HuaweiFailureListener implements OnFailureListener {
    public final HWProvider provider;

    public HuaweiFailureListener(HWProvider provider) {
        this.provider = provider;
    }
}
