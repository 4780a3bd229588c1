// Stand-in for Huawei's task success listener (com.huawei.hmf.tasks); the project's listeners
// implement no member of it.
package com.huawei.hmf.tasks;

/**
 * Huawei's interface is generic and declares onSuccess, while this one is empty.
 */
public interface OnSuccessListener {
}
