// Stand-in for MobTech's FlySDK core (cn.fly, served only from MobTech's own repository):
// records the privacy-policy grant the app submits.
package cn.fly;

public final class FlySDK {

    private static volatile boolean policyGranted;

    private FlySDK() {}

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
