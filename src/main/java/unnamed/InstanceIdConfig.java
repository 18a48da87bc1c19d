/*
 * Declares a single private log tag string and no other member.
 */
package unnamed;

public class InstanceIdConfig {
    private static final String TAG = "InstanceID";
}
