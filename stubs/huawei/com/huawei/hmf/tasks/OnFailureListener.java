// Stand-in for Huawei's task failure listener (com.huawei.hmf.tasks); the project's listeners
// implement no member of it.
package com.huawei.hmf.tasks;

/**
 * Huawei's interface declares onFailure(Exception), while this one is empty.
 */
public interface OnFailureListener {
}
