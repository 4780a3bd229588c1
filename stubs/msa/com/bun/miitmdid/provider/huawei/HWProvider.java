// Stand-in for the MSA OAID SDK's Huawei device-id provider (com.bun.miitmdid); the project only
// names the type, as the owner of its Huawei task listeners.
package com.bun.miitmdid.provider.huawei;

public class HWProvider {
}
