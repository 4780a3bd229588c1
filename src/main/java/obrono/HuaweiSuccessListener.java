/*
 * An OnSuccessListener for Huawei hmf tasks that keeps the HWProvider passed at construction.
 */
package obrono;

import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class HuaweiSuccessListener implements OnSuccessListener {
    public final HWProvider provider;

    public HuaweiSuccessListener(HWProvider provider) {
        this.provider = provider;
    }
}
