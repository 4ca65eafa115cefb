// Stand-in for Mob's SDK privacy consent (com.mob.MobSDK), which no public registry serves.
package com.mob;

public class MobSDK {
    private static int privacyGrantedStatus = -1;

    public static int getPrivacyGrantedStatus() {
        return privacyGrantedStatus;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        privacyGrantedStatus = granted ? 1 : 0;
    }
}
